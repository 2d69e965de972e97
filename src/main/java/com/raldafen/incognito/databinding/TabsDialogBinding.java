package com.raldafen.incognito.databinding;

import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of tabs_dialog, filled by TabsDialog.onCreateView: c and h the root, d the
 * Add_tabs card, e the List_Tabs list, f the More_Tabs button, g the cancel_dialog button and i
 * the drag handle.
 */
public final class TabsDialogBinding {

    /** The layout variant; the tabs sheet has one, 0. */
    public final int variant;
    public CoordinatorLayout c;
    public MaterialCardView d;
    public RecyclerView e;
    public ImageView f;
    public ImageView g;
    public CoordinatorLayout h;
    public BottomSheetDragHandleView i;

    public TabsDialogBinding(int variant) {
        this.variant = variant;
    }
}
