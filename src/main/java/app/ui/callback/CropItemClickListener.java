/*
 * Reacts to a tap in the crop option list. It either hands off to the custom crop screen, or makes
 * the tapped option the only selected one and loads its frame into the photo frame view. It reads
 * the option lists, shape mode and views that CropInitRunnable stored on the activity.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalreno.shouzhang.data.CropOption;
import com.dalreno.shouzhang.data.model.CropInfo;
import com.dalreno.shouzhang.ui.activity.CropActivity;

import app.ui.recycler.DelegateRecyclerAdapter;

import app.util.AssetReader;
import app.photoframe.image.BitmapFrameSource;
import app.photoframe.shape.FrameShape;

import java.io.InputStream;

public class CropItemClickListener implements DelegateRecyclerAdapter.ItemEventListener {

    public final CropActivity activity;

    public CropItemClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
        // pos indexes visibleOptions, the list the adapter displays.
        CropOption cropOption = activity.visibleOptions.get(pos);
        // The custom option never becomes selected: it calls selectCropApp and leaves the current
        // selection unchanged.
        if (cropOption.isCustom()) {
            activity.selectCropApp("PathCropActivity");
            return;
        }
        // Tapping the option that is already selected does nothing, so the frame is not reloaded.
        if (cropOption.isSelect()) {
            return;
        }
        // Clearing across all of cropOptions, not just the visible ones, keeps a single selected
        // option even among entries hidden from the list.
        for (CropOption entry : activity.cropOptions) {
            entry.setSelect(false);
        }
        cropOption.setSelect(true);
        activity.adapter.notifyDataSetChanged();
        CropInfo cropInfo = cropOption.getCropInfo();
        // An option without crop info removes both the frame layout and the frame image.
        if (cropInfo == null) {
            activity.photoFrameView.setFrameLayout(null);
            activity.photoFrameView.setFrameImage(null);
            activity.photoFrameView.scheduleInvalidate();
        } else {
            String cropFile = cropOption.getPath();
            String imageFile = cropOption.getImg();
            // Shape mode uses only the layout file, copied from the assets into the cache, and
            // drops any frame image. Frame mode also loads the image asset.
            if (activity.isShapeMode) {
                String localLayoutPath = AssetReader.copyToCache(activity.getApplicationContext(),
                        String.format("crop/%s", cropFile));
                FrameShape shapeLayout = new FrameShape(localLayoutPath);
                activity.photoFrameView.setFrameImage(null);
                activity.photoFrameView.setFrameLayout(shapeLayout);
            } else {
                String assetPath = String.format("crop/%s", imageFile);
                Bitmap imageBitmap = null;
                try {
                    Bitmap decoded;
                    // Try-with-resources closes the stream. On any failure the error is logged,
                    // and a frame source wrapping a null bitmap is still set.
                    try (InputStream stream = activity.getAssets().open(assetPath)) {
                        decoded = BitmapFactory.decodeStream(stream);
                    }
                    imageBitmap = decoded;
                } catch (Exception e) {
                    Log.e("ImageUtils", "getBitmapFromAsset failed", e);
                }
                BitmapFrameSource frameImage = new BitmapFrameSource(imageBitmap);
                String localLayoutPath = AssetReader.copyToCache(activity.getApplicationContext(),
                        String.format("crop/%s", cropFile));
                FrameShape shapeLayout = new FrameShape(localLayoutPath);
                activity.photoFrameView.setFrameLayout(shapeLayout);
                activity.photoFrameView.setFrameImage(frameImage);
            }
            activity.photoFrameView.scheduleInvalidate();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int pos) {
        return false;
    }
}
