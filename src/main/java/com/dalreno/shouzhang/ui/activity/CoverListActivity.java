/*
 * Shows a two-column grid of cover choices and opens the chosen one either through the image
 * picker or by downloading it. onCreate builds the grid and adapter, then starts a background load
 * of a bundled category file only when the view model has no LiveData yet, so a recreated activity
 * reuses the loaded list instead of loading it again. An observer pushes each list into the
 * adapter, and the item click listener receives this activity to act on taps.
 */
package com.dalreno.shouzhang.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.tools.basic.AssetUtils;
import lib.divider.DecorBuilder;
import app.base.SimpleBaseActivity;
import app.ui.callback.CoverListObserver;
import app.ui.callback.CoverListAdapter;
import app.ui.callback.CoverListItemClickListener;
import app.ui.callback.CoverPickCallback;
import app.ui.callback.CoverCropResultListener;
import app.ui.callback.CoverDownloadListener;
import app.ui.recycler.BaseDelegateAdapter;
import app.viewmodel.accounts.CategoriesViewModel;
import app.viewmodel.accounts.CategoriesLoadCallback;
import app.media.MediaUtils;
import app.remotedata.ProgressDialogFragment;
import app.remotedata.CategoryLoadThread;
import app.remotedata.RemoteItem;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.CoverInfo;

public class CoverListActivity extends SimpleBaseActivity {
    public static final String TAG = CoverListActivity.class.getSimpleName();

    /**
     * Caller tag read from the EXTRA_FROM intent extra; null when the launching intent does not
     * set it.
     */
    public String from;
    public RecyclerView recyclerView;
    public BaseDelegateAdapter<CoverInfo> coverAdapter;
    /**
     * While this is non-null, openCover starts no download for a remote cover.
     */
    public ProgressDialogFragment remoteLoader;

    public CategoriesViewModel viewModel;

    /**
     * Local covers go straight to the image picker with a crop result listener bound to the cover.
     * Remote covers first log an analytics event and then download, with CoverDownloadListener
     * passing the result on to CoverPickCallback.
     */
    public static void openCover(CoverListActivity activity, CoverInfo coverInfo) {
        if (coverInfo.isLocal()) {
            MediaUtils.pickImage(activity.self, 586, 714, 0, 0, true, new CoverCropResultListener(activity, coverInfo));
        } else {
            // The event name joins a fixed prefix and the cover's event value with an underscore,
            // e.g. a value of "abc" gives "um_event_cover_abc".
            activity.analytics.onEvent(String.format("%s_%s", "um_event_cover", coverInfo.getUmEventValue()));
            RemoteItem remoteItem = coverInfo.getRemoteData();
            // Built before the loader check, so it exists even when no download is started.
            CoverPickCallback coverPickCallback = new CoverPickCallback(activity, coverInfo);
            if (activity.remoteLoader == null) {
                // 下载文件
                remoteItem.download(activity, new CoverDownloadListener(activity, coverPickCallback));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover_list);

        from = getIntent().getStringExtra("EXTRA_FROM");
        bindBackButton();

        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        DecorBuilder decorBuilder = AssetUtils.createDecorBuilder(context);
        decorBuilder.setBackgroundColor(R.color.transparent);
        decorBuilder.setSpacing(20, 0);
        decorBuilder.build().attachTo(recyclerView);
        coverAdapter = new CoverListAdapter(this, self, R.layout.recycler_view_cover_list, null);
        recyclerView.setAdapter(coverAdapter);
        coverAdapter.itemClickListener = new CoverListItemClickListener(this);

        viewModel = new ViewModelProvider(this).get(CategoriesViewModel.class);
        // The view model outlives a configuration change, so null items means first creation for
        // this owner; the load thread then runs once, and a rotated activity only observes again.
        if (viewModel.items == null) {
            viewModel.items = new MutableLiveData<>();
            String fileUrl = "remotedata/cover_dalreno_with_file.json";
            new CategoryLoadThread(this, "", fileUrl, new CategoriesLoadCallback(viewModel)).start();
        }
        // The thread may finish before this line, but LiveData hands its latest value to a newly
        // active observer, so a result posted early still reaches the adapter.
        viewModel.items.observe(this, new CoverListObserver(this));
    }
}
