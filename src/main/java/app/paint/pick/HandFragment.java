/*
 * Shows hand entries in a two-column grid and loads them from a bundled JSON asset. onViewCreated
 * builds the grid and its adapter over the items list and attaches HandItemClickListener. It then
 * hands HandLoader and HandRefresher to ConfirmDialogHelper.show. The loader clears and refills
 * items and previewFiles, and the refresher redraws the grid, so the refresher has to run after
 * the loader.
 */
package app.paint.pick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.tools.basic.AssetUtils;
import lib.divider.DecorBuilder;
import app.base.BaseFragment;
import app.media.ConfirmDialogHelper;
import app.ui.recycler.BaseDelegateAdapter;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.HandInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HandFragment extends BaseFragment {
    /**
     * Cleared and refilled in place by HandLoader; entry i pairs with previewFiles entry i.
     */
    public List<HandInfo> items = new ArrayList<>();
    /**
     * Preview images in the same order as items; HandAdapter and the loader rely on the two lists
     * staying the same length.
     */
    public List<File> previewFiles = new ArrayList<>();
    public RecyclerView recyclerView;
    public BaseDelegateAdapter<HandInfo> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hand, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.recyclerView = view.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, 2);
        this.recyclerView.setLayoutManager(layoutManager);
        DecorBuilder decorBuilder = AssetUtils.createDecorBuilder(this.context);
        decorBuilder.setBackgroundColor(R.color.transparent);
        decorBuilder.setSpacing(AssetUtils.dpToPx(18.5F), 0);
        decorBuilder.build().attachTo(this.recyclerView);
        this.adapter = new HandAdapter(this, this.activity, R.layout.recycler_view_hand_list, this.items);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.itemClickListener = new HandItemClickListener(this);
        ConfirmDialogHelper.show(this.activity, new HandLoader(this), new HandRefresher(this));
    }
}
