package com.raldafen.incognito.databinding;

import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of tabs_dialog, filled by TabsDialog.onCreateView; rootView and coordinator are
 * both the root.
 */
public final class TabsDialogBinding {

    /** The layout variant; the tabs sheet has one, 0. */
    public final int variant;
    public CoordinatorLayout rootView;
    public MaterialCardView addTabs;
    public RecyclerView listTabs;
    public ImageView moreTabs;
    public ImageView cancelDialog;
    public CoordinatorLayout coordinator;
    public BottomSheetDragHandleView dragHandle;

    public TabsDialogBinding(int variant) {
        this.variant = variant;
    }
}
