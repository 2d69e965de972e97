/*
 * Bridges each tab's WebView to Home, which sets this one instance on every tab's view. Page
 * progress drives the progress bar. Web permission prompts become dialogs whose callbacks wait in
 * fields until onPermissionResult settles them. File choosers go through Home's launcher. A
 * full-screen view is laid over the window's decor view.
 */
package app.browser;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.raldafen.incognito.Activitys.Home;
import com.raldafen.incognito.R;

import java.util.ArrayList;

/**
 * The chrome client of every tab: progress, full-screen video, file uploads and the web
 * permission prompts (geolocation: PermissionDialogListener kind 0, answered by the runtime
 * permission result code 2; camera/microphone: kind 1, result code 1).
 */
public final class BrowserChromeClient extends WebChromeClient {

    public final Home home;
    public String geolocationOrigin;
    public GeolocationPermissions.Callback geolocationCallback;
    public PermissionRequest permissionRequest;
    public View customView;
    public CustomViewCallback customViewCallback;

    public BrowserChromeClient(Home home) {
        this.home = home;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        home.binding.progressBar.setProgress(newProgress);
        // Only a finished load (100) hides the loading indicator and shows webFrame; earlier
        // values only move the bar.
        if (newProgress == 100) {
            home.binding.loadingIndicator.setVisibility(View.GONE);
            home.binding.webFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // These are kept so onPermissionResult (code 2) can answer the same origin once the
        // runtime permission comes back. The deny button answers at once and leaves these fields
        // set.
        geolocationOrigin = origin;
        geolocationCallback = callback;
        new AlertDialog.Builder(home)
                .setMessage(home.getString(R.string.location_request, origin))
                .setPositiveButton(R.string.allow, new PermissionDialogListener(this, callback, origin, 0))
                .setNegativeButton(R.string.deny, (dialog, which) -> callback.invoke(origin, false, false))
                .show();
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        ArrayList<String> permissions = new ArrayList<>();
        // Only video and audio capture map to runtime permissions. Other resource kinds add none,
        // so the allow listener can receive an empty array.
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissions.add("android.permission.CAMERA");
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissions.add("android.permission.RECORD_AUDIO");
            }
        }
        permissionRequest = request;
        new AlertDialog.Builder(home)
                .setMessage(home.getString(R.string.media_request, request.getOrigin().toString()))
                .setPositiveButton(R.string.allow, new PermissionDialogListener(home, permissions.toArray(new String[0]), request, 1))
                .setNegativeButton(R.string.deny, (dialog, which) -> request.deny())
                .show();
    }

    /**
     * Completes the pending prompt when the runtime permission result comes back: code 1 the
     * camera/microphone request, code 2 the geolocation prompt.
     */
    public void onPermissionResult(int requestCode, boolean granted) {
        // Each branch clears its field after answering, so a second result with the same code does
        // nothing.
        if (requestCode == 2 && geolocationCallback != null) {
            geolocationCallback.invoke(geolocationOrigin, granted, false);
            geolocationCallback = null;
        } else if (requestCode == 1 && permissionRequest != null) {
            if (granted) {
                // Grants every resource the page asked for, including any that mapped to no
                // runtime permission.
                permissionRequest.grant(permissionRequest.getResources());
            } else {
                permissionRequest.deny();
            }
            permissionRequest = null;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        home.fileCallback = filePathCallback;
        home.fileChooserOpened = true;
        home.fileChooser.launch(fileChooserParams.createIntent());
        // Returning true tells the WebView the chooser is handled; Home keeps filePathCallback for
        // the chooser's result.
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time; a second request is dismissed straight away
        // through its own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        ((FrameLayout) home.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        home.fullScreen = true;
    }

    @Override
    public void onHideCustomView() {
        // customView and customViewCallback are set and cleared together, so returning here also
        // keeps a null callback from being called.
        if (customView == null) {
            return;
        }
        ((FrameLayout) home.getWindow().getDecorView()).removeView(customView);
        customView = null;
        home.fullScreen = false;
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }
}
