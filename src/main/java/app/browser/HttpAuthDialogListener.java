/*
 * Answers an HTTP authentication request from the dialog built in BrowserWebViewClient. Type 0
 * sends the typed username and password to the handler; any other type cancels the request.
 */
package app.browser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;
import android.widget.EditText;

import com.raldafen.incognito.R;

public final class HttpAuthDialogListener implements DialogInterface.OnClickListener {

    public final int type;
    public final HttpAuthHandler handler;

    public HttpAuthDialogListener(HttpAuthHandler handler, int type) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        switch (type){
            case 0:
                 // The fields are looked up on the shown dialog because its content was inflated
                 // from R.layout.login_password through setView; this listener does not hold them.
                 Dialog dialog_ = (Dialog) dialog;
                    EditText usernameInput = dialog_.findViewById(R.id.username);
                    EditText passwordInput = dialog_.findViewById(R.id.password);
                    String username = usernameInput.getText().toString();
                    String password = passwordInput.getText().toString();
                    handler.proceed(username, password);
                break;
            default:
                handler.cancel();

        }

    }
}
