// Stand-in for a Unity Ads scar adapter type (ad SDK): the type of h_2's field d.
package com.unity3d.scar.adapter.common;

public interface c_2 {
}
