// Stand-in for a Unity Ads scar adapter listener (ad SDK): a(activity) shows a loaded ad; here nothing is shown.
package scar;

import android.app.Activity;

public interface AdLoadListener {
    void a(Activity activity);
}
