/*
 * Shows sticker categories in a remote-data list view fed from a ViewModel scoped to this
 * activity. On first creation it starts a background thread on the bundled sticker JSON path, and
 * a callback wrapping the ViewModel receives the result. The activity observes the ViewModel's
 * LiveData and pushes each value into the list.
 */
package com.dalreno.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.SimpleBaseActivity;
import app.ui.callback.StickerClickListener;
import app.viewmodel.accounts.CategoryListLoadCallback;
import app.viewmodel.accounts.CategoryListViewModel;

import app.remotedata.CategoryLoadThread;
import app.remotedata.ProgressDialogFragment;

import com.dalreno.shouzhang.R;
import com.draveto.module.remotedata.RemoteDataListView;

public class StickerActivity2 extends SimpleBaseActivity {

    public static final String TAG = StickerActivity2.class.getSimpleName();

    public String from;

    public ProgressDialogFragment remoteDataHolder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker2);

        Intent intent = getIntent();
        // from stays null when the launching intent has no EXTRA_FROM.
        from = intent.getStringExtra("EXTRA_FROM");

        bindBackButton();

        final RemoteDataListView stickerList = findViewById(R.id.sticker_list);
        stickerList.setItemClickListener(new StickerClickListener(this));

        final CategoryListViewModel viewModel = new ViewModelProvider(this).get(CategoryListViewModel.class);
        // A null items means no load has started yet; after a rotation the ViewModel still
        // holds the data and no second fetch runs.
        if (viewModel.items == null) {
            // The LiveData is created before the thread starts, so the callback always has a
            // target to post into.
            viewModel.items = new MutableLiveData<>();
            new CategoryLoadThread(
                    this,
                    "",
                    "remotedata/sticker_dalreno.json",
                    new CategoryListLoadCallback(viewModel)).start();
        }
        // With this activity as the lifecycle owner, updates arrive only while it is at least
        // started. After a rotation, the new activity immediately receives the last value already
        // stored.
        viewModel.items.observe(
                this,
                remoteData -> stickerList.setRemoteData(remoteData)
        );

        // 加载背景广告
        adService.showBannerAd(("ad_banner_bg_sticker"), (ViewGroup) findViewById(R.id.ads_container));
    }

}
