/*
 * Binds a list of FileModel entries to rows that show each file's name and URL, and gives each
 * row's more button a DownloadClickListener in mode 1 that carries its FileModel. items, host and
 * context are public fields the owner must assign. getItemCount reads items directly, so a null
 * list fails as soon as the RecyclerView asks for a count.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.db.FileModel;

import com.raldafen.incognito.R;

import app.browser.DownloadClickListener;

import java.util.ArrayList;

public final class FileAdapter extends RecyclerView.Adapter {
    public DownloadCallback host;
    public ArrayList<FileModel> items;
    public Context context;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        final FileModel fileModel = items.get(position);

        fileViewHolder.fileName.setText(fileModel.name);
        fileViewHolder.url.setText(fileModel.url);
        // A new listener is made on every bind, so the button of a recycled row always refers to
        // the item now at that position.
        DownloadClickListener downloadClickListener = new DownloadClickListener(1,this, fileModel);
        fileViewHolder.moreButton.setOnClickListener(downloadClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(this,LayoutInflater.from(parent.getContext()).inflate(R.layout.file_model, parent, false));
    }
}
