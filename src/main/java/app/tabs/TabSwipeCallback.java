/*
 * Closes a tab when its row in the tabs list is swiped right. Each swipe destroys that tab's
 * WebView, removes the tab from the dialog's shared tab list and adjusts the dialog's
 * selectedIndex. It then posts the result to the view model and dismisses the dialog. Drags along
 * the vertical axis are accepted but leave the list order unchanged.
 */
package app.tabs;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.db.ItemPage;
import app.db.Range;
import app.db.TabState;

public final class TabSwipeCallback extends ItemTouchHelper.SimpleCallback {
     public TabSwipeCallback(TabsDialog tabsDialog) {
         // Tabs close only by swiping right.
         super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT);
         this.dialog = tabsDialog;
     }

    /**
     * The owning dialog supplies the shared state read and changed here: tabs, selectedIndex and
     * viewModel.
     */
    public final TabsDialog dialog;

     @Override
     public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
         super.clearView(recyclerView, viewHolder);
     }

     @Override
     public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
         // Returning true without touching tabs means a drag never reorders the underlying list.
         return true;
     }

     @Override
     public final void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Closing the selected tab posts an ItemPage on tabSelection with the new selection.
        // Closing any other tab posts a Range on tabCount instead.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (this.dialog.selectedIndex == adapterPosition) {
            // Example: with 5 tabs and tab 3 selected, swiping tab 3 selects tab 2. With tab 0
            // selected and 3 tabs, index 0 stays selected and now holds the former tab 1.
            if (adapterPosition >= 1) {
                ((TabState) this.dialog.tabs.get(adapterPosition)).webView.destroy();
                // Tab 2 lies before the removed index, so it keeps its position after the removal.
                this.dialog.selectedIndex = adapterPosition - 1;
                this.dialog.tabs.remove(adapterPosition);
                ((TabState) this.dialog.tabs.get(this.dialog.selectedIndex)).visible = true;
            } else if (this.dialog.selectedIndex == 0 && this.dialog.tabs.size() > 1) {
                ((TabState) this.dialog.tabs.get(adapterPosition)).webView.destroy();
                this.dialog.tabs.remove(adapterPosition);
                // After tab 0 is removed, the next tab shifts into index 0, which stays selected.
                this.dialog.selectedIndex = adapterPosition;
                ((TabState) this.dialog.tabs.get(this.dialog.selectedIndex)).visible = true;
            } else {
                ((TabState) this.dialog.tabs.get(adapterPosition)).webView.destroy();
                // Here the lone tab is closed. The list becomes empty while selectedIndex stays 0,
                // and that pair is posted as it is.
                this.dialog.tabs.remove(adapterPosition);
            }
            this.dialog.viewModel.tabSelection.postValue(new ItemPage(this.dialog.tabs, this.dialog.selectedIndex));

            this.dialog.dismiss();
            return;
        }
        ((TabState) this.dialog.tabs.get(adapterPosition)).webView.destroy();
         this.dialog.tabs.remove(adapterPosition);
         // Example: with tab 4 selected, swiping tab 1 moves the selection to index 3, which is
         // still the same tab. Swiping a tab after the selection leaves the index unchanged.
         if (adapterPosition < this.dialog.selectedIndex) {
             this.dialog.selectedIndex--;
         }
         this.dialog.viewModel.tabCount.postValue(new Range(this.dialog.tabs.size(), this.dialog.selectedIndex));

        // The dialog is dismissed after every swipe, so each opening of the dialog closes at most
        // one tab.
        this.dialog.dismiss();
    }
}
