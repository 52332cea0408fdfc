/*
 * Shows backgrounds in a three-column grid. The adapter is bound to bgInfos before any data
 * exists. BgLoadTask and BgRefreshTask then fill and show the list through ConfirmDialogHelper,
 * and taps go to BgItemClickListener. A banner ad is requested into the ads container at the end
 * of onCreate.
 */
package com.dalreno.shouzhang.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.SimpleBaseActivity;
import app.common.tools.basic.AssetUtils;
import app.media.ConfirmDialogHelper;
import app.ui.callback.BgAdapter;
import app.ui.callback.BgItemClickListener;
import app.ui.callback.BgLoadTask;
import app.ui.callback.BgRefreshTask;
import app.ui.recycler.BaseDelegateAdapter;
import lib.divider.DecorBuilder;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.BgInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The background grid of bg/bg.json; a tap returns the chosen background's file names (request 3
 * of the editor), or, when opened from another page (EXTRA_FROM), offers to start a journal.
 */
public class BgActivity extends SimpleBaseActivity {
    /**
     * Null when the intent carries no EXTRA_FROM.
     */
    public String entrySource;

    // The backgrounds and their preview files, index-aligned; the callbacks name each list two ways.
    public final List<BgInfo> bgInfos = new ArrayList<>();
    /**
     * The same list object as bgInfos, not a copy, so a change through either name is seen by the
     * adapter.
     */
    public final List<BgInfo> bgList = bgInfos;
    public final List<File> previewPaths = new ArrayList<>();
    /**
     * Also an alias, of previewPaths; keep it index-aligned with bgInfos whenever either is
     * filled.
     */
    public final List<File> previewList = previewPaths;

    public BaseDelegateAdapter<BgInfo> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bg);
        entrySource = getIntent().getStringExtra("EXTRA_FROM");
        bindBackButton();

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        DecorBuilder decorBuilder = AssetUtils.createDecorBuilder(context);
        decorBuilder.setBackgroundColor(R.color.transparent);
        decorBuilder.setSpacing(10, 0);
        decorBuilder.build().attachTo(recyclerView);
        // The adapter is given bgInfos itself, so items the load adds there appear once the
        // adapter is notified.
        adapter = new BgAdapter(this, self, R.layout.recycler_view_bg_list, bgInfos);
        adapter.itemClickListener = new BgItemClickListener(this);
        recyclerView.setAdapter(adapter);

        ConfirmDialogHelper.show(self, new BgLoadTask(this), new BgRefreshTask(this));

        adService.showBannerAd("ad_banner_bg_sticker", (ViewGroup) findViewById(R.id.ads_container));
    }
}
