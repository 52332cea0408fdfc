/*
 * Lists stickers in a four-column grid backed by a list shared between the activity and its
 * adapter. onCreate sets up the grid, spacing and adapter. It then passes a load task and a
 * refresh callback to ConfirmDialogHelper.show, both built around this activity. It also registers
 * on the default EventBus; when a payment-success event arrives on the main thread, any dialog
 * held in loadingDialog is dismissed.
 */
package com.dalreno.shouzhang.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.SimpleBaseActivity;
import app.ui.callback.StickerAdapter;
import app.ui.callback.StickerAdapterRefresher;
import app.ui.callback.StickerItemClickListener;
import app.ui.callback.StickerLoadTask;
import app.accounts.dialog.ConfirmDialog;
import app.media.ConfirmDialogHelper;
import app.ui.recycler.BaseDelegateAdapter;

import app.common.tools.basic.AssetUtils;
import lib.divider.DecorBuilder;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.PaySuccessEvent;
import com.dalreno.shouzhang.data.model.StickerDetail;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class StickerActivity extends SimpleBaseActivity {

    public RecyclerView stickerList;

    public List<StickerDetail> stickers;
    public BaseDelegateAdapter<StickerDetail> stickerAdapter;

    public ConfirmDialog loadingDialog;

    /**
     * The list is created in the constructor, so the adapter built in onCreate is handed a
     * non-null list.
     */
    public StickerActivity() {
        stickers = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        bindBackButton();

        stickerList = findViewById(R.id.recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        stickerList.setLayoutManager(layoutManager);

        DecorBuilder config = AssetUtils.createDecorBuilder(context);
        config.setBackgroundColor(R.color.transparent);
        config.setSpacing(10, 0);
        config.build().attachTo(stickerList);

        // The adapter is given the same stickers list the activity holds, so code with this
        // activity can change what the grid shows.
        stickerAdapter = new StickerAdapter(this, self, R.layout.recycler_view_sticker_list, stickers);
        stickerList.setAdapter(stickerAdapter);
        stickerAdapter.itemClickListener = new StickerItemClickListener(this);

        ConfirmDialogHelper.show(
                self,
                new StickerLoadTask(this),
                new StickerAdapterRefresher(this));

        // 加载背景广告
        adService.showBannerAd(("ad_banner_bg_sticker"), (ViewGroup) findViewById(R.id.ads_container));

        // Registration comes last, so payment events are delivered only once the grid and adapter
        // exist.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaySuccessEvent paySuccessEvent) {
        // loadingDialog is public and may be null if nothing has assigned it; the check makes the
        // event a no-op in that case.
        Dialog dialog = loadingDialog;
        if (null != dialog) {
            dialog.dismiss();
        }
    }

}
