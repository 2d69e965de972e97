/*
 * Handles clicks on a tab row and on its close button, working on the adapter's tab manager cast
 * to TabsDialog. Action 0 clears the visible flag on every tab in the adapter's list and then asks
 * the dialog to select the clicked row. Any other action destroys the clicked tab's WebView and
 * removes the tab from the dialog's list. It then moves selectedIndex so it points at a remaining
 * tab, posts the new state to the dialog's view model and dismisses the dialog.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.db.ItemPage;
import app.db.Range;
import app.db.TabState;
import app.tabs.TabsDialog;

import java.util.ArrayList;
import java.util.Iterator;

public final class TabClickListener implements View.OnClickListener{
    public final int action;
    public final TabViewHolder holder;
    public final TabsAdapter adapter ;

    public TabClickListener(TabsAdapter adapter, TabViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public final void onClick(View view) {
        // The position is read from the holder when the click happens, not when the listener was
        // made, so a recycled row acts on the tab it shows now.
        RecyclerView.ViewHolder viewHolder = this.holder;
        TabsAdapter tabsAdapter = this.adapter;
        switch (this.action) {
            case 0:
                // Clear the selection on every tab, then select the clicked one
                try {
                    // The select call sits in a finally block, so it runs after the loop even
                    // though the try returns, and it also runs if clearing the flags throws.
                    Iterator<TabState> iterator = tabsAdapter.tabs.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().visible = false;
                    }
                    return;
                } finally {
                    ((TabsDialog) tabsAdapter.tabManager).selectTab(viewHolder.getAdapterPosition());
                }
            default:
                // Close the clicked tab and move the selected index accordingly
                TabsDialog tabsDialog = (TabsDialog) tabsAdapter.tabManager;
                int position = viewHolder.getAdapterPosition();
                int selectedIndex = tabsDialog.selectedIndex;
                ArrayList arrayList = tabsDialog.tabs;
                try {
                    // Closing the selected tab moves the selection back by one. For example, with
                    // tabs [A,B,C] and B selected, B is removed and A at index 0 becomes selected
                    // and visible. Closing the selected first tab selects the tab that slides into
                    // index 0. Closing the only tab leaves an empty list and selectedIndex
                    // unchanged.
                    if (selectedIndex == position) {
                        if (position >= 1) {
                            ((TabState)arrayList.get(position)).webView.destroy();
                            tabsDialog.selectedIndex = position - 1;
                            arrayList.remove(position);
                            ((TabState)arrayList.get(tabsDialog.selectedIndex)).visible = true;
                        }
                        else if (position == 0 && arrayList.size() > 1) {
                            ((TabState)arrayList.get(position)).webView.destroy();
                            arrayList.remove(position);
                            tabsDialog.selectedIndex = position;
                            ((TabState)arrayList.get(position)).visible = true;
                        }
                        else {
                            ((TabState)arrayList.get(position)).webView.destroy();
                            arrayList.remove(position);
                        }
                        ItemPage itemPage = new ItemPage(arrayList, tabsDialog.selectedIndex);
                        tabsDialog.viewModel.tabSelection.postValue(itemPage);

                    }
                    else {
                        ((TabState)arrayList.get(position)).webView.destroy();
                        arrayList.remove(position);
                        // Closing a tab in front of the selected one shifts the selection down.
                        // For example, with tabs [A,B,C] and C selected, closing A gives
                        // selectedIndex 1 and posts Range(2, 1).
                        if (position < tabsDialog.selectedIndex) {
                            tabsDialog.selectedIndex--;
                        }
                        Range range = new Range(arrayList.size(), tabsDialog.selectedIndex);
                        tabsDialog.viewModel.tabCount.postValue(range);
                    }
                    // The dialog is dismissed only if no earlier step threw. A runtime failure is
                    // swallowed and skips both the dismissal and any post not yet made.
                    tabsDialog.dismiss();
                }
                catch (RuntimeException ignored) {
                }
                return;
        }
    }
}
