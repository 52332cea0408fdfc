/*
 * Describes one downloadable item parsed from JSON: a full-size original identified by URL, MD5
 * and size, and a preview image identified by URL and MD5. loadPreview chooses a Glide request
 * manager for the target view's host and loads the preview, preferring a bundled asset named by
 * the preview MD5 over the network URL. download and getLocalUri resolve the original in the same
 * order: a cached file, then a bundled asset copied into the cache, then a DownloadThread.
 * download runs that thread in the background, reports through callbacks on the UI thread and sets
 * the downloading flag, while getLocalUri blocks.
 */
package app.remotedata;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.util.Util;
import com.dalreno.shouzhang.R;

import java.io.File;
import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AssetReader;
import app.util.StringUtils;
import app.common.tools.basic.AssetUtils;

public class RemoteItem implements Serializable {
    /**
     * Gson maps these JSON keys when it deserializes the item, and parseJson reads the same keys
     * by hand.
     */
    @com.google.gson.annotations.SerializedName("original_url")
    private String originalUrl;
    @com.google.gson.annotations.SerializedName("original_md5")
    private String originalMd5;
    @com.google.gson.annotations.SerializedName("original_size")
    private long originalSize;
    @com.google.gson.annotations.SerializedName("preview_url")
    private String previewUrl;
    @com.google.gson.annotations.SerializedName("preview_md5")
    private String previewMd5;

    public String name;
    public String file;

    public String localPath = "";
    public boolean vip = false;
    public boolean vipOnly = false;

    /**
     * Set by download after it starts a thread and cleared from that thread's finish callback;
     * while true, a download call that finds no cache file or asset returns -1 without calling
     * back.
     */
    public boolean downloading = false;

