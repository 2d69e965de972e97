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

/**
 * Bottom sheet listing the open tabs. Set tabs, initialIndex and screenshot before the view is
 * created, because onViewCreated reads them. The list holds TabState items.
 */
public class TabsDialog extends BottomSheetDialogFragment implements TabManager {

    public TabsDialogBinding binding;
    public MainViewModel viewModel;
    /**
     * Copied from initialIndex in onViewCreated, then updated by TabSwipeCallback as tabs close.
     */
    public int selectedIndex;

    public static final int DEFAULT_FLAG = 0;
    public Bitmap screenshot;
    public ArrayList tabs;
    public int initialIndex;

    public TabsDialog() { }

     /**
      * An out-of-range index throws inside the try. Nothing is posted and the dialog stays open.
      */
     public final void selectTab(int n) {
         ArrayList arrayList = tabs;
         try {
             ((TabState) arrayList.get(n)).visible = true;

            this.viewModel.loading.postValue(new ItemPage(arrayList, n));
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
            // If attaching the listener fails, the dialog is still returned, but without the
            // full-height sheet.
            dialog.setOnShowListener(new BottomSheetShowListener(this));
        } catch (RuntimeException e) {}
        return dialog;
     }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int n = R.layout.tabs_dialog;
        boolean bl2 = false;
        // Not attached to the parent here, because the fragment adds the returned view itself.
        View view2 = layoutInflater.inflate(n, viewGroup, bl2);
        int n2 = R.id.Add_tabs;
        // Each required child is looked up in turn. n2 keeps the id of the last lookup, so the
        // exception names the view that is missing.
        MaterialCardView materialCardView = (MaterialCardView)ViewBindings.findChildViewById(view2, n2);
        if (materialCardView != null) {
            n2 = R.id.List_Tabs;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view2, n2);
            if (recyclerView != null) {
                n2 = R.id.More_Tabs;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(view2, n2);
                if (imageView != null) {
                    n2 = R.id.cancel_dialog;
                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view2, n2);
                    if (imageView2 != null) {
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view2;
                        n2 = R.id.drag_handle;
                        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView)ViewBindings.findChildViewById(view2, n2);
                        if (bottomSheetDragHandleView != null) {
                            // Stores the list in e, the More button in f, and the cancel button in
                            // g. The root coordinator goes in both c and h.
                            TabsDialogBinding tz2 = new TabsDialogBinding(0);
                            tz2.c = coordinatorLayout;
                            tz2.d = materialCardView;
                            tz2.e = recyclerView;
                            tz2.f = imageView;
                            tz2.g = imageView2;
                            tz2.h = coordinatorLayout;
                            tz2.i = bottomSheetDragHandleView;
                            this.binding = tz2;
                            return (View)coordinatorLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(n2)));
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
            this.viewModel = new ViewModelProvider(activity).get(MainViewModel.class);
            this.selectedIndex = this.initialIndex;
            ArrayList arrayList = this.tabs;

            FragmentActivity context = this.getActivity();
            TabsAdapter tabsAdapter = new TabsAdapter();
         // The adapter gets the same list instance as the dialog, so swipe removals are visible to
         // both.
         tabsAdapter.tabs  = arrayList;
            tabsAdapter.tabManager = this;
            tabsAdapter.context = context;
            tabsAdapter.placeholder = this.screenshot;

            ((RecyclerView) this.binding.e).setAdapter(tabsAdapter);
            // A failure here only disables swipe-to-close; the buttons below are still wired.
            try {
                ItemTouchHelper.SimpleCallback simpleCallback = new TabSwipeCallback(this);
                ItemTouchHelper itemTouchHelperSimpleCallback = new ItemTouchHelper(simpleCallback);
                ItemTouchHelper itemTouchHelper = itemTouchHelperSimpleCallback;
                RecyclerView recyclerView = (RecyclerView) this.binding.e;
                itemTouchHelper.attachToRecyclerView(recyclerView);
            } catch (RuntimeException runtimeException) {}
            ((ImageView) this.binding.g).setOnClickListener(new TabsClickListener(this, 0));
            ((ImageView) this.binding.f).setOnClickListener(new TabsClickListener(this, 1));
            ((MaterialCardView)view.findViewById(R.id.Add_tabs)).setOnClickListener(new TabsClickListener(this, 2));
        } catch (RuntimeException runtimeException) {}
    }

    /**
     * The argument is ignored.
     */
    public TabsDialog(int ignored) { }

}
