package com.raldafen.incognito.Activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.raldafen.incognito.databinding.ActivityDownloadBinding;

import adapters.DownloadCallback;
import adapters.FileAdapter;
import app.browser.DownloadSearchListener;
import app.browser.ListObserver;
import app.db.FileModel;
import app.db.FileModelViewModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The downloads screen: lists the recorded downloads (newest first), filters them by name, opens a
 * file on a row click once the media permissions were asked, and offers delete and info on a row's
 * more button.
 */
public final class DownloadActivity extends AppCompatActivity implements DownloadCallback {
    public ActivityDownloadBinding binding;
    public ArrayList<FileModel> files = new ArrayList<>();
    public FileAdapter adapter;
    public FileModel selectedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new FileAdapter();
        adapter.context = this;
        adapter.host = this;
        adapter.items = files;
        binding.downloadList.setLayoutManager(new LinearLayoutManager(this));
        binding.downloadList.setAdapter(adapter);

        FileModelViewModel viewModel = new ViewModelProvider(this).get(FileModelViewModel.class);
        viewModel.files.observe(this, new ListObserver(this, 1));
        binding.downloadSearch.setOnQueryTextListener(new DownloadSearchListener(this));
    }

    /**
     * Request codes 1 and 2 come from a row click (DownloadClickListener kind 2): the chosen file
     * is opened in an app that views its type.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == 1 || requestCode == 2) && selectedFile != null) {
            File file = new File(selectedFile.path);
            Uri uri = FileProvider.getUriForFile(this, "com.raldafen.incognito.provider", file);
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("TAG", "no app opens " + file.getName(), e);
            }
        }
    }
}
