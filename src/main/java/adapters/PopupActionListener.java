/*
 * Handles clicks on the overflow popup's buttons and picks the behavior by the integer action code
 * given at construction: reload or stop, settings, page info, home-screen shortcut, new tab, find
 * in page, bookmarks, downloads and share. Any other code goes forward in history. Each branch
 * reads the WebView, activity and view model from the BrowserPopup, and most of them dismiss its
 * window afterwards. Activity launches go through startActivityLogged, which logs before starting.
 */
package adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.raldafen.incognito.Activitys.BookmarkActivity;
import com.raldafen.incognito.Activitys.DownloadActivity;
import com.raldafen.incognito.Activitys.Home;
import com.raldafen.incognito.Activitys.SettingActivity;
import com.raldafen.incognito.R;
import com.safedk.android.utils.Logger;

import app.browser.FindClickListener;
import app.browser.FindResultListener;
import app.tabs.PageInfoDialogFragment;

import watchers.HomeTextWatcher;

public final class PopupActionListener implements View.OnClickListener{
    /**
     * Selects the branch in onClick. Codes 0 to 9 have explicit cases, and every other code,
     * including 10 used by the next button, falls through to the forward-navigation branch.
     */
    public final int action;
    public final BrowserPopup popup;

    public PopupActionListener(BrowserPopup browserPopup, int action) {
        this.action = action;
        this.popup = browserPopup;
    }

    @Override
    public final void onClick(View view) {
        BrowserPopup browserPopup = this.popup;
        switch (this.action) {
            case 0:
                // This is the same progress test that chose the icon in showPopup: a fully loaded
                // page is reloaded, and a page still loading is stopped.
                if (popup.webView.getProgress() == 100) {
                    popup.webView.reload();
                } else {
                    popup.webView.stopLoading();
                }
                popup.window.dismiss();
                return;

            case 1:
                Intent intent = new Intent(popup.home, SettingActivity.class);
                startActivityLogged(popup.home, intent);
                popup.window.dismiss();
                return;

            case 2:
                break;
            case 3:
                PageInfoDialogFragment fragment = new PageInfoDialogFragment(browserPopup.webView);
                fragment.show(browserPopup.home.getSupportFragmentManager(), fragment.getTag());
                browserPopup.window.dismiss();
                return;

            case 4:
                Home activity = browserPopup.home;

                String url = browserPopup.webView.getUrl();
                String title = browserPopup.webView.getTitle();
                Bitmap favicon = browserPopup.webView.getFavicon();
                // The shortcut reopens this app's Home activity by explicit class name, with the
                // page URL as the data of a VIEW intent.
                Intent shortcutIntent = new Intent("android.intent.action.VIEW");
                shortcutIntent.setClassName("com.raldafen.incognito", "com.raldafen.incognito.Activitys.Home");
                shortcutIntent.setData(Uri.parse(url));
                // A null or empty page title falls back to the app name for the shortcut label.
                if (TextUtils.isEmpty(title)) {
                    title = activity.getString(R.string.app_name);
                }
                // The fallback bitmap is rendered at the drawable's intrinsic size on every click,
                // even when a favicon exists, but it is used only when getFavicon returned null.
                Drawable fallbackDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_world_svgrepo_com);
                Bitmap fallbackIcon = DrawableKt.toBitmap(fallbackDrawable, fallbackDrawable.getIntrinsicWidth(), fallbackDrawable.getIntrinsicHeight(), null);
                if (favicon == null) {
                    favicon = fallbackIcon;
                }

                // Below API 26 the legacy launcher broadcast installs the shortcut. From API 26
                // on, ShortcutManager asks the launcher to pin it, and nothing happens if pinning
                // is not supported.
                if (Build.VERSION.SDK_INT < 26) {
                    Intent installIntent = new Intent();
                    installIntent.putExtra("android.intent.extra.shortcut.INTENT", shortcutIntent);
                    installIntent.putExtra("android.intent.extra.shortcut.NAME", title);
                    installIntent.putExtra("android.intent.extra.shortcut.ICON", favicon);
                    installIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                    activity.sendBroadcast(installIntent);
                } else {
                    ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
                    if (shortcutManager.isRequestPinShortcutSupported()) {
                        // The shortcut id is built from the URL's hashCode, so pinning the same
                        // URL again reuses the same id.
                        shortcutManager.requestPinShortcut(
                                new ShortcutInfo.Builder(activity, "browser-shortcut-" + url.hashCode())
                                        .setIntent(shortcutIntent)
                                        .setIcon(Icon.createWithBitmap(favicon))
                                        .setShortLabel(title)
                                        .build(),
                                null
                        );
                    }
                }

                browserPopup.window.dismiss();
                return;

            case 5:
                // Posting about:blank to newTabUrl leaves opening the tab to whatever observes
                // that value. postValue can be called from any thread.
                browserPopup.viewModel.newTabUrl.postValue("about:blank");
                browserPopup.window.dismiss();
                return;

            case 6:
                Home home = (Home) browserPopup.menuActions;
                // Switches Home into find mode: the URL bar hides and the find bar shows, empty
                // and focused.
                home.findInPageMode = true;
                home.binding.urlBar.setVisibility(View.GONE);
                home.binding.findBar.setVisibility(View.VISIBLE);
                home.binding.findInput.requestFocus();
                home.binding.findInput.setText("");
                home.binding.findResultText.setText("");
                home.binding.findInput.addTextChangedListener(new HomeTextWatcher(home,1));
                home.webView.setFindListener(new FindResultListener(home));
                // FindClickListener codes: 1 steps to the previous match, 0 to the next, and 2
                // closes find mode.
                home.binding.findPrevious.setOnClickListener(new FindClickListener(1, home));
                home.binding.findNext.setOnClickListener(new FindClickListener(0, home));
                home.binding.findClose.setOnClickListener(new FindClickListener(2,home));
                browserPopup.window.dismiss();
                return;

            case 7:
                // A RuntimeException while starting the bookmarks screen is swallowed, and dismiss
                // is skipped, so the popup stays open.
                try {
                    Intent intent3 = new Intent(popup.home, BookmarkActivity.class);
                    startActivityLogged(popup.home, intent3);
                    popup.window.dismiss();
                } catch (RuntimeException runtimeException) {
                }
                return;

            case 8:
                try {
                    Intent intent2 = new Intent(popup.home, DownloadActivity.class);
                    startActivityLogged(popup.home, intent2);
                    popup.window.dismiss();
                } catch (RuntimeException exception) {
                }
                return;

            case 9:
                try {
                    // Shares the page's original URL as plain text. If no app handles ACTION_SEND,
                    // ActivityNotFoundException shows a toast and the popup stays open.
                    Intent intent2 = new Intent(Intent.ACTION_SEND);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra(Intent.EXTRA_TEXT, popup.webView.getOriginalUrl());
                    intent2.setType("text/plain");
                    startActivityLogged(popup.home, intent2);
                    popup.window.dismiss();
                } catch (ActivityNotFoundException exception2) {
                    Toast.makeText(popup.home, "You don't have apps to run", Toast.LENGTH_SHORT).show();
                }
                return;

            default:
                // Navigation and dismissal happen only when history has a forward entry; otherwise
                // the click leaves the popup open.
                if (popup.webView.canGoForward()) {
                    popup.webView.goForward();
                    try {
                        popup.window.dismiss();
                    } catch (RuntimeException exception3) {
                    }
                }
        }

    }

    // Logs the call through SafeDK, then starts the activity; a null intent is ignored
    public static void startActivityLogged(Context context, Intent intent) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
