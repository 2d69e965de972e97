package watchers;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;

import com.raldafen.incognito.Activitys.Home;

import app.db.AppExecutors;
import app.tasks.TaskRunnable;
import browser.BrowserViews;

/**
 * Kind 0 watches the URL field: while it has focus each change shows the search bar (the suggestion
 * list) and looks up suggestions off the main thread (TaskRunnable kind 6). Any other kind watches
 * the find field and finds the text in the page.
 */
public final class HomeTextWatcher implements TextWatcher {
    public final Home home;
    public final int kind;

    public HomeTextWatcher(Home home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                if (home.urlFocused) {
                    home.binding.searchBar.setVisibility(View.VISIBLE);
                    AppExecutors.getInstance().networkExecutor.execute(new TaskRunnable(6, new BrowserViews(home, home.suggestionAdapter), new SpannableStringBuilder(s)));
                }
                return;
            default:
                home.webView.findAllAsync(s.toString());
        }
    }
}
