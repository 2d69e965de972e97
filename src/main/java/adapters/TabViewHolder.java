/*
 * Caches one tab row's views in public fields. The adapter fills these fields right after it
 * inflates the row.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class TabViewHolder extends RecyclerView.ViewHolder {

    public ImageView cancelButton;
    public MaterialCardView card;
    public ImageView thumbnail;
    public TextView titleText;

    public TabViewHolder(View view) {
        super(view);
    }
}
