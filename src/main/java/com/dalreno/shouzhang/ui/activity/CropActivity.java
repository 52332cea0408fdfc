/*
 * Finishes an image step in one of three ways: it renders a chosen photo frame or shape onto the
 * selected local image, hands the image to an external crop app, or skips and returns the image
 * unchanged. It needs the EXTRA_SELECT_LOCAL_IMG_PATH extra and closes at once without it. The
 * rest of setup goes through ConfirmDialogHelper with CropImageTask and CropInitRunnable. The two
 * tabs filter cropOptions into visibleOptions. Every exit runs through finishWithResult, which
 * returns localImgPath with RESULT_OK.
 */
package com.dalreno.shouzhang.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import b.c.a.b.a0;
import b.c.a.b.i;
import b.c.a.b.j;
import app.data.DataStore;
import app.base.SimpleBaseActivity;
import app.base.AppConstants;
import app.ui.callback.CropImageTask;
import app.ui.callback.CropInitRunnable;
import app.accounts.dialog.LoadingDialog;
import app.accounts.dialog.ConfirmDialog;
import app.media.ConfirmDialogHelper;
import app.media.MediaUtils;
import app.ui.recycler.BaseDelegateAdapter;
import app.ui.widget.DebouncedClickListener;
import app.ui.callback.CropPhotoCallback;
import app.photoframe.FrameRenderTask;

