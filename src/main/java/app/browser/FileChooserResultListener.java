/*
 * Delivers the result of the file picker launched for a web page back to the WebView through
 * home.fileCallback. A multi-selection in ClipData becomes a Uri array, a single pick goes through
 * FileChooserParams.parseResult, and a cancelled or failed pick sends null. Each delivery clears
 * fileCallback afterwards.
 */
package app.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.raldafen.incognito.Activitys.Home;

public final class FileChooserResultListener implements ActivityResultCallback {

    public final Home home;

    public FileChooserResultListener(Home home) {
        this.home = home;
    }

    @Override
    public void onActivityResult(Object result1) {
        ActivityResult result = (ActivityResult) result1;
        try {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                // When fileChooserOpened is false, an OK result only sets the flag and delivers
                // nothing to fileCallback.
                if (home.fileChooserOpened) {
                    // ClipData is present when the user picked several files; for example, three
                    // picks produce a three-element Uri array.
                    if (data != null && data.getClipData() != null) {
                        try {
                            int count = data.getClipData().getItemCount();
                            Uri[] uris = new Uri[count];
                            for (int i = 0; i < count; i++) {
                                uris[i] = data.getClipData().getItemAt(i).getUri();
                            }
                            home.fileCallback.onReceiveValue(uris);
                            home.fileCallback = null;
                        } catch (RuntimeException e) {
                            Log.e("TAG", "onActivityResult: ", e);
                            // If reading an item fails, the callback still receives null, so the
                            // page gets an answer.
                            home.fileCallback.onReceiveValue(null);
                            home.fileCallback = null;
                        }
                    } else {
                        // FileChooserParams.parseResult function accept resultCode values like Activity.RESULT_OK
                        home.fileCallback.onReceiveValue(
                                WebChromeClient.FileChooserParams.parseResult(
                                        result.getResultCode(), data));
                        home.fileCallback = null;
                    }
                } else {
                    home.fileChooserOpened = true;
                }
            }
            else {
                // A non-OK result, such as the user backing out, is answered with null. Any
                // exception here, including one from a null fileCallback, is dropped by the outer
                // catch.
                home.fileCallback.onReceiveValue(null);
                home.fileCallback = null;
            }
        } catch (RuntimeException ignored) {

        }
    }

}
