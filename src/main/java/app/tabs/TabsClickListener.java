package app.tabs;

import android.view.View;

import app.db.ItemPage;
import app.db.TabState;

/**
 * Buttons of the tabs sheet: 0 (cancel_dialog) dismisses it, 1 (More_Tabs) closes every tab,
 * 2 (Add_tabs) opens a new blank tab.
 */
public final class TabsClickListener implements View.OnClickListener {
    public final TabsDialog dialog;
    public final int kind;

    public TabsClickListener(TabsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                break;
            case 1:
                // An empty list makes Home open a fresh blank tab.
                for (Object tab : dialog.tabs) {
                    ((TabState) tab).webView.destroy();
                }
                dialog.tabs.clear();
                dialog.viewModel.tabSelection.postValue(new ItemPage(dialog.tabs, 0));
                break;
            default:
                dialog.viewModel.newTabUrl.postValue("about:blank");
        }
        dialog.dismiss();
    }
}
