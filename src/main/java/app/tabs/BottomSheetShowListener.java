/*
 * When the tabs bottom sheet is shown, this listener stretches the sheet container to the full
 * display height and forces the sheet into the expanded state. It holds the owning TabsDialog only
 * to reach that dialog's context. That context is cast to Activity to read display metrics, so the
 * dialog must be attached to an Activity at the moment it is shown.
 */
package app.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.raldafen.incognito.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {


    public final TabsDialog dialog;



    public BottomSheetShowListener(TabsDialog tabsDialog) {
        this.dialog = tabsDialog;

    }


    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The cast requires the shown dialog to be a BottomSheetDialog; any other DialogInterface
        // throws ClassCastException here.
        AppCompatDialog sheetDialog = (BottomSheetDialog) dialogInterface;
        TabsDialog tabsDialog = dialog;
        tabsDialog.getClass();
        FrameLayout frameLayout = (FrameLayout) sheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Context context = tabsDialog.getContext();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The full height of the default display in pixels becomes the height of the sheet
        // container.
        int n3 = displayMetrics.heightPixels;

            // Without layout params the height is left as it was, but the params are still set and
            // the sheet is still expanded.
            if (layoutParams != null) {
                layoutParams.height = n3;
            }
            frameLayout.setLayoutParams(layoutParams);
            // Expanding after the height is applied opens the sheet at the new full height in a
            // single step.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }
}
