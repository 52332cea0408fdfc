/*
 * Fills the crop screen's option lists and wires up its views. It gathers the built-in options
 * plus one per entry of the crop asset file, and keeps the non-shape ones for display with the
 * default selected. It clears cached preview folders once, then sets up the tabs, the frame view
 * and the horizontal option list. All of this state is assigned to activity fields, which
 * CropItemClickListener and CropOptionAdapter read later.
 */
package app.ui.callback;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photoframe.image.BitmapFrameSource;
import app.data.DataStore;
import app.common.tools.basic.AssetUtils;
import common.util.FileCacheCleaner;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.CropOption;
import com.dalreno.shouzhang.data.model.CropInfo;
import com.dalreno.shouzhang.data.model.FileCrop;
import com.dalreno.shouzhang.ui.activity.CropActivity;
import com.draveto.module.photoframe.PhotoFrameView;

import app.media.JsonUtils;
import app.media.MediaUtils;

import java.io.File;
import java.util.List;

/**
 * Builds the crop screen once the preview bitmap exists; otherwise it closes the screen without an
 * animation, as onCreate does for a missing image path.
 */
public final class CropInitRunnable implements Runnable {

    public final CropActivity activity;

    public CropInitRunnable(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void run() {
        if (activity.previewBitmap == null) {
            activity.finishWithAnimation(false);
            return;
        }
        // The list is cleared first, so repeated runs do not duplicate options. The option built
        // with two flags is only added when the crop app is enabled, the same condition that hides
        // the tabs below.
        activity.cropOptions.clear();
        activity.cropOptions.add(new CropOption(true));
        if (MediaUtils.isCropAppEnabled()) {
            activity.cropOptions.add(new CropOption(true, true));
        }
        activity.cropOptions.add(new CropOption(false));
        JsonUtils jsonUtils = DataStore.jsonUtils();
        String string = AssetUtils.readAssetString("crop/crop.json");
        // The asset text passes through DataStore.decode before Gson parses it into the list of
        // crop entries.
        FileCrop fileCrop = jsonUtils.gson.fromJson(DataStore.decode(string), FileCrop.class);
        for (CropInfo data : fileCrop.getCropList()) {
            activity.cropOptions.add(new CropOption(data));
        }
        // Only options that are not shapes are listed, matching the photo frame tab that starts
        // selected. Every default option among them is marked selected.
        activity.visibleOptions.clear();
        for (CropOption item : activity.cropOptions) {
            if (!item.isShape()) {
                if (item.isDefault()) {
                    item.setSelect(true);
                }
                activity.visibleOptions.add(item);
            }
        }
        List<CropOption> cropOptionList = activity.visibleOptions;
        // The preference works as a one-time flag. The first run clears each visible option's
        // preview folder in the cache directory and then stores true, so later runs skip the
        // cleanup.
        boolean clearCache = DataStore.getInstance().preferences.getBoolean("KEY_CLEAR_CROP_CACHE", false);
        if (!clearCache) {
            for (CropOption cropOption : cropOptionList) {
                Context context = activity.self;
                String folder = cropOption.getPreview();
                File fileInCache = null;
                // The folder is created when missing. If the cache directory is unavailable or
                // creation fails, fileInCache stays null when it is handed to the cleaner.
                File dir = context.getCacheDir();
                if (dir != null) {
                    fileInCache = new File(dir, folder);
                    if (!fileInCache.isDirectory() && !fileInCache.mkdirs()) {
                        fileInCache = null;
                    }
                } else {
                    if (Log.isLoggable("Glide", Log.ERROR)) {
                        Log.e("Glide", "default disk cache dir is null");
                    }
                }

                FileCacheCleaner.clean(fileInCache);
            }
            DataStore.putBoolean("KEY_CLEAR_CROP_CACHE", true);
        }

        // Both tabs report clicks to the activity, and both are hidden when the crop app is
        // disabled.
        activity.leftTab = activity.findViewById(R.id.standard_crop);
        activity.rightTab = activity.findViewById(R.id.brush_crop);
        activity.leftTab.setOnClickListener(activity);
        activity.rightTab.setOnClickListener(activity);
        if (!MediaUtils.isCropAppEnabled()) {
            activity.leftTab.setVisibility(View.GONE);
            activity.rightTab.setVisibility(View.GONE);
        }
        activity.photoFrameView = activity.findViewById(R.id.photo_frame_view);
        // The frame view draws over the preview bitmap, which the early return has already checked
        // is non-null.
        activity.photoFrameView.setSourceImage(new BitmapFrameSource(activity.previewBitmap));
        activity.photoFrameView.scheduleInvalidate();

        activity.photoFrameTab = activity.findViewById(R.id.photo_frame);
        activity.shapeTab = activity.findViewById(R.id.shape);
        activity.photoFrameTab.setSelected(true);
        activity.shapeTab.setSelected(false);

        activity.recyclerView = activity.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        activity.recyclerView.setLayoutManager(linearLayoutManager);
        lib.divider.DecorBuilder builder = AssetUtils.createDecorBuilder(activity.context);
        builder.setBackgroundColor(R.color.transparent);
        // 17.5 dp is converted to pixels and used as the horizontal gap between items.
        int spanSize = MediaUtils.dpToPx(activity.self, 17.5f);
        builder.setSpacing(spanSize, 0);
        builder.build().attachTo(activity.recyclerView);
        // The adapter shares the activity's visibleOptions list, so changes to that list show
        // after notifyDataSetChanged. Taps on items go to CropItemClickListener.
        CropOptionAdapter cropOptionAdapter = new CropOptionAdapter(activity, activity.self,
                R.layout.recycler_view_crop_list, activity.visibleOptions);
        activity.adapter = cropOptionAdapter;
        cropOptionAdapter.itemClickListener = new CropItemClickListener(activity);
        activity.recyclerView.setAdapter(cropOptionAdapter);
        activity.findViewById(R.id.finish).setOnClickListener(activity);
        activity.photoFrameTab.setOnClickListener(activity);
        activity.shapeTab.setOnClickListener(activity);
    }
}
