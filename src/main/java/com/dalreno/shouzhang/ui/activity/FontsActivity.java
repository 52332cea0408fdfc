/*
 * Lists fonts from a bundled category file, loaded once per view model, and shows a banner ad in
 * ads_container. The reset button and list item clicks go to callbacks that receive this activity.
 * fontDialog and remoteLoader are public fields for those callbacks; this class only gives
 * remoteLoader an initial null.
 */
package com.dalreno.shouzhang.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.SimpleBaseActivity;
import app.ui.callback.FontsDialogClickListener;
import app.ui.callback.FontsSelectCallback;
import app.viewmodel.accounts.CategoryDataLoadCallback;
import app.viewmodel.accounts.CategoryDataViewModel;
import app.remotedata.ProgressDialogFragment;
import app.remotedata.CategoryLoadThread;

import com.dalreno.shouzhang.R;
import com.draveto.module.remotedata.RemoteDataListView;

public class FontsActivity extends SimpleBaseActivity {
    public static final String TAG = FontsActivity.class.getSimpleName();

    public Dialog fontDialog;
    public ProgressDialogFragment remoteLoader = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fonts);
        bindBackButton();

        findViewById(R.id.reset).setOnClickListener(new FontsDialogClickListener(this));

        RemoteDataListView remoteDataListView = findViewById(R.id.fonts_list);
        remoteDataListView.setItemClickListener(new FontsSelectCallback(this));
        CategoryDataViewModel viewModel = new ViewModelProvider(this).get(CategoryDataViewModel.class);
        // Null items means the view model is new, so the thread starts only on first creation and
        // a recreated activity reuses the list.
        if (viewModel.items == null) {
            viewModel.items = new MutableLiveData<>();
            String fileUrl = "remotedata/font_dalreno.json";
            new CategoryLoadThread(this, "", fileUrl, new CategoryDataLoadCallback(viewModel)).start();
        }
        // Each value posted by CategoryDataLoadCallback replaces the whole list's data.
        viewModel.items.observe(this, items -> remoteDataListView.setRemoteData(items));

        // The banner slot name and container are fixed for this screen.
        adService.showBannerAd("ad_banner_fonts", (ViewGroup) findViewById(R.id.ads_container));
    }
}
