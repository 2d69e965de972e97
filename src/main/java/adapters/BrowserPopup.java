/*
 * Inflates the overflow menu layout into a focusable PopupWindow and wires each control to a
 * listener that keeps a reference to this object, so the listeners read home, webView, viewModel
 * and window through it at click time. showPopup assigns window before creating any listener, and
 * the listeners dismiss that window after acting. The reload icon, the bookmark star and the
 * desktop-mode switch are set from the page's current progress, a background bookmark lookup and a
 * stored preference. Most buttons share PopupActionListener, told apart by an integer action code,
 * while the switch and the bookmark star have listeners of their own.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.raldafen.incognito.Activitys.Home;
import com.raldafen.incognito.Data.Data_name;
import com.raldafen.incognito.R;

import app.browser.DownloadClickListener;
import app.db.AppExecutors;
import app.db.MainViewModel;

import preferences.PreferencesManager;
import tasks.BookmarkCheckTask;

/**
 * Builds the browser overflow popup. home, webView, viewModel and menuActions must be set before
 * showPopup. PopupActionListener action 6 casts menuActions to Home.
 */
public final class BrowserPopup {

    public Home home;
    public WebView webView;
    public MainViewModel viewModel;
    public MenuActions menuActions;
    public PopupWindow window;

    public final void showPopup(LayoutInflater inflater, Data_name data_name, boolean hideExtraButtons) {
        // The layout is inflated with no parent, so the root's XML layout params are not applied,
        // and the PopupWindow sizes it to wrap its content.
        View view = inflater.inflate(R.layout.popup, null, false);
        // Set the width and height of the popup window

        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The preferences are built from home, so home must already be set here; their
        // sharedPreferences supply the DesktopMode flag read below.
        PreferencesManager prefs = new PreferencesManager(home);

        ImageView addDownloadIcon = view.findViewById(R.id.AddDownloadIcon);
        ImageView next = view.findViewById(R.id.Next);
        ImageView addBookmarkIcon = view.findViewById(R.id.AddBookMarkIcon);
        ImageView reloadIcon = view.findViewById(R.id.ReloadIcon);
        ImageView infoIcon = view.findViewById(R.id.InfoIcon);

        View btn1 = view.findViewById(R.id.btn1);
        View btn4 = view.findViewById(R.id.btn4);

        TextView addToScreen = view.findViewById(R.id.AddToScreen);
        TextView addTabIcon = view.findViewById(R.id.AddTabIcon);
        TextView downloadIcon = view.findViewById(R.id.DownloadIcon);
        TextView bookMarkIcon = view.findViewById(R.id.BookMarkIcon);
        TextView shareIcon = view.findViewById(R.id.ShareIcon);
        TextView findPageIcon = view.findViewById(R.id.FindPageIcon);
        MaterialSwitch desktopMode = view.findViewById(R.id.DesktopModeIcon);
        TextView settingIcon = view.findViewById(R.id.SettingIcon);

        // True removes btn1 and btn4 from the layout with GONE, not INVISIBLE, so the popup
        // shrinks instead of leaving gaps. Both branches set visibility explicitly.
        if (hideExtraButtons) {

            btn1.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);
        } else {
            btn1.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.VISIBLE);
        }


        // A page at 100 percent progress shows the reload icon and anything lower shows cancel,
        // which matches action 0 deciding between reload and stop by the same test. A
        // RuntimeException here, such as one from a null webView, is swallowed and also skips the
        // bookmark check.
        try {
            if (webView.getProgress() == 100) {
                reloadIcon.setImageResource(R.drawable.reload_svgrepo_com); // reload icon
            } else {
                reloadIcon.setImageResource(R.drawable.ic_multiply_cancel_svgrepo_com); // cancel icon
            }
            String originalUrl = webView.getOriginalUrl();
            // The bookmark lookup for the original URL runs on the disk executor so the UI thread
            // is not blocked. It receives addBookmarkIcon so it can change the star once the
            // lookup finishes.
            AppExecutors.getInstance().diskExecutor.execute(new BookmarkCheckTask(this, data_name, originalUrl, addBookmarkIcon));
        } catch (RuntimeException e) {
        }
        // The default is false, so with no stored DesktopMode value the switch starts unchecked.
        if (prefs.sharedPreferences.getBoolean("DesktopMode", false)) {
            desktopMode.setChecked(true);

        } else {
            desktopMode.setChecked(false);
        }
         // The listener is attached only after setChecked, so setting the initial state does not
         // fire it and cause a reload.
         desktopMode.setOnCheckedChangeListener(new DesktopModeListener(this, prefs));
        // add to home screen listener
        addToScreen.setOnClickListener(new PopupActionListener(this, 4));
        // new tab listener
        addTabIcon.setOnClickListener(new PopupActionListener(this, 5));
        // find in page listener
        findPageIcon.setOnClickListener(new PopupActionListener(this, 6));
        // bookmarks listener
        bookMarkIcon.setOnClickListener( new PopupActionListener(this, 7));
        // downloads listener
        downloadIcon.setOnClickListener(new PopupActionListener(this, 8));
        // share listener
        shareIcon.setOnClickListener(new PopupActionListener(this, 9));
        // next listener
        next.setOnClickListener(new PopupActionListener(this, 10));
        // reload listener
        reloadIcon.setOnClickListener(new PopupActionListener(this, 0));
        // setting listener
        settingIcon.setOnClickListener(new PopupActionListener(this, 1));

        addDownloadIcon.setOnClickListener(new PopupActionListener(this, 2));    // add download listener
        infoIcon.setOnClickListener(new PopupActionListener(this, 3));    // info listener

        // Unlike the other icons, the star gets a DownloadClickListener with code 3 and the data
        // source, not a PopupActionListener.
        addBookmarkIcon.setOnClickListener(new DownloadClickListener(3, this,data_name ));    // bookmark icon listener

        // Elevation is in pixels and gives the popup a shadow. showPopup never calls a show method
        // on the window; it only builds it and stores it in the window field.
        window.setElevation(10);


    }
}