    /**
     * Picks a request manager tied to the lifecycle of whatever hosts the view. It prefers the
     * nearest fragment, then the activity, and falls back to the application context when there is
     * no activity or when the first Util.isOnBackgroundThread() check passes.
     */
    public void loadPreview(ImageView targetImageView) {
        b.d.a.n.p retriever = b.d.a.b_2.c(targetImageView.getContext());
        RequestManager requestManager;
        // Off the main thread the host lookup is skipped entirely and the application context is
        // passed on instead.
        if (!Util.isOnBackgroundThread()) {
            // Throws NullPointerException with this message if the view has no context.
            Objects.requireNonNull(targetImageView.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = b.d.a.n.p.a(targetImageView.getContext());
            // When no activity is found for the context, the load falls to the application context
            // below.
            if (activity != null) {
                boolean isFragmentActivity = activity instanceof FragmentActivity;
                Fragment supportFragment = null;
                android.app.Fragment fragment = null;
                if (isFragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    retriever.g.clear();
                    b.d.a.n.p.c(fragmentActivity.getSupportFragmentManager().getFragments(), retriever.g);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    // Walk up the view tree to find the fragment hosting the view
                    for (View current = targetImageView; !current.equals(content); current = (View) current.getParent()) {
                        supportFragment = retriever.g.get(current);
                        if (supportFragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    // Cleared again after the walk so nothing gathered for this view is kept
                    // between calls.
                    retriever.g.clear();
                    if (supportFragment != null) {
                        // A fragment that is found but has no context fails fast with this
                        // message.
                        Objects.requireNonNull(supportFragment.getContext(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (Util.isOnBackgroundThread()) {
                            requestManager = retriever.f(supportFragment.getContext().getApplicationContext());
                        } else {
                            if (supportFragment.getActivity() != null) {
                                retriever.j_2.a(supportFragment.getActivity());
                            }
                            FragmentManager childFragmentManager = supportFragment.getChildFragmentManager();
                            requestManager = retriever.k(supportFragment.getContext(), childFragmentManager, supportFragment, supportFragment.isVisible());
                        }
                    } else {
                        // No fragment hosts the view, so the activity itself is used.
                        requestManager = retriever.g(fragmentActivity);
                    }
                } else {
                    // The same walk for platform fragments, taken when the activity is not a
                    // FragmentActivity.
                    retriever.h.clear();
                    retriever.b(activity.getFragmentManager(), retriever.h);
                    View content = activity.findViewById(android.R.id.content);
                    // Walk up the view tree to find the fragment hosting the view
                    for (View current = targetImageView; !current.equals(content); current = (View) current.getParent()) {
                        fragment = retriever.h.get(current);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.h.clear();
                    if (fragment == null) {
                        requestManager = retriever.e(activity);
                    } else {
                        // Unlike the support branch, an unattached platform fragment throws
                        // IllegalArgumentException rather than NullPointerException.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!Util.isOnBackgroundThread()) {
                            if (fragment.getActivity() != null) {
                                retriever.j_2.a(fragment.getActivity());
                            }
                            android.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                requestManager = retriever.f(targetImageView.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.f(targetImageView.getContext().getApplicationContext());
        }

        // Bundled previews live under remotedata/rp/ named by previewMd5, so an item whose preview
        // ships with the app is loaded from that asset instead of previewUrl.
        String assetPath = StringUtils.newBuilder("remotedata/rp/").append(previewMd5).toString();
        Uri uri;
        if (AssetReader.exists(targetImageView.getContext(), assetPath)) {
            uri = AssetReader.assetUri(assetPath);
        } else {
            uri = Uri.parse(previewUrl);
        }

        // The placeholder shows until the load completes, and a new load into a recycled view
        // replaces the earlier request for that view.
        requestManager.asDrawable()
                .load(uri)
                .placeholder(R.drawable.remotedata_ic_loading)
                .into(targetImageView);
    }

    public String getOriginalMd5() {
        return originalMd5;
    }

    public interface DownloadCallback {
        void onProgress(long progress, long total);
        void onStart();
        boolean isCancelled();
        void onSuccess(Uri uri);
    }

    /**
     * Returns 0 when onSuccess has already been called before returning. Returns -1 when the
     * result arrives later, or not at all from this call if a download is already running. Lookup
     * order: the cached file for remotedata/rd/ plus originalMd5, then the bundled asset at that
     * path, then a network download into the cache file.
     */
    public int download(final Activity activity, final DownloadCallback callback) {
        String assetPath = StringUtils.newBuilder("remotedata/rd/").append(originalMd5).toString();

        // The cache location is resolved whether or not the file exists yet; getLocalUri uses the
        // same path, so either method fills the cache for the other.
        final File cacheFile = AssetReader.getFile(activity.getApplicationContext(), assetPath);
        if (cacheFile.exists()) {
            callback.onSuccess(Uri.fromFile(cacheFile));
            return 0;
        } else if (AssetReader.exists(activity.getApplicationContext(), assetPath)) {
            // The asset is copied into the cache, yet the URI reported is the asset's, so the copy
            // serves only later calls.
            AssetUtils.copyAsset(assetPath, cacheFile.getPath());
            callback.onSuccess(AssetReader.assetUri(assetPath));
            return 0;
        } else if (downloading) {
            return -1;
        } else {
            // originalSize is passed to the thread and is 1048576 bytes when the JSON omits it.
            DownloadThread thread = new DownloadThread(originalUrl, cacheFile, originalSize, new DownloadThread.DownloadCallback() {
                @Override
                public void onStart() {
                    // Progress and start callbacks are posted to the activity's UI thread;
                    // isCancelled below is instead called straight from the download thread, so
                    // the caller's answer must be readable there.
                    activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onStart();
                            }
                        });
                }

                @Override
                public void onContentReady() {

                }

                @Override
                public void onProgress(final long progress, final long total) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(progress, total);
                        }
                    });
                }

                @Override
                public boolean isCancelled() {
                    return callback.isCancelled();
                }

                @Override
                public void onFinished(int result) {
                    // Completion goes through FileCompleteRunnable on the UI thread with the
                    // thread's result and the cache file; the flag is cleared at once on the
                    // download thread, possibly before that runnable runs.
                    activity.runOnUiThread(new FileCompleteRunnable(result, callback, cacheFile));
                    downloading = false;
                }
            });
            thread.start();

            downloading = true;

            return -1;
        }
    }

    /**
     * Resolves the original in the same order as download but returns a URI directly: if neither
     * the cache nor an asset has it, run rather than start is invoked, so the download happens on
     * the calling thread and the caller waits for all of it.
     */
    public Uri getLocalUri(Context context) {
        String assetPath = StringUtils.newBuilder("remotedata/rd/").append(originalMd5).toString();
        File cacheFile = AssetReader.getFile(context.getApplicationContext(), assetPath);

        if (cacheFile.exists()) {
            return Uri.fromFile(cacheFile);
        } else if (AssetReader.exists(context.getApplicationContext(), assetPath)) {
            AssetUtils.copyAsset(assetPath, cacheFile.getPath());
            // As in download, the asset's URI is returned, not the copy's.
            return AssetReader.assetUri(assetPath);
        } else {
            DownloadThread thread = new DownloadThread(originalUrl, cacheFile, originalSize, new DownloadThread.DownloadCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onContentReady() {

                }

                @Override
                public void onProgress(final long progress, final long total) {
                }

                @Override
                public boolean isCancelled() {
                    return false;
                }

                @Override
                public void onFinished(int result) {
                }
            });
            thread.run();

            // The result code is not checked here; the URI names the cache path whatever the
            // outcome.
            return Uri.fromFile(cacheFile);
        }
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * Fills the fields from one JSON object; a null object leaves everything unchanged. The four
     * URL and MD5 keys are required, and getString throws JSONException if one is missing, which
     * can leave earlier fields already overwritten.
     */
    public void parseJson(JSONObject jsonItem) throws JSONException {
        if (jsonItem == null) {
            return;
        }
        this.originalUrl = jsonItem.getString("original_url");
        this.originalMd5 = jsonItem.getString("original_md5");
        // A missing size defaults to 1024 * 1024 = 1048576 bytes.
        this.originalSize = jsonItem.has("original_size") ? jsonItem.getLong("original_size") : 1024 * 1024;
        this.previewUrl = jsonItem.getString("preview_url");
        this.previewMd5 = jsonItem.getString("preview_md5");
        // Without a vip key the current value stays, which is false for a new item, whereas
        // vip_only resets to false when absent.
        if (jsonItem.has("vip")) {
            this.vip = jsonItem.getBoolean("vip");
        }
        this.vipOnly = jsonItem.optBoolean("vip_only");

        // optString yields an empty string, not null, for missing keys.
        this.name = jsonItem.optString("name");
        this.file = jsonItem.optString("file");
    }
}
