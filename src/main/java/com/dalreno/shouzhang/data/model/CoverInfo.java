/*
 * Describes one cover choice and hides which source backs it: the name and identity getters check
 * the local flag, then the bundled cover, then the remote item, and fall back to an empty string.
 * The constructors derive the VIP flag from the source, while setLocal and setCover leave it
 * alone. showOrigImg draws the full image and fetches remote ones through Glide as a file; into
 * only asks the remote item for its preview.
 */
package com.dalreno.shouzhang.data.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import b.c.a.b.f_2;
import app.remotedata.RemoteItem;

import com.alipay.sdk.app.PayResultActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.gcssloop.widget.RCImageView;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * A cover comes from one of three sources: a bundled FileCover.Cover, a remote RemoteItem, or a local
 * file (isLocal). The getters check them in the order local, cover, remote.
 */
public class CoverInfo implements Serializable {
    private FileCover.Cover cover;
    private RemoteItem remoteData;
    private boolean isVip;
    private boolean isLocal;
    private String localFilePath;
    /**
     * Transient, so a deserialized instance always starts with false here.
     */
    private transient boolean isUsed;

    /**
     * Only reached through local(); a local cover is always VIP and leaves cover and remoteData
     * null.
     */
    private CoverInfo(boolean isLocal) {
        this.isLocal = isLocal;
        if (isLocal) {
            this.isVip = true;
        }
    }

    public static CoverInfo local() {
        return new CoverInfo(true);
    }

    /**
     * Expects a non-null cover whose default and free flags are set, since both Boolean values are
     * unboxed here; a non-free cover becomes VIP.
     */
    public CoverInfo(FileCover.Cover cover) {
        this.cover = cover;
        if (cover.getDefault()) {
            this.isUsed = true;//默认背景初始化使用
        }
        isVip  = !cover.getFree();
    }

    /**
     * A null item is accepted and leaves isVip false; the instance is never local.
     */
    public CoverInfo(RemoteItem remoteItem){
        this.remoteData = remoteItem;
        if(this.remoteData!=null){
            this.isVip = this.remoteData.vip;
        }
        this.isLocal = false;
    }

    public String getDisplayNameInCoverList() {
        if (isLocal) {
            return "本地图片";
        }

        if (cover != null) {
            String name = cover.getTitle();
            // Full-width parentheses wrap the default tag, so a title "Kraft" shows as
            // "Kraft（默认）".
            if (cover.getDefault()) {
                name = String.format("%s（%s）", name, "默认");
            }
            return name;
        }

        if (remoteData != null) {
            String name = remoteData.name;
            // A remote item gets the same default tag only when its original MD5 equals this fixed
            // value.
            if("96e76d48876f94638435f8828e8d4c82".equals(remoteData.getOriginalMd5())) {
                name = String.format("%s（%s）", name, "默认");
            }
            return name;
        }

        return "";
    }

    /**
     * Local covers and covers with no source both yield an empty string, so the identity cannot
     * tell them apart.
     */
    public String getCoverIdentity(){
        // 每个远程配置使用唯一标识加以区分

        if(isLocal){
            return "";
        }

        if(cover!=null){
            return cover.getFileName();
        }
        if(remoteData!=null){
            return remoteData.getOriginalMd5();
        }

        return "";
    }

    /**
     * Same branches as getCoverIdentity, except that a remote item gives its file field instead of
     * its original MD5.
     */
    @Deprecated
    public String getFileName(){
        if(isLocal){
            return "";
        }

        if(cover!=null){
            return cover.getFileName();
        }
        if(remoteData!=null){
            return remoteData.file;
        }

        return "";
    }

    public String getSimpleName(){
        if(isLocal){
            return "本地图片";
        }

        if(cover!=null){
            return cover.getDefault()?"默认":cover.getTitle();
        }

        if(remoteData!=null){
            return remoteData.name;
        }

        return "";
    }

    /**
     * The remote name wins whenever remoteData is set, even if a cover exists; otherwise every
     * ".png" is removed from the cover file name, so "paper.png" gives "paper", and with neither
     * source the value is empty. The local flag is not checked.
     */
    public String getUmEventValue(){
        String coverValue = cover!=null?cover.getFileName().replace(".png",""):"";
        return remoteData!=null?remoteData.name:coverValue;
    }

