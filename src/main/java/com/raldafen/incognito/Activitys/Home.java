package com.raldafen.incognito.Activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldafen.incognito.R;
import com.raldafen.incognito.databinding.ActivityHomeBinding;

import java.util.ArrayList;

import adapters.BrowserPopup;
import adapters.MenuActions;
import adapters.SuggestionAdapter;
import adapters.SuggestionListener;
import app.browser.BackPressCallback;
import app.browser.BrowserChromeClient;
import app.browser.BrowserWebViewClient;
import app.browser.ErrorPageClickListener;
import app.browser.FileChooserResultListener;
import app.browser.HomeEditorActionListener;
import app.browser.HomeFocusListener;
import app.browser.PermissionRequestListener;
import app.browser.TabsObserver;
import app.browser.ToolbarClickListener;
import app.browser.UrlMenuListener;
import app.browser.WebDownloadListener;
import app.browser.WebLongClickListener;
import app.db.MainViewModel;
import app.db.TabState;
import com.raldafen.incognito.Data.Data_name;
import download.DownloadInfo;
import parcel.SearchSuggestions;
import preferences.PreferencesManager;
import util.AppUtils;
import watchers.HomeTextWatcher;

/**
 * The browser screen: one WebView per tab (TabState) in webFrame, the URL bar, find bar, error
 * and SSL pages, and the search panel shown while the URL is edited.
 */
public class Home extends AppCompatActivity implements MenuActions, SuggestionListener {

    public static final String TAG = "Home";

    public ActivityHomeBinding binding;
    public PreferencesManager settings;
    public MainViewModel viewModel;
    public BrowserChromeClient chromeClient;
    public ActivityResultLauncher<Intent> fileChooser;
    public DownloadInfo downloadInfo;
    public SuggestionAdapter suggestionAdapter;

    public WebView webView;
    public ArrayList tabs = new ArrayList<>();
    public int currentTabIndex;
    public Bitmap screenshot;

