/*
 * Shows the open tabs as a full-height bottom sheet. The caller must set tabs, initialIndex and
 * screenshot before the view is created, because onViewCreated reads them. onCreateView builds the
 * view binding by hand. onViewCreated wires the activity-scoped MainViewModel, the TabsAdapter,
 * the swipe helper and three buttons. Picking a tab through selectTab marks it visible, posts the
 * list and index to tabSelection and dismisses the sheet; swiping a tab away is handled by
 * TabSwipeCallback.
 */
package app.tabs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.raldafen.incognito.databinding.TabsDialogBinding;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.card.MaterialCardView;
import com.raldafen.incognito.R;

import adapters.TabManager;
import adapters.TabsAdapter;

import app.db.ItemPage;
import app.db.MainViewModel;
import app.db.TabState;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class TabsDialog extends BottomSheetDialogFragment implements TabManager {

    /**
     * Assigned in onCreateView; onViewCreated depends on it being set.
     */
    public TabsDialogBinding binding;
    public MainViewModel viewModel;
    /**
     * Starts at initialIndex and is adjusted by TabSwipeCallback when a tab at or before it is
     * removed.
     */
    public int selectedIndex;

    public static final int DEFAULT_FLAG = 0;
    /**
     * Handed to the adapter as its placeholder image.
     */
    public Bitmap screenshot;
    /**
     * The same list object is given to the adapter and changed in place by TabSwipeCallback, so
     * removals show up in the adapter without copying.
     */
    public ArrayList tabs;
    public int initialIndex;

    public TabsDialog() { }

     /**
      * An out-of-range index, or an element that is not a TabState, throws inside the try and is
      * swallowed, so nothing is posted and the sheet stays open.
      */
     public final void selectTab(int n) {
         ArrayList arrayList = tabs;
         try {
             ((TabState) arrayList.get(n)).visible = true;

            // The whole list is posted together with the chosen index, not just the chosen tab.
            this.viewModel.tabSelection.postValue(new ItemPage(arrayList, n));
            dismiss();
         } catch (RuntimeException e) {}
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the theme is customised.
        this.setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        try {
            // The show listener applies full height and the expanded state; if installing it
            // fails, the dialog is still returned without it.
            dialog.setOnShowListener(new BottomSheetShowListener(this));
        } catch (RuntimeException e) {}
        return dialog;
     }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is not attached to the container here, because the fragment attaches the
        // returned view itself.
        View view = layoutInflater.inflate(R.layout.tabs_dialog, viewGroup, false);
        int id = R.id.Add_tabs;
        // Each required child is looked up in turn. id keeps the id of the last lookup, so the
        // exception names the view that is missing.
        MaterialCardView addTabs = ViewBindings.findChildViewById(view, id);
        if (addTabs != null) {
            id = R.id.List_Tabs;
            RecyclerView listTabs = ViewBindings.findChildViewById(view, id);
            if (listTabs != null) {
                id = R.id.More_Tabs;
                ImageView moreTabs = ViewBindings.findChildViewById(view, id);
                if (moreTabs != null) {
                    id = R.id.cancel_dialog;
                    ImageView cancelDialog = ViewBindings.findChildViewById(view, id);
                    if (cancelDialog != null) {
                        // The root is cast to CoordinatorLayout only after the first four children
                        // are found.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        id = R.id.drag_handle;
                        BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(view, id);
                        if (dragHandle != null) {
                            // The root coordinator goes in both rootView and coordinator.
                            TabsDialogBinding binding = new TabsDialogBinding(0);
                            binding.rootView = coordinatorLayout;
                            binding.addTabs = addTabs;
                            binding.listTabs = listTabs;
                            binding.moreTabs = moreTabs;
                            binding.cancelDialog = cancelDialog;
                            binding.coordinator = coordinatorLayout;
                            binding.dragHandle = dragHandle;
                            this.binding = binding;
                            return coordinatorLayout;
                        }
                    }
                }
            }
        }
        // Every missing child ends here. For example, if More_Tabs is absent, id still holds
        // R.id.More_Tabs and the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
     }

    @Override
    public final void onStart() {
        super.onStart();
    }


     @Override
     public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            FragmentActivity activity = this.requireActivity();
            // Scoping the view model to the activity means the host activity observes the same
            // tabSelection and tabCount values.
            this.viewModel = new ViewModelProvider(activity).get(MainViewModel.class);
            // Reset on every view creation, so a recreated view starts again from initialIndex.
            this.selectedIndex = this.initialIndex;
            ArrayList arrayList = this.tabs;

            FragmentActivity context = this.getActivity();
            TabsAdapter tabsAdapter = new TabsAdapter();
         tabsAdapter.tabs  = arrayList;
            tabsAdapter.tabManager = this;
            tabsAdapter.context = context;
            tabsAdapter.placeholder = this.screenshot;

            this.binding.listTabs.setAdapter(tabsAdapter);
            try {
                // If attaching the swipe helper fails, the list is still shown but tabs cannot be
                // swiped away.
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new TabSwipeCallback(this));
                itemTouchHelper.attachToRecyclerView(this.binding.listTabs);
            } catch (RuntimeException runtimeException) {}
            // The three buttons share TabsClickListener and are told apart by its second argument:
            // 0 for cancel, 1 for more, 2 for add.
            this.binding.cancelDialog.setOnClickListener(new TabsClickListener(this, 0));
            this.binding.moreTabs.setOnClickListener(new TabsClickListener(this, 1));
            ((MaterialCardView)view.findViewById(R.id.Add_tabs)).setOnClickListener(new TabsClickListener(this, 2));
        } catch (RuntimeException runtimeException) {}
    }

    /**
     * The argument is ignored and every field keeps its default value, just as with the
     * no-argument constructor.
     */
    public TabsDialog(int ignored) { }

}
