/*
 * Shows tapes in a two-column grid using TapesAdapter and TapeClickListener. Android calls
 * onCreateView to inflate the tapes layout and then onViewCreated. onViewCreated sets the grid,
 * spacing, adapter and listener, and only then starts loading through ConfirmDialogHelper.show
 * with a TapesLoader and a TapesRefresher.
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
import com.dalreno.shouzhang.data.model.TapesInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TapesFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public BaseDelegateAdapter<TapesInfo> adapter;
    /**
     * Passed to the adapter and read by TapeClickListener by tap position.
     */
    public List<TapesInfo> items = new ArrayList<TapesInfo>();
    /**
     * TapesAdapter.convert reads this by the same position as items, so the two lists must stay
     * aligned.
     */
    public List<File> files = new ArrayList<File>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        lib.divider.DecorBuilder builder = AssetUtils.createDecorBuilder(context);
        builder.setBackgroundColor(R.color.transparent);
        builder.setSpacing(AssetUtils.dpToPx(18.5f), 0);
        builder.build().attachTo(recyclerView);

        // The adapter is given this fragment because convert reads files and activity from it.
        adapter = new TapesAdapter(this, activity, R.layout.recycler_view_hand_list, items);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new TapeClickListener(this);

        // Loading starts only after the adapter and listener are set.
        ConfirmDialogHelper.show(activity, new TapesLoader(this), new TapesRefresher(this));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_tapes, container, false);

        return view;
    }

}
