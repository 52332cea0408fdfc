/*
 * Shows straight-line styles in a two-column grid and routes taps to StraightLineClickListener.
 * Android calls onCreateView, which only inflates the layout, and then onViewCreated.
 * onViewCreated finds the RecyclerView, sets the grid layout and spacing decoration, builds the
 * adapter over items and attaches the click listener. It starts loading through
 * ConfirmDialogHelper.show only after all of that.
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

import app.base.BaseFragment;
import app.media.ConfirmDialogHelper;
import app.ui.recycler.BaseDelegateAdapter;
import app.common.tools.basic.AssetUtils;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.StraightLineInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of straight-line styles. The items and files lists are filled by StraightLoader and
 * StraightRefresher through ConfirmDialogHelper.show.
 */
public class StraightLineFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public BaseDelegateAdapter<StraightLineInfo> adapter;
    /**
     * Backs the adapter, and StraightLineClickListener reads it by tap position, so entries must
     * keep the order shown on screen.
     */
    public List<StraightLineInfo> items = new ArrayList<StraightLineInfo>();
    public List<File> files = new ArrayList<File>();

    /**
     * Only inflates the layout, because view lookups wait for onViewCreated, which Android calls
     * after this returns.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_line, container,
                false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        lib.divider.DecorBuilder builder = AssetUtils.createDecorBuilder(context);
        builder.setBackgroundColor(R.color.transparent);
        // The first spacing argument is 18.5 dp converted to pixels, and the second is zero.
        builder.setSpacing(AssetUtils.dpToPx(18.5f), 0);
        builder.build().attachTo(recyclerView);

        adapter = new StraightAdapter(this, activity, R.layout.recycler_view_hand_list, items);
        recyclerView.setAdapter(adapter);
        // The listener is attached before loading starts, so it is in place by the time any items
        // appear.
        adapter.itemClickListener = new StraightLineClickListener(this);

        // Loading is started last, once the adapter and listener exist, so whatever the loader and
        // refresher do to items has an adapter to show it.
        ConfirmDialogHelper.show(activity, new StraightLoader(this), new StraightRefresher(this));
    }

}