import com.alipay.sdk.app.PayResultActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.CropOption;
import com.draveto.module.photoframe.PhotoFrameView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CropActivity extends SimpleBaseActivity implements View.OnClickListener {
    public static final String TAG = CropActivity.class.getSimpleName();

    /**
     * True while the shape tab is selected; onClick sets it when the tabs switch.
     */
    public boolean isShapeMode;
    /**
     * Path of the image being edited; read from the intent and replaced by the external crop app's
     * output file after a successful result.
     */
    public String localImgPath;
    public View photoFrameTab;
    public View shapeTab;
    public RecyclerView recyclerView;
    public BaseDelegateAdapter<CropOption> adapter;
    public PhotoFrameView photoFrameView;
    public Bitmap previewBitmap;
    public View leftTab;
    public View rightTab;

    /**
     * Full option list. The finish button scans this list, not visibleOptions, for the selection,
     * so an option selected under one tab still counts after switching tabs.
     */
    public List<CropOption> cropOptions = new ArrayList<>();
    /**
     * Subset of cropOptions shown for the current tab; it is cleared and refilled on every tab
     * switch.
     */
    public List<CropOption> visibleOptions = new ArrayList<>();

    /**
     * Back counts as choosing no frame. It logs the same "不使用" event as the back button and the
     * default option, then returns the unchanged path.
     */
    @Override
    public void onBackPressed() {
        HashMap<String, Object> values = new HashMap<>();
        values.put("name", "不使用");
        self.analytics.onEvent("um_event_cut_by_photo_frame", values);

        finishWithResult();
    }

    @Override
    public void onClick(View view) {
        // Tab clicks are handled before the double-click guard, so quick tab switches are never
        // dropped; only the action buttons under default pass through MediaUtils.isDoubleClick.
        switch (view.getId()) {
            case R.id.photo_frame: {
                // Clicking the tab that is already active returns early, so the list is not
                // rebuilt.
                if (photoFrameTab.isSelected()) {
                    return;
                }
                isShapeMode = false;
                photoFrameTab.setSelected(true);
                shapeTab.setSelected(false);

                // 显示【相框】
                visibleOptions.clear();
                // Frames are the options whose isShape is false. With options A (frame), B (shape)
                // and C (frame), this tab shows A and C and the shape tab shows B.
                for (CropOption cropOption : cropOptions) {
                    if (!cropOption.isShape()) {
                        visibleOptions.add(cropOption);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }

            case R.id.shape: {
                if (shapeTab.isSelected()) {
                    return;
                }
                isShapeMode = true;
                photoFrameTab.setSelected(false);
                shapeTab.setSelected(true);

                // 显示【形状】
                visibleOptions.clear();
                for (CropOption cropOption : cropOptions) {
                    if (cropOption.isShape()) {
                        visibleOptions.add(cropOption);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }

            default:
                if (MediaUtils.isDoubleClick()) {
                    return;
                }
                // Second switch on the same id, reached only after the double-click check passes.
                switch (view.getId()) {
                    case R.id.standard_crop:
                        // This name is later passed to startCropApp, where it becomes the type of
                        // the launch intent.
                        selectCropApp("StandardCropActivity");
                        break;
                    case R.id.brush_crop:
                        selectCropApp("BrushCropActivity");
                        break;

                    case R.id.finish: {
                        // If several options report isSelect, the first one in cropOptions order
                        // wins.
                        CropOption selectedOption = null;
                        for (CropOption option : cropOptions) {
                            if (option.isSelect()) {
                                selectedOption = option;
                                break;
                            }
                        }

                        if (selectedOption == null) {
                            ToastUtils.a("请选择一个相框或者形状");
                            return;
                        }
                        // The default option means no frame. As with back, the original image is
                        // returned without rendering.
                        if (selectedOption.isDefault()) {
                            HashMap<String, Object> values = new HashMap<>();
                            values.put("name", "不使用");
                            self.analytics.onEvent("um_event_cut_by_photo_frame", values);

                            finishWithResult();
                            return;
                        }

                        // VIP options are logged and rendering waits until showAdGate runs the
                        // callback. The lambda needs the effectively final copy because
                        // selectedOption is reassigned above.
                        if (selectedOption.isVip()) {
                            // 广告
                            DataStore.logEvent(String.format("%s|%s", "crop", selectedOption.getPreview()));
                            CropOption finalSelectedOption = selectedOption;
                            showAdGate("ad_reward_vip_resource", () -> {
                                cropWithOption(finalSelectedOption);
                            });
                        } else {
                            cropWithOption(selectedOption);
                        }
                        break;
                    }
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup stops here when hasIntentExtras reports false.
        if (!hasIntentExtras()) {
            return;
        }

        Intent intent = getIntent();
        boolean valid = false;
        if (intent != null) {
            localImgPath = intent.getStringExtra("EXTRA_SELECT_LOCAL_IMG_PATH");
            if (!TextUtils.isEmpty(localImgPath)) {
                valid = true;
            }
        }

        // A missing or empty path closes the activity before any layout is set.
        if (!valid) {
            finishWithAnimation(false);
            return;
        }
        j.g(3, TAG, localImgPath);

        setContentView(R.layout.activity_crop);

        PayResultActivity.b_2.Y(this, getResources().getColor(R.color.app_text_bg));
        setBackButtonListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                HashMap<String, Object> values = new HashMap<>();
                values.put("name", "不使用");
                self.analytics.onEvent("um_event_cut_by_photo_frame", values);

                finishWithResult();
            }
        });

        ConfirmDialogHelper.show(self, new CropImageTask(this), new CropInitRunnable(this));
    }

    /**
     * Targets an explicit IndexActivity inside the given package and sends a cached copy of
     * localImgPath as data. It uses request code 7 so that onActivityResult picks up the output.
     * Any exception, such as a missing activity, is printed and nothing is started.
     */
    public final void startCropApp(String cropActivityName, String packageName) {
        try {
            Intent intent = new Intent();
            final ComponentName componentName = new ComponentName(packageName, String.format("%s.%s", packageName, "IndexActivity"));
            intent.setComponent(componentName);

            // The image is copied into the cache first, so the crop app gets a URI for that copy,
            // not for the original path.
            File cacheFile = MediaUtils.cacheImageFile(self, localImgPath);
            Uri uri = null;
            // When this check is false, uri stays null and the intent carries only a type.
            if (a0.g(cacheFile)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = i.h().getPackageName() + ".utilcode.fileprovider";
                    uri = FileProvider.getUriForFile(i.h(), authority, cacheFile);
                } else {
                    uri = Uri.fromFile(cacheFile);
                }
            }
            intent.setDataAndType(uri, cropActivityName);
            intent.putExtra("disable_ads", true);
            // Gives the receiving app read access to the content URI for this launch.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(intent, 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the first installed package from MediaUtils.getCropAppPackageNames, or from
     * AppConstants.cropPackages when that list is null or empty. getPackageInfo throws for a
     * package that is not installed, so the first call that returns decides the package.
     */
    public final void selectCropApp(String cropActivityName) {
        String pkgName = null;
        List<String> packageNames = MediaUtils.getCropAppPackageNames();
        if (packageNames != null && !packageNames.isEmpty()) {
            for (String packageName : packageNames) {
                try {
                    InitApp.appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    pkgName = packageName;
                    break;
                } catch (Exception ignore) {
                }
            }
        } else {
            for (String packageName : AppConstants.cropPackages) {
                try {
                    InitApp.appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    pkgName = packageName;
                    break;
                } catch (Exception ignore) {
                }
            }
        }

        // When no crop app is installed, a dialog offers to open the app store page instead.
        if (TextUtils.isEmpty(pkgName)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(self, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onRightClick(ConfirmDialog dialog) {
                    dialog.dismiss();

                    // Offers the first candidate from the same list source used for the lookup
                    // above.
                    String downloadPkgName = null;
                    List<String> packageNames = MediaUtils.getCropAppPackageNames();
                    if (packageNames != null && !packageNames.isEmpty()) {
                        downloadPkgName = packageNames.get(0);
                    } else {
                        downloadPkgName = AppConstants.cropPackages[0];
                    }

                    // 打开应用市场下载页
                    try {
                        Uri uri = Uri.parse("market://details?id=" + downloadPkgName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        self.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLeftClick(ConfirmDialog dialog) {
                    dialog.dismiss();
                }
            });
            confirmDialog.messageView.setText("此功能需要借助指定app完成，请前往应用市场下载。");
            confirmDialog.rightButton.setText("前往");
            confirmDialog.show();
        } else {
            // Brush mode is logged and gated behind showAdGate; any other mode starts the crop app
            // right away.
            if (Objects.equals(cropActivityName, "BrushCropActivity")) {
                DataStore.logEvent(String.format("%s|%s", "crop", "crop_app"));
                final String finalPkgName = pkgName;
                showAdGate("ad_reward_vip_resource", () -> {
                    startCropApp(cropActivityName, finalPkgName);
                });
                return;
            }

            startCropApp(cropActivityName, pkgName);
        }
    }

    /**
     * Analytics failures are swallowed so they never block cropping. The frame view is rendered on
     * AsyncTask's shared executor with the application context, and CropPhotoCallback receives the
     * loading dialog shown here.
     */
    public final void cropWithOption(CropOption selectedOption) {
        try {
            HashMap<String, Object> values = new HashMap<>();
            values.put("name", selectedOption.getPreview());
            self.analytics.onEvent("um_event_cut_by_photo_frame", values);
        } catch (Exception ignore) {
        }

        LoadingDialog loadingDialog = new LoadingDialog(self);
        loadingDialog.show();
        Context applicationContext = getApplicationContext();
        AsyncTask.execute(new FrameRenderTask(photoFrameView, applicationContext, new CropPhotoCallback(this, loadingDialog)));
    }

    /**
     * This is the exit for every path. RESULT_OK is sent even when the user skipped, so the result
     * code alone does not mean the image changed; EXTRA_CROP_LOCAL_IMG_PATH always carries the
     * current path.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_CROP_LOCAL_IMG_PATH", localImgPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 7 from startCropApp is handled. A cancelled crop, null data, or a
        // missing file leaves the activity open with localImgPath unchanged.
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    File imgFile = i.y(uri);
                    // localImgPath is replaced only when the resolved file exists.
                    if (imgFile != null && imgFile.exists()) {
                        localImgPath = imgFile.getAbsolutePath();
                        finishWithResult();
                    }
                }
            }
        }
    }
}