    public boolean fullScreen;
    public boolean pageError;
    public boolean blankPage;
    public boolean urlFocused;
    public boolean findInPageMode;
    public boolean fileChooserOpened;
    public ValueCallback<Uri[]> fileCallback;
    public String pendingDownloadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        settings = new PreferencesManager(this);
        chromeClient = new BrowserChromeClient(this);
        downloadInfo = new DownloadInfo(this);
        useSearchEngine();
        fileChooser = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FileChooserResultListener(this));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
        observeTabs();
        wireToolbar();
        wireUrlField();
        openFromIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SettingActivity flags a new engine choice; the URL field then names it.
        if (SettingActivity.searchEngineChanged) {
            SettingActivity.searchEngineChanged = false;
            useSearchEngine();
            showSearchEngine(settings.getSearchEngine());
        }
    }

    /**
     * Suggestions come from the chosen engine's service.
     */
    private void useSearchEngine() {
        SearchSuggestions.suggestionUrl = getResources().getStringArray(R.array.search_engine_suggest_urls)[settings.getSearchEngine()];
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openFromIntent(intent);
    }

    /**
     * TabsObserver kinds: 0 shows the selected tab (tabSelection), 1 opens a URL in a new tab
     * (newTabUrl), 2 follows a closed tab (tabCount).
     */
    private void observeTabs() {
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.tabSelection.observe(this, new TabsObserver(0, this));
        viewModel.newTabUrl.observe(this, new TabsObserver(1, this));
        viewModel.tabCount.observe(this, new TabsObserver(2, this));
    }

    private void wireToolbar() {
        binding.tabsButton.setOnClickListener(new ToolbarClickListener(0, this));
        binding.refreshButton.setOnClickListener(new ToolbarClickListener(2, this));
        binding.clearButton.setOnClickListener(new ToolbarClickListener(3, this));
        binding.securityIcon.setOnClickListener(new ToolbarClickListener(4, this));
        binding.homeButton.setOnClickListener(new ToolbarClickListener(5, this));
        binding.menuButton.setOnClickListener(v -> showMenu());
    }

    /**
     * The overflow menu, anchored to the menu button.
     */
    private void showMenu() {
        BrowserPopup popup = new BrowserPopup();
        popup.home = this;
        popup.webView = webView;
        popup.viewModel = viewModel;
        popup.menuActions = this;
        popup.showPopup(getLayoutInflater(), Data_name.getInstance(this), blankPage);
        popup.window.showAsDropDown(binding.menuButton);
    }

    private void wireUrlField() {
        binding.urlInput.setOnEditorActionListener(new HomeEditorActionListener(this));
        suggestionAdapter = new SuggestionAdapter();
        suggestionAdapter.listener = this;
        suggestionAdapter.items = new ArrayList<>();
        binding.suggestionList.setLayoutManager(new LinearLayoutManager(this));
        binding.suggestionList.setAdapter(suggestionAdapter);
        binding.urlInput.setOnFocusChangeListener(new HomeFocusListener(this, suggestionAdapter));
        binding.urlInput.addTextChangedListener(new HomeTextWatcher(this, 0));
    }

    private void configureWebView(WebView view) {
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        AppUtils.setDesktopMode(settings.sharedPreferences.getBoolean("DesktopMode", false), webSettings, this);
        view.setWebChromeClient(chromeClient);
        view.setWebViewClient(new BrowserWebViewClient(this));
        view.setDownloadListener(new WebDownloadListener(this));
        view.setOnLongClickListener(new WebLongClickListener(this));
    }

    /**
     * A link from the intent (an "addnewtab" intent's "url_site" extra, or a VIEW intent's data)
     * opens in a new tab; with none, a first start gets one blank tab.
     */
    private void openFromIntent(Intent intent) {
        String url = null;
        if ("addnewtab".equals(intent.getAction())) {
            url = intent.getStringExtra("url_site");
        } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            url = intent.getData().toString();
        }
        if (url != null) {
            openUrl(url);
        } else if (tabs.isEmpty()) {
            openUrl("about:blank");
        }
    }

    /**
     * Opens the URL in a new tab, which becomes the current one.
     */
    public void openUrl(String url) {
        WebView view = new WebView(this);
        configureWebView(view);
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.onPause();
        }
        for (Object tab : tabs) {
            ((TabState) tab).visible = false;
        }
        tabs.add(new TabState(view));
        binding.webFrame.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView = view;
        currentTabIndex = tabs.size() - 1;
        binding.tabCount.setText(tabs.size() + "");
        view.loadUrl(url);
    }

    /**
     * Loads an address as is (https:// added where it has no scheme), anything else as a search
     * of the chosen engine; empty input loads nothing.
     */
    public static void loadInput(WebView webView, String text) {
        String input = text.trim();
        if (input.isEmpty()) {
            return;
        }
        if (input.contains("://") || input.startsWith("about:")) {
            webView.loadUrl(input);
        } else if (!input.contains(" ") && Patterns.WEB_URL.matcher(input).matches()) {
            webView.loadUrl("https://" + input);
        } else {
            Home home = (Home) webView.getContext();
            String searchUrl = home.getResources().getStringArray(R.array.search_engine_urls)[home.settings.getSearchEngine()];
            webView.loadUrl(searchUrl + Uri.encode(input));
        }
    }

    /**
     * The URL field shows the page address, except while it is edited; a blank page shows none.
     */
    public void onUrlChanged(String url) {
        if (!urlFocused) {
            binding.urlInput.setText(url.equals("about:blank") || url.equals("null") ? "" : url);
        }
    }

    /**
     * The URL field's hint.
     */
    public void setUrlText(String text) {
        binding.urlInput.setHint(text);
    }

    public void resetToolbar() {
        binding.urlBar.setVisibility(View.VISIBLE);
        binding.toolbarActions.setVisibility(View.VISIBLE);
        binding.pageActions.setVisibility(View.VISIBLE);
        binding.bottomBar.setVisibility(View.VISIBLE);
        binding.securityIcon.setImageResource(R.drawable.search_svgrepo_com);
    }

    /**
     * Shows which engine a search in the URL field goes to.
     */
    public void showSearchEngine(int index) {
        binding.securityIcon.setImageResource(R.drawable.search_svgrepo_com);
        binding.urlInput.setHint(getString(R.string.search_with, getResources().getStringArray(R.array.search_engines)[index]));
    }

    /**
     * The current page card's buttons: share, edit (put the address in the URL field) and copy.
     */
    public static void showPagePreview(WebView webView, Home home) {
        home.binding.editActions.setVisibility(View.VISIBLE);
        home.binding.shareButton.setOnClickListener(new ErrorPageClickListener(home, webView, 1));
        home.binding.editButton.setOnClickListener(new ErrorPageClickListener(home, webView, 2));
        home.binding.copyButton.setOnClickListener(new ErrorPageClickListener(home, webView, 3));
    }

    /**
     * Leaves URL editing: the search panel goes and the toolbars come back.
     */
    public static void exitUrlEditing(Home home) {
        home.binding.searchPanel.setVisibility(View.GONE);
        home.binding.searchBar.setVisibility(View.GONE);
        home.binding.currentPageCard.setVisibility(View.VISIBLE);
        home.binding.toolbarActions.setVisibility(View.VISIBLE);
        home.binding.pageActions.setVisibility(View.VISIBLE);
        home.binding.bottomBar.setVisibility(View.VISIBLE);
        home.binding.urlInput.setCursorVisible(false);
        if (home.webView != null) {
            home.onUrlChanged(home.webView.getUrl() + "");
        }
    }

    public static void hideSearchBar(Home home) {
        home.binding.urlInput.clearFocus();
        exitUrlEditing(home);
    }

    /**
     * A chosen suggestion loads as typed input, and URL editing ends.
     */
    @Override
    public void onSuggestionClicked(String suggestion) {
        loadInput(webView, suggestion);
        hideSearchBar(this);
    }

    /**
     * The long-press menu; its items are UrlMenuListener's indexes: open in new tab, copy link,
     * show full URL, download link, and image options when there is an image beside the link.
     * With no link the items act on the image address.
     */
    public void showLinkMenu(String url, String imageUrl) {
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.open_in_new_tab));
        items.add(getString(R.string.copy_link));
        items.add(getString(R.string.show_full_url));
        items.add(getString(R.string.download_link));
        if (url != null && imageUrl != null) {
            items.add(getString(R.string.image_options));
        }
        String target = url != null ? url : imageUrl;
        new AlertDialog.Builder(this)
                .setTitle(target)
                .setItems(items.toArray(new String[0]), new UrlMenuListener(this, target, imageUrl))
                .show();
    }

    public void closeFind() {
        findInPageMode = false;
        binding.findBar.setVisibility(View.GONE);
        binding.urlBar.setVisibility(View.VISIBLE);
        binding.findResultText.setText("");
        webView.clearMatches();
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.findInput.getWindowToken(), 0);
        } catch (RuntimeException ignored) {
        }
    }

    public void exitFullScreen() {
        chromeClient.onHideCustomView();
    }

    /**
     * True when every permission is granted; otherwise asks for them (explaining first where a
     * rationale is due) and returns false, the answer coming to onRequestPermissionsResult.
     */
    public boolean checkPermissions(String[] permissions, int requestCode) {
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
        }
        if (granted) {
            return true;
        }
        if (rationale) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_rationale)
                    .setPositiveButton(R.string.allow, new PermissionRequestListener(this, permissions, requestCode))
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        chromeClient.onPermissionResult(requestCode, granted);
        // 3: the download the page asked for; 4: the link chosen in the long-press menu.
        if (granted && requestCode == 3) {
            downloadInfo.startDownload(downloadInfo.url, downloadInfo.userAgent, downloadInfo.mimeType, downloadInfo.fileName);
        } else if (granted && requestCode == 4) {
            downloadInfo.downloadLink(pendingDownloadUrl);
        }
    }
}
