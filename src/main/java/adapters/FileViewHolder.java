/*
 * Holds the name, URL and more-button views of one file row, looked up once at construction. The
 * whole row gets a DownloadClickListener in mode 2 with this holder and the adapter. That listener
 * is set once here, not on every bind, so it carries the holder rather than a fixed item.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldafen.incognito.R;

import app.browser.DownloadClickListener;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final FileAdapter adapter;

    public final TextView fileName;
    public final TextView url;

    public final ImageView moreButton;

    public FileViewHolder(FileAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.fileName = itemView.findViewById(R.id.FileName);
        this.url = itemView.findViewById(R.id.File_url);
        this.moreButton = itemView.findViewById(R.id.more_download);
        itemView.setOnClickListener(new DownloadClickListener(2, this, adapter));
    }
}