    public RemoteItem getRemoteData(){
        return remoteData;
    }

    /**
     * Returns at once without loading anything: a file Uri for the local path, the remote item's
     * local Uri resolved with the application context, or Uri.EMPTY, which a bundled cover also
     * gets.
     */
    public Uri loadOrigImgByAsync() {
        if(isLocal()){
            return Uri.fromFile(new File(getLocalFilePath()));
        }
        final RemoteItem remoteData = getRemoteData();
        if(remoteData != null){
            return remoteData.getLocalUri(InitApp.appContext);
        }
        return Uri.EMPTY;
    }

    /**
     * Switching to a remote item also clears the local flag; a null item leaves isVip as it was.
     */
    public void setRemoteData(RemoteItem remoteData) {
        this.remoteData = remoteData;
        if(this.remoteData!=null){
            this.isVip  = this.remoteData.vip;
        }
        this.isLocal = false;
    }

    /**
     * 展示用图片
     */
    public void showOrigImg(Context context, RCImageView imageView) {
        // Glide refuses to start a load for a destroyed Activity, so the call is dropped before it
        // reaches Glide.
        if(context instanceof Activity && ((Activity) context).isDestroyed()){
            return;
        }

        // The listener and target below hold the context only weakly and stop early once it has
        // been collected.
        final WeakReference<Context> reference = new WeakReference<>(context);
        if(reference.get()==null){
            return;
        }

        if(isLocal()){
            Glide.with(reference.get())
                    .load(getLocalFilePath())
                    .into(imageView);
        }else {
            final RemoteItem remoteData = getRemoteData();

            Context context2 = reference.get();
            RequestManager requestManager = Glide.with(context2);
            RequestBuilder<File> glideRequest;
            // Requested as a File so the downloaded file can be passed on in onResourceReady and
            // read in setResource.
            glideRequest = requestManager.as(File.class);
            // The options live in a static field that is built on first use and shared by later
            // calls; they skip the memory cache.
            if (b.d.a.q.h_2.A == null) {
                RequestOptions requestOptions = new RequestOptions()
                        .skipMemoryCache(true);
                // autoClone makes later changes made through the shared options work on a copy
                // instead of altering this instance.
                requestOptions.autoClone();
                b.d.a.q.h_2.A = requestOptions;
            }
            // The one-element array holds the request once it is built.
            final RequestBuilder<File>[] madeRequest = new RequestBuilder[]{
            glideRequest.apply(b.d.a.q.h_2.A)
            .placeholder(R.drawable.picture_image_placeholder)
                    .load(remoteData.getOriginalUrl())
                    .listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    if(reference.get()==null){
                        return false;
                    }
                    // For MD5 "abc" the name is "remotedata/rd/abc"; it goes with the application
                    // context to b.n.a.l.a_2.c, whose result is passed to f_2.a with the
                    // downloaded file.
                    final String cacheName = new StringBuilder("remotedata/rd/")
                            .append(remoteData.getOriginalMd5()).toString();
                    final Context applicationContext = reference.get().getApplicationContext();
                    f_2.a(resource,
                            b.n.a.l.a_2.c(applicationContext,
                                    cacheName));
                    return false;
                }
            })};
            madeRequest[0].into(new ImageViewTarget<File>(imageView){

                @Override
                public void setResource(@Nullable File resource) {
                    if(reference.get()==null){
                        return;
                    }

                    // The bitmap returned for the file is set directly on the wrapped view.
                    final Bitmap bitmap = PayResultActivity.b_2.Q(resource);
                    this.view.setImageBitmap(bitmap);
                }
            });
        }
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public FileCover.Cover getCover() {
        return cover;
    }

    /**
     * Local covers are never default; otherwise a bundled cover must be present and carry a
     * default flag, since that flag is read and unboxed.
     */
    public boolean isDefault() {
        return isLocal?false:cover.getDefault();
    }

    public boolean isVip(){
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setCover(FileCover.Cover cover) {
        this.cover = cover;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /**
     * Only remote covers load a preview; for local or bundled covers the view is left unchanged.
     */
    public void into(ImageView imageView){
        if(this.remoteData!=null){
            this.remoteData.loadPreview(imageView);
        }
    }
}
