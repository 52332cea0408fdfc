/*
 * Hosts the journal-page editor: a PageDocument drawn in an EditView, to which the user adds
 * photos, stickers, text, handwriting, tape and line layers, changes the background and adds or
 * removes pages. Pickers are started with request codes 2 (stickers), 3 (background) and 4
 * (paint), and onActivityResult turns their extras into new layers on canvas. A result with code 6
 * is also accepted and turned into a photo layer. All buttons route through one onClick whose
 * first switch runs on every tap and whose second switch only runs after the double-click check. A
 * non-null currentLayer marks hand or line painting mode, which hides the main tab bar and save
 * button until finishHandPaint or finishLinePaint clears it.
 */
package com.dalreno.shouzhang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.sticker.render.BaseLayer;
import app.sticker.render.BgGenerator;
import app.sticker.render.PageDocument;
import app.sticker.render.StickerRenderState;
import app.sticker.render.background.ImageBackground;
import app.annotation.brush.BrushStyle;
import app.annotation.brush.ElementBrushStyle;
import app.annotation.brush.HandwritingLayer;
import app.annotation.brush.PenBrushStyle;
import app.annotation.brush.StraightLineStyle;
import app.annotation.brush.TapeStyle;
import text.content.TextContent;
import app.sticker.render.source.ImageSource;
import app.sticker.StickerLayer;
import app.layer.text.MutableTextLayer;
import app.layer.text.TextLayoutInfo;
import app.common.tools.basic.AssetUtils;
import app.permission.PermissionLauncher;
import app.permission.PermissionRequest;
import app.util.StringUtils;
import app.base.SimpleBaseActivity;
import app.ui.callback.EditAccountsInfoCallback;
import app.ui.callback.EditAccountsDocumentSetupTask;
import app.ui.callback.EditAccountsInvalidateListener;
import app.ui.callback.EditAccountsRedrawListener;
import app.ui.callback.EditAccountsSeekBarListener;
import app.ui.callback.EditAccountsSeekListener;
import app.ui.callback.EditAccountsSubmitTask;
import app.ui.callback.EditAccountsTextListener;
import app.ui.callback.EditPermissionCallback;
import app.ui.callback.EditSeekBarListener;
import app.ui.callback.LoadAccountGroupsTask;
import app.accounts.dialog.ConfirmDialog;
import app.accounts.dialog.EditTextStickerFragment;
import app.accounts.dialog.SaveAccountsDialog;
import app.paint.pick.ColorPickerFragment;
import app.ui.widget.DebouncedClickListener;
import app.media.ConfirmDialogHelper;
import app.media.MediaUtils;
import app.common.Logger;
import app.data.DataStore;

import com.alipay.sdk.app.PayResultActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.WriteAccountsFromGroupEvent;
import com.dalreno.shouzhang.data.model.HandInfo;
import com.dalreno.shouzhang.data.model.LineInfo;
import com.dalreno.shouzhang.data.model.StraightLineInfo;
import com.dalreno.shouzhang.data.model.TapesInfo;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.draveto.module.editview.EditView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for every button it binds, receives picked colors from the line
 * color picker, and acts as the host of its PageDocument.
 */
public class EditAccountsActivity extends SimpleBaseActivity implements View.OnClickListener, ColorPickerFragment.OnColorSelectedListener, PageDocument.DocumentHost {

    public static final String TAG = EditAccountsActivity.class.getSimpleName();
    public EditView editView;
    public PageDocument canvas;
    /**
     * Group identifier taken from the sticky WriteAccountsFromGroupEvent; stays null when no such
     * event was posted.
     */
    public String groupUuid;
    /**
     * Read from the "extra_mode" extra, default 0; the value 3 makes onCreate keep the account
     * title and makes a cancelled exit log an analytics event with it.
     */
    public int mode;
    /**
     * Set only when mode is 3, from the parsed account.
     */
    public String title;
    public AccountsTable accounts;
    public View tabBar;
    public View tabMain, tabText, tabSticker;
    public View saveButton;
    public View stickerLayerTab, textLayerTab, handLayerTab, layerLayout;
    public View pageLayout;
    public View angleLayout, angleCustomLayout;
    public TextView angleValueText;
    public SeekBar angleSeekBar; // 自定义角度SeekBar
    public View tabHand;
    /**
     * The handwriting layer being drawn; non-null exactly between entering hand or line mode from
     * a paint result and the matching finish call, and onBackPressed ignores back while it is set.
     */
    public HandwritingLayer currentLayer;
    public SeekBar handSeekBar;
    public View handTab, lineTab;
    public SeekBar lineSeekBar;
    public View lineColorPanel, lineStylePanel;
    public FrameLayout lineColorContainer;
    public View lineColorTab, lineStyleTab;
    /**
     * Created on the first selection of the line color tab and reused after that; finishLinePaint
     * removes it and sets it back to null so the next line session adds a new one.
     */
    public ColorPickerFragment colorFragment;
    /**
     * Reused when already built; while null, both save paths build the save flow through
     * ConfirmDialogHelper instead.
     */
    public SaveAccountsDialog saveDialog;
    public View tabStickerAngle, tabTextAngle, tabHandAngle;
    public List<AccountsGroupTable> groupList;
    public int pendingCode = 0;

    // For receiving permission request result
    public final PermissionLauncher permissionRequester = new PermissionLauncher(this);


    @Override
    public void onColorSelected(int paintType, int color) {
        if (currentLayer != null) {
            final BrushStyle brush = currentLayer.brushStyle;
            if (brush instanceof PenBrushStyle) {
                ((PenBrushStyle) brush).color = color;
            } else if (brush instanceof StraightLineStyle) {
                ((StraightLineStyle) brush).color = color;
            }
        }
    }

    public final void confirmExit(boolean canDismiss) {
        // A true result from the rate check skips the save prompt entirely.
        if (checkRateCondition("rate_condition_exit_edit_note")) {
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(self, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onLeftClick(ConfirmDialog dialog) {
                // 取消
                if (mode == 3) {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("title", title);
                    // Only templates opened in mode 3 report this event, carrying the title kept
                    // in onCreate.
                    analytics.onEvent("um_event_account_from_temp_cancel_count", params);
                }

                dialog.dismiss();
                backWithAnimation(true);
            }

            @Override
            public void onRightClick(ConfirmDialog dialog) {
                // 保存
                dialog.dismiss();
                // First save builds the dialog through the helper with a group-loading task and a
                // submit task; later saves show the already built dialog again.
                if (saveDialog == null) {
                    ConfirmDialogHelper.show(EditAccountsActivity.this, new LoadAccountGroupsTask(EditAccountsActivity.this), new EditAccountsSubmitTask(EditAccountsActivity.this));
                } else {
                    MediaUtils.showDialog(saveDialog);
                }

            }
        });
        // onBackPressed passes true so the prompt can be dismissed by back or an outside tap; the
        // toolbar back button passes false and leaves the defaults.
        if (canDismiss) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog.messageView.setText("要保存此手帐吗？");
        dialog.leftButton.setText("取消");
        dialog.rightButton.setText("保存");
        dialog.show();
    }

    /**
     * Returns the toolbar to its idle state: every layer-specific tab hidden, the main tab shown,
     * all layer and angle tab highlights cleared, and the angle and layer-order panels closed.
     */
    public final void hideTabs() {
        tabSticker.setVisibility(View.GONE);
        tabText.setVisibility(View.GONE);
        tabHand.setVisibility(View.GONE);
        tabMain.setVisibility(View.VISIBLE);
        stickerLayerTab.setSelected(false);
        textLayerTab.setSelected(false);
        handLayerTab.setSelected(false);
        tabStickerAngle.setSelected(false);
        tabTextAngle.setSelected(false);
        tabHandAngle.setSelected(false);
        angleLayout.setVisibility(View.GONE);
        angleCustomLayout.setVisibility(View.GONE);
        layerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without a document no result can be applied, so the screen is closed instead.
        if (canvas == null) {
            finishWithAnimation(false);
            return;
        }

        switch (requestCode) {
            // Sticker picker result: the chosen file becomes a selected sticker layer.
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    final String path = data.getStringExtra("extra_sticker_path");
                    Logger.log(Log.DEBUG, TAG, path);
                    final Uri uri = Uri.fromFile(new File(path));
                    Logger.log(Log.DEBUG, TAG, uri);
                    // Stickers are added with 0.3 as the third argument, while cropped photos in
                    // case 6 use 0.7.
                    final BaseLayer layer = canvas.addStickerLayer(new ImageSource(self, uri), editView, 0.3F);
                    canvas.selectLayer(layer);
                    editView.scheduleRefresh();
                    editView.invalidate();
                    // The analytics name is the last path segment, so "/a/b/star.png" yields
                    // "star.png"; any exception here is swallowed so a bad path never undoes the
                    // added layer.
                    try {
                        final HashMap<String, Object> params = new HashMap<String, Object>();
                        final String[] fileNames = path.split("/");
                        final String fileName = fileNames[fileNames.length - 1];
                        params.put("file_name", fileName);
                        analytics.onEvent("um_event_add_sticker_type", params);
                    } catch (Exception e) {
                    }
                } else {
                    // A cancelled or empty result returns early, so the rate check at the end is
                    // skipped.
                    return;
                }
                break;
            case 3:
                // Background picker result: four image names (head, second head, foot and
                // repeating middle) feed a BgGenerator.
                if (resultCode == RESULT_OK && data != null) {
                    String headImg = data.getStringExtra("EXTRA_BG_HEAD_NAME");
                    String headImg2 = data.getStringExtra("EXTRA_BG_HEAD2_NAME");
                    String footImg = data.getStringExtra("EXTRA_BG_FOOT_NAME");
                    String repeatImg = data.getStringExtra("EXTRA_BG_REPEAT_NAME");
                    Logger.log(Log.DEBUG, TAG, headImg, footImg, repeatImg);

                    final BgGenerator bgGenerator = new BgGenerator(self, canvas, headImg, headImg2, footImg, repeatImg);
                    canvas.applyBackgroundGenerator(bgGenerator);
                    // The preview is rendered asynchronously and EditAccountsInfoCallback receives
                    // the outcome, so the new background is not on screen when this method
                    // returns.
                    canvas.renderPreviewAsync(editView.getTargetContext(), new EditAccountsInfoCallback(this));

                    analytics.onEvent("um_event_change_bg");
                } else {
                    return;
                }
                break;
            case 4:
                // Paint picker result: EXTRA_PAINT_TYPE chooses the brush and EXTRA_PAINT_DATA
                // holds its JSON settings; an unknown type adds no layer but still reaches the
                // rate check.
                if (resultCode == RESULT_OK && data != null) {
                    String type = data.getStringExtra("EXTRA_PAINT_TYPE");
                    switch (type) {
                        case "EXTRA_PAINT_TYPE_TAPES":
                            // Hand mode is entered before the layer exists so the back button
                            // already finishes painting.
                            enterHandMode();

                            String tapesData = data.getStringExtra("EXTRA_PAINT_DATA");
                            final TapesInfo info = DataStore.jsonHelper().fromJson(tapesData, TapesInfo.class);

                            final TapeStyle tapeStyle = new TapeStyle();
                            tapeStyle.iconSize = 0.075F;
                            // Each pass overwrites tapeStyle.icon, so with files [a, b] the brush
                            // ends with b's icon, drawn at 50 by 50.
                            for (String file : info.getFiles()) {
                                final Uri uri = Uri.fromFile(MediaUtils.getTapesFile(self, file));
                                final ImageSource icon = new ImageSource(this, uri);
                                tapeStyle.icon = icon;
                                icon.drawnWidth = 50;
                                icon.drawnHeight = 50;
                            }

                            // The new layer becomes currentLayer, which keeps the editor in
                            // painting mode until a finish call.
                            currentLayer = canvas.addHandwritingLayer(tapeStyle);
                            editView.scheduleRefresh();
                            editView.invalidate();
                            break;
                        case "EXTRA_PAINT_TYPE_HAND":
                            enterHandMode();

                            String handData = data.getStringExtra("EXTRA_PAINT_DATA");
                            final HandInfo handInfo = DataStore.jsonHelper().fromJson(handData, HandInfo.class);

                            // Every listed file becomes one element of the brush, each drawn at 50
                            // by 50.
                            final ArrayList<ImageSource> sources = new ArrayList<>();
                            for (String file : handInfo.getFiles()) {
                                final Uri uri = Uri.fromFile(MediaUtils.getHandFile(self, file));
                                sources.add(new ImageSource(this, uri));
                            }

                            final ElementBrushStyle elementBrushStyle = new ElementBrushStyle();
                            elementBrushStyle.width = 0.05F;
                            elementBrushStyle.elements = sources;
                            for (ImageSource elem : sources) {
                                elem.drawnWidth = 50;
                                elem.drawnHeight = 50;
                            }

                            currentLayer = canvas.addHandwritingLayer(elementBrushStyle);
                            editView.scheduleRefresh();
                            editView.invalidate();
                            break;
                        case "EXTRA_PAINT_TYPE_STRAIGHT_LINE":
                            enterLineMode();

                            String lineData = data.getStringExtra("EXTRA_PAINT_DATA");
                            final StraightLineInfo lineInfo = DataStore.jsonHelper().fromJson(lineData, StraightLineInfo.class);

                            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
                            // IllegalArgumentException for anything else.
                            final StraightLineStyle line = new StraightLineStyle(lineInfo.isDotted());
                            line.color = Color.parseColor(lineInfo.getColor());

                            currentLayer = canvas.addHandwritingLayer(line);
                            break;
                        case "EXTRA_PAINT_TYPE_LINE":
                            enterLineMode();

                            String lineData2 = data.getStringExtra("EXTRA_PAINT_DATA");
                            final LineInfo lineInfo2 = DataStore.jsonHelper().fromJson(lineData2, LineInfo.class);

                            // A freehand pen of width 0.01 in the color from the picker.
                            final PenBrushStyle line2 = new PenBrushStyle();
                            line2.width = 0.01F;
                            line2.color = Color.parseColor(lineInfo2.getColor());

                            currentLayer = canvas.addHandwritingLayer(line2);
                            break;
                    }

                } else {
                    return;
                }
                break;
            case 6:
                // Cropped photo result: the local image is cached first and the layer is built
                // from the cached file's Uri.
                if (resultCode == RESULT_OK && data != null) {
                    final String path = data.getStringExtra("EXTRA_CROP_LOCAL_IMG_PATH");
                    Logger.log(Log.DEBUG, TAG, path);

                    final Uri uri = Uri.fromFile(MediaUtils.cacheImageFile(self, path));
                    Logger.log(Log.DEBUG, TAG, uri);
                    final BaseLayer layer = canvas.addStickerLayer(new ImageSource(self, uri), editView, 0.7F);
                    canvas.selectLayer(layer);
                    editView.scheduleRefresh();
                    editView.invalidate();
                    analytics.onEvent("um_event_add_photo");
                } else {
                    return;
                }
                break;
            default:
                return;
        }

        // check rate condition
        checkRateCondition(requestCode == 3 ? "rate_condition_change_background" : "rate_condition_add_layer");
    }

    @Override
    public void onClick(View v) {
        // The first switch runs on every tap; cases that break instead of return fall through to
        // the debounced second switch, where unmatched ids return before the final invalidate.
        float deg;
        switch (v.getId()) {
            case R.id.angle_0:
                deg = 0;
                rotateLayer(deg);
                break;
            case R.id.angle_45:
                // The 45 button sets the target angle to -45 degrees, not +45.
                deg = -45;
                rotateLayer(deg);
                break;
            case R.id.angle_90:
                deg = 90;
                rotateLayer(deg);
                break;
            // Opens the slider panel in place of the preset angle panel and starts the slider at
            // the selected layer's current rotation, truncated to an int.
            case R.id.angle_custom:
                final BaseLayer layer1 = canvas.findSelectedLayer();
                if (layer1 == null) {
                    ToastUtils.a("请先选中一个图层");
                    return;
                }
                angleLayout.setVisibility(View.GONE);
                angleCustomLayout.setVisibility(View.VISIBLE);

                if (layer1 instanceof StickerLayer) {
                    final StickerLayer sl = (StickerLayer) layer1;
                    angleSeekBar.setProgress((int) (float) DataStore.getRotationDegrees(sl.matrix, true));
                } else if (layer1 instanceof HandwritingLayer) {
                    final HandwritingLayer hl = (HandwritingLayer) layer1;
                    angleSeekBar.setProgress((int) DataStore.getRotationDegrees(hl.transform, true));
                } else if (layer1 instanceof MutableTextLayer) {
                    final MutableTextLayer tl = (MutableTextLayer) layer1;
                    angleSeekBar.setProgress((int) DataStore.getRotationDegrees(tl.userMatrix, true));
                }
                break;
            // Layers are moved to index 1, never 0, leaving the first slot to the page background
            // that the add-page code checks for.
            case R.id.layer_bottom: {
                final BaseLayer selected = canvas.findSelectedLayer();
                if (selected == null) {
                    ToastUtils.a("请先选中一个图层");
                    return;
                }
                canvas.layers.remove(selected);
                canvas.layers.add(1, selected);
                editView.invalidate();
                return;
            }
            case R.id.layer_down: {
                final BaseLayer selected = canvas.findSelectedLayer();
                if (selected == null) {
                    ToastUtils.a("请先选中一个图层");
                    return;
                }
                final int index = canvas.layers.indexOf(selected);
                canvas.layers.remove(selected);
                // With layers [bg, A, B, C], moving B down: B sits at 2, is removed, and is
                // inserted at 1, giving [bg, B, A, C]; a layer already at 1 stays there.
                canvas.layers.add(index == 1 ? 1 : index - 1, selected);
                editView.invalidate();
                return;
            }
            case R.id.layer_top: {
                final BaseLayer selected = canvas.findSelectedLayer();
                if (selected == null) {
                    ToastUtils.a("请先选中一个图层");
                    return;
                }
                canvas.layers.remove(selected);
                canvas.layers.add(selected);
                editView.invalidate();
                return;
            }
            case R.id.layer_up: {
                final BaseLayer selected = canvas.findSelectedLayer();
                if (selected == null) {
                    ToastUtils.a("请先选中一个图层");
                    return;
                }
                final int index = canvas.layers.indexOf(selected);
                canvas.layers.remove(selected);
                // The index is read before removal; with [bg, A, B, C], C has index 3 and after
                // removal the size is 3, so it goes back on top, while B goes to 3, giving [bg, A,
                // C, B].
                canvas.layers.add(index == canvas.layers.size() ? canvas.layers.size() : index + 1, selected);
                editView.invalidate();
                return;
            }
            case R.id.page_manage:
                // Toggles the page add and remove panel.
                pageLayout.setVisibility(pageLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            case R.id.paint:
                startActivityForResult(new Intent(self, PaintActivity.class), 4);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tab_text_back:
            case R.id.tab_sticker_back:
            case R.id.tab_hand_back:
                hideTabs();
                break;
            // The layer-order panel and the angle panels are mutually exclusive: opening one
            // closes the others, and it opens only when a layer is selected.
            case R.id.tab_text_layer:
            case R.id.tab_sticker_layer:
            case R.id.tab_hand_layer:
                angleLayout.setVisibility(View.GONE);
                tabStickerAngle.setSelected(false);
                tabTextAngle.setSelected(false);
                tabHandAngle.setSelected(false);

                angleCustomLayout.setVisibility(View.GONE);
                if (layerLayout.getVisibility() == View.VISIBLE) {
                    layerLayout.setVisibility(View.GONE);
                    stickerLayerTab.setSelected(false);
                    textLayerTab.setSelected(false);
                    handLayerTab.setSelected(false);
                } else {
                    BaseLayer layer = canvas.findSelectedLayer();
                    if (layer == null) {
                        ToastUtils.a("请先选中一个图层");
                        return;
                    }
                    layerLayout.setVisibility(View.VISIBLE);
                    stickerLayerTab.setSelected(true);
                    textLayerTab.setSelected(true);
                    handLayerTab.setSelected(true);
                }
                return;
            case R.id.tab_text_angle:
            case R.id.tab_sticker_angle:
            case R.id.tab_hand_angle:
                layerLayout.setVisibility(View.GONE);
                stickerLayerTab.setSelected(false);
                textLayerTab.setSelected(false);
                handLayerTab.setSelected(false);

                // Each tap closes whichever angle panel is open; only when both are closed does it
                // open the preset panel, and only with a layer selected.
                if (angleCustomLayout.getVisibility() == View.VISIBLE) {
                    angleCustomLayout.setVisibility(View.GONE);
                    tabStickerAngle.setSelected(false);
                    tabTextAngle.setSelected(false);
                    tabHandAngle.setSelected(false);
                } else if (angleLayout.getVisibility() == View.VISIBLE) {
                    angleLayout.setVisibility(View.GONE);
                    tabStickerAngle.setSelected(false);
                    tabTextAngle.setSelected(false);
                    tabHandAngle.setSelected(false);
                } else {
                    BaseLayer layer = canvas.findSelectedLayer();
                    if (layer == null) {
                        ToastUtils.a("请先选中一个图层");
                        return;
                    }
                    angleLayout.setVisibility(View.VISIBLE);
                    tabStickerAngle.setSelected(true);
                    tabTextAngle.setSelected(true);
                    tabHandAngle.setSelected(true);
                }
                return;
            case R.id.line_undo:
            case R.id.hand_undo:
                // Undo and redo act on the layer being painted and do nothing outside painting
                // mode, though the view is still redrawn.
                if (currentLayer != null) {
                    currentLayer.undo();
                }
                editView.invalidate();
                break;
            case R.id.line_finish:
                finishLinePaint();
                break;
            case R.id.hand_finish:
                finishHandPaint();
                break;
            case R.id.line_redo:
            case R.id.hand_redo:
                if (currentLayer != null) {
                    currentLayer.redo();
                }
                editView.invalidate();
                break;
            case R.id.tab_line_color:
                // Each tap flips the color tab's selection; lineColorPanel is visible only while
                // it is selected, and the picker fragment is added into line_color the first time.
                lineColorContainer.setVisibility(lineColorTab.isSelected() ? View.GONE : View.VISIBLE);
                lineStylePanel.setVisibility(lineColorTab.isSelected() ? View.VISIBLE : View.GONE);
                lineColorTab.setSelected(!lineColorTab.isSelected());
                lineStyleTab.setSelected(false);
                lineColorPanel.setVisibility(lineColorTab.isSelected() ? View.VISIBLE : View.GONE);
                if (lineColorTab.isSelected()) {
                    if (colorFragment == null) {
                        colorFragment = ColorPickerFragment.newInstance(2);
                        colorFragment.colorListener = EditAccountsActivity.this;

                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.add(R.id.line_color, colorFragment, "SelectColorFragment");
                        ft.commit();
                    }
                }
                break;
            case R.id.tab_line_style:
                // Same toggle for the style tab, which also clears the color tab's selection.
                lineStylePanel.setVisibility(lineStyleTab.isSelected() ? View.GONE : View.VISIBLE);
                lineColorContainer.setVisibility(lineStyleTab.isSelected() ? View.VISIBLE : View.GONE);
                lineColorTab.setSelected(false);
                lineStyleTab.setSelected(!lineStyleTab.isSelected());
                lineColorPanel.setVisibility(lineStyleTab.isSelected() ? View.VISIBLE : View.GONE);
                break;
        }

        // Only the actions below are protected against rapid repeated taps; the cases above
        // already ran.
        if (MediaUtils.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tab_hand_fz:
            case R.id.tab_sticker_fz:
            case R.id.tab_text_fz:
                // Duplicates the selected layer; stickers and handwriting copy themselves, while
                // text layers are copied here.
                final BaseLayer targetLayer = canvas.findSelectedLayer();
                if (targetLayer == null) {
                    ToastUtils.a("请先选中一个图层");
                    return;
                }
                if (targetLayer instanceof StickerLayer) {
                    final StickerLayer sl = (StickerLayer) targetLayer;
                    sl.duplicate(canvas, editView.getTargetContext());
                } else if (targetLayer instanceof HandwritingLayer) {
                    final HandwritingLayer hl = (HandwritingLayer) targetLayer;
                    hl.copyLayer(canvas, editView.getTargetContext());
                } else if (targetLayer instanceof MutableTextLayer) {
                    final MutableTextLayer ml = (MutableTextLayer) targetLayer;
                    final MutableTextLayer src = ml;
                    EditView editView = this.editView;
                    final PageDocument canvas = this.canvas;
                    final StickerRenderState ts = editView.getTargetContext();

                    {
                        // 计算当前图层在纸面上最终对应的整体缩放比
                        Matrix m = new Matrix();
                        m.postConcat(src.userMatrix);
                        m.postConcat(canvas.computeRenderMatrix(ts));

                        float[] values = new float[9];
                        m.getValues(values);
                        // The length of the matrix's first column is the horizontal scale whatever
                        // the rotation: a 90 degree turn at scale 2 gives MSCALE_X 0 and MSKEW_Y
                        // 2, so scaleX is 2.
                        float scaleX = (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);

                        // 固定20dp偏移
                        final int offset = (int) (AssetUtils.dpToPx(20.0F) / scaleX);

                        final MutableTextLayer dst = canvas.addMutableTextLayer(src.textInfo.clone(), editView);

                        // The copy is first placed at the offset in its own space and then given
                        // the source's transform, so it lands shifted from the original with the
                        // same rotation and scale.
                        dst.fitToRect(offset, offset, dst.textInfo.width + offset, dst.textInfo.height + offset);
                        dst.userMatrix.postConcat(src.userMatrix);

                        canvas.layers.add(dst);
                        canvas.selectLayer(dst);
                    }
                }
                break;
            // Flips a sticker layer; other layer kinds are left unchanged.
            case R.id.tab_sticker_jx:
                final BaseLayer targetLayer2 = canvas.findSelectedLayer();
                if (targetLayer2 == null) {
                    ToastUtils.a("请先选中一个图层");
                    return;
                }
                if (targetLayer2 instanceof StickerLayer) {
                    final StickerLayer sl = (StickerLayer) targetLayer2;
                    sl.toggleFlip(canvas);
                }
                break;
            case R.id.tab_text_bj:
                final BaseLayer targetLayer3 = canvas.findSelectedLayer();
                if (targetLayer3 == null) {
                    ToastUtils.a("请先选中一个图层");
                    return;
                }
                // A text layer is notified of a change; a sticker holding text content is flipped
                // instead.
                if (targetLayer3 instanceof MutableTextLayer) {
                    final MutableTextLayer ml = (MutableTextLayer) targetLayer3;
                    ml.notifyChanged(canvas);
                } else if (targetLayer3 instanceof StickerLayer) {
                    final StickerLayer sl = (StickerLayer) targetLayer3;
                    if (sl.content instanceof TextContent) {
                        sl.toggleFlip(canvas);
                    }
                }
                break;
            case R.id.img: {
                // Photo picking needs storage read access; media location access is added on
                // Android 10 and later except on MIUI ROMs.
                final PermissionRequest request = new PermissionRequest();
                request.permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                request.title = getApplicationContext().getString(R.string.reqest_permission_purpose_of_usage_storage);
                request.message = getApplicationContext().getString(R.string.reqest_permission_permission_denied_message_storage);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !MediaUtils.isMiuiRom()) {
                    request.permissions.add("android.permission.ACCESS_MEDIA_LOCATION");
                }
                final PermissionLauncher launcher = permissionRequester;
                launcher.listener = new EditPermissionCallback(this);
                final Activity hostActivity = launcher.activity;
                // The launcher has to be bound to an activity to check permissions.
                if (hostActivity == null) {
                    throw new IllegalStateException("getContext is null");
                }
                // already granted: report directly, otherwise ask the system
                if (request.hasAllPermissions(hostActivity.getApplicationContext())) {
                    final PermissionLauncher.PermissionListener callback = launcher.listener;
                    if (callback != null) {
                        callback.onPermissionResult(true);
                    }
                    return;
                }
                launcher.launcher.launch(request);
                return;
            }
            case R.id.add_page:
                // Adding is refused only once pageCount is greater than InitApp.pageScale.
                if (canvas.pageCount > InitApp.pageScale) {
                    ToastUtils.a("不能再加纸了");
                    return;
                }

                // statistics countEvent
                analytics.onEvent("um_event_add_page");
                canvas.addPage();
                // When the bottom layer is an image background, the background is regenerated for
                // the new page count and rendered asynchronously, so this returns before the plain
                // invalidate below.
                if (!canvas.layers.isEmpty() && (canvas.layers.get(0) instanceof ImageBackground)) {
                    // 背景是自动生成的
                    canvas.addGeneratedBackground();
                    canvas.renderPreviewAsync(editView.getTargetContext(), new EditAccountsRedrawListener(this));
                    return;
                }
                break;
            case R.id.reduce_page:
                // removePage returns false when it cannot drop a page, and nothing else changes in
                // that case.
                if (!canvas.removePage()) {
                    ToastUtils.a("最少保留一页");
                    return;
                }

                // statistics countEvent
                analytics.onEvent("um_event_delete_page");
                // Called right after a page is removed and before the background is regenerated.
                editView.clampDragTop();
                if (!canvas.layers.isEmpty() && (canvas.layers.get(0) instanceof ImageBackground)) {
                    // 背景是自动生成的
                    canvas.addGeneratedBackground();
                    canvas.renderPreviewAsync(editView.getTargetContext(), new EditAccountsInvalidateListener(this));
                    return;
                }
                break;
            case R.id.text:
                // Taps after the activity is released open no dialog.
                if (released) {
                    return;
                }
                final EditTextStickerFragment textFragment = new EditTextStickerFragment();
                // The text entered in the dialog reaches the document through
                // EditAccountsTextListener.
                textFragment.listener = new EditAccountsTextListener(this);
                textFragment.show(getSupportFragmentManager(), "addTextDialog");
                return;
            case R.id.bg:
                startActivityForResult(new Intent(self, BgActivity.class), 3);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return;
            case R.id.save:
                if (saveDialog == null) {
                    ConfirmDialogHelper.show(EditAccountsActivity.this, new LoadAccountGroupsTask(EditAccountsActivity.this), new EditAccountsSubmitTask(EditAccountsActivity.this));
                } else {
                    MediaUtils.showDialog(saveDialog);
                }

                return;
            case R.id.sticker:
                startActivityForResult(new Intent(self, StickerActivity2.class), 2);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                return;
            default:
                return;
        }
        // Only debounced actions that break, such as duplicate, flip, or page changes without a
        // generated background, get this redraw.
        editView.invalidate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without intent extras the method stops right after the base setup and never sets a
        // layout.
        if (!hasIntentExtras()) {
            return;
        }

        boolean initOk = false;
        final Intent intent = getIntent();
        if (intent != null) {
            final String json = intent.getStringExtra("extra_accounts_data");
            // The account arrives as JSON in "extra_accounts_data"; a missing or empty value
            // closes the screen.
            if (!TextUtils.isEmpty(json)) {
                accounts = DataStore.jsonHelper().fromJson(json, AccountsTable.class);
                mode = intent.getIntExtra("extra_mode", 0);
                if (mode == 3) {
                    title = accounts.getTitle();
                }
                initOk = true;
            }
        }
        if (!initOk) {
            finishWithAnimation(false);
            return;
        }

        // init view
        setContentView(R.layout.activity_edit_accounts);
        PayResultActivity.b_2.Y(this, getResources().getColor(R.color.app_text_bg));
        // Outside painting mode the toolbar back button asks whether to save before leaving.
        setBackButtonListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                confirmExit(false);
            }
        });

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        handTab = findViewById(R.id.hand_tab);
        lineTab = findViewById(R.id.line_tab);

        lineSeekBar = findViewById(R.id.line_seek_bar);
        // The line and hand size sliders have separate listeners.
        lineSeekBar.setOnSeekBarChangeListener(new EditAccountsSeekListener(EditAccountsActivity.this));

        handSeekBar = findViewById(R.id.hand_seek_bar);
        handSeekBar.setOnSeekBarChangeListener(new EditAccountsSeekBarListener(EditAccountsActivity.this));

        findViewById(R.id.hand_undo).setOnClickListener(this);
        findViewById(R.id.hand_redo).setOnClickListener(this);
        findViewById(R.id.hand_finish).setOnClickListener(this);

        findViewById(R.id.line_undo).setOnClickListener(this);
        findViewById(R.id.line_redo).setOnClickListener(this);
        findViewById(R.id.line_finish).setOnClickListener(this);

        lineColorPanel = findViewById(R.id.line_cp);
        lineColorContainer = findViewById(R.id.line_color);

        lineStylePanel = findViewById(R.id.line_style);
        lineColorTab = findViewById(R.id.tab_line_color);
        lineStyleTab = findViewById(R.id.tab_line_style);
        lineColorTab.setOnClickListener(this);
        lineStyleTab.setOnClickListener(this);

        tabBar = findViewById(R.id.tab);

        tabMain = findViewById(R.id.tab_main);
        // Each call binds two view ids to this activity's click handler.
        StringUtils.bindClickListeners(EditAccountsActivity.this, R.id.img, this, R.id.sticker, this);
        StringUtils.bindClickListeners(EditAccountsActivity.this, R.id.bg, this, R.id.text, this);
        StringUtils.bindClickListeners(EditAccountsActivity.this, R.id.page_manage, this, R.id.add_page, this);
        StringUtils.bindClickListeners(EditAccountsActivity.this, R.id.reduce_page, this, R.id.paint, this);

        // tab text
        tabText = findViewById(R.id.tab_text);
        StringUtils.bindClickListeners(EditAccountsActivity.this, R.id.tab_text_back, this, R.id.tab_text_fz, this);
        findViewById(R.id.tab_text_bj).setOnClickListener(this);

        // tab sticker
        tabSticker = findViewById(R.id.tab_sticker);
        StringUtils.bindClickListeners(EditAccountsActivity.this, R.id.tab_sticker_back, this, R.id.tab_sticker_fz, this);
        findViewById(R.id.tab_sticker_jx).setOnClickListener(this);

        // tab hand
        tabHand = findViewById(R.id.tab_hand);
        StringUtils.bindClickListeners(EditAccountsActivity.this, R.id.tab_hand_back, this, R.id.tab_hand_fz, this);

        pageLayout = findViewById(R.id.page_layout);
        pageLayout.setOnClickListener(this);

        stickerLayerTab = findViewById(R.id.tab_sticker_layer);
        stickerLayerTab.setOnClickListener(this);
        textLayerTab = findViewById(R.id.tab_text_layer);
        textLayerTab.setOnClickListener(this);
        handLayerTab = findViewById(R.id.tab_hand_layer);
        handLayerTab.setOnClickListener(this);
        layerLayout = findViewById(R.id.layer_layout);
        StringUtils.bindClickListeners(EditAccountsActivity.this, R.id.layer_top, this, R.id.layer_up, this);
        StringUtils.bindClickListeners(EditAccountsActivity.this, R.id.layer_down, this, R.id.layer_bottom, this);
        layerLayout.setOnClickListener(this);

        angleValueText = findViewById(R.id.angle_value);
        angleSeekBar = findViewById(R.id.angle_seek_bar);
        angleSeekBar.setOnSeekBarChangeListener(new EditSeekBarListener(EditAccountsActivity.this));
        angleCustomLayout = findViewById(R.id.angle_custom_layout);
        angleLayout = findViewById(R.id.angle_layout);

        tabStickerAngle = findViewById(R.id.tab_sticker_angle);
        tabStickerAngle.setOnClickListener(this);
        tabHandAngle = findViewById(R.id.tab_hand_angle);
        tabHandAngle.setOnClickListener(this);
        tabTextAngle = findViewById(R.id.tab_text_angle);
        tabTextAngle.setOnClickListener(this);

        findViewById(R.id.angle_0).setOnClickListener(this);
        findViewById(R.id.angle_90).setOnClickListener(this);
        findViewById(R.id.angle_45).setOnClickListener(this);
        findViewById(R.id.angle_custom).setOnClickListener(this);

        editView = findViewById(R.id.edit_view);
        // Posting delays the document setup until the queued task runs on the UI thread after this
        // method returns, so it runs once the layout is in place.
        editView.post(new EditAccountsDocumentSetupTask(this));

        //注册事件
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onWriteAccountsFromGroupEvent(WriteAccountsFromGroupEvent event) {
        groupUuid = event.getGroupIdentify();
        EventBus.getDefault().removeStickyEvent(WriteAccountsFromGroupEvent.class);
        Logger.log(Log.DEBUG, TAG, StringUtils.newBuilder("onWriteAccountsFromGroupEvent:uuid").append(groupUuid).toString());
    }

    /**
     * Ends hand painting: the layer is locked with mode 2, dropped if no stroke was drawn, and
     * currentLayer is cleared so back presses close the screen again.
     */
    public final void finishHandPaint() {
        if (currentLayer != null) {
            final PageDocument doc = canvas;
            currentLayer.mode = 2;
            if (currentLayer.strokes.size() == 0) {
                doc.layers.remove(currentLayer);
            }
            currentLayer = null;
            editView.invalidate();

            handTab.setVisibility(View.GONE);
            // The hand slider goes back to 50 for the next session.
            handSeekBar.setProgress(50);
            tabBar.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);

            // Painting mode replaced the back behaviour, so the exit prompt is installed again.
            setBackButtonListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    confirmExit(false);
                }
            });
        }
    }


    /**
     * Same ending as finishHandPaint, plus closing every line panel and removing the color picker
     * fragment.
     */
    public final void finishLinePaint() {
        if (currentLayer != null) {
            final PageDocument doc = canvas;
            currentLayer.mode = 2;
            if (currentLayer.strokes.size() == 0) {
                doc.layers.remove(currentLayer);
            }
            currentLayer = null;
            editView.invalidate();

            lineTab.setVisibility(View.GONE);
            lineStylePanel.setVisibility(View.GONE);
            lineColorContainer.setVisibility(View.GONE);
            lineColorTab.setSelected(false);
            lineStyleTab.setSelected(false);
            lineColorPanel.setVisibility(View.GONE);
            // Line mode starts the slider at 5; leaving sets it to 50.
            lineSeekBar.setProgress(50);

            if (colorFragment != null) {
                getSupportFragmentManager().beginTransaction().remove(colorFragment).commit();
            }
            colorFragment = null;

            tabBar.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            setBackButtonListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    confirmExit(false);
                }
            });
        }
    }

    /**
     * Picks the toolbar for the selected layer: stickers with text content and text layers share
     * the text tab, handwriting uses the hand tab, and any other layer leaves the main tab that
     * hideTabs restored.
     */
    public void showLayerTab(BaseLayer layer) {
        hideTabs();
        if (layer instanceof StickerLayer) {
            final StickerLayer sticker = (StickerLayer) layer;
            tabMain.setVisibility(View.GONE);
            if (sticker.content instanceof TextContent) {
                tabText.setVisibility(View.VISIBLE);
            } else {
                tabSticker.setVisibility(View.VISIBLE);
            }
        } else if (layer instanceof MutableTextLayer) {
            tabMain.setVisibility(View.GONE);
            tabText.setVisibility(View.VISIBLE);
        } else if (layer instanceof HandwritingLayer) {
            tabMain.setVisibility(View.GONE);
            tabHand.setVisibility(View.VISIBLE);
        }

    }

    /**
     * While painting, the back view finishes the stroke layer instead of leaving, and the save
     * button and tab bar are hidden so no other action starts.
     */
    public final void enterHandMode() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishHandPaint();
            }
        });

        saveButton.setVisibility(View.GONE);
        layerLayout.setVisibility(View.GONE);
        angleLayout.setVisibility(View.GONE);
        angleCustomLayout.setVisibility(View.GONE);
        tabBar.setVisibility(View.INVISIBLE);
        pageLayout.setVisibility(View.GONE);
        tabBar.setVisibility(View.INVISIBLE);
        handTab.setVisibility(View.VISIBLE);
    }


    /**
     * Line painting counterpart of enterHandMode, also setting the width slider to 5.
     */
    public final void enterLineMode() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishLinePaint();
            }
        });

        saveButton.setVisibility(View.GONE);
        layerLayout.setVisibility(View.GONE);
        angleLayout.setVisibility(View.GONE);
        angleCustomLayout.setVisibility(View.GONE);
        tabBar.setVisibility(View.INVISIBLE);
        pageLayout.setVisibility(View.GONE);
        tabBar.setVisibility(View.INVISIBLE);
        lineTab.setVisibility(View.VISIBLE);

        lineSeekBar.setProgress(5);
    }

    /**
     * Sets the selected layer's absolute rotation: the change is the target minus the current
     * angle, so a layer at 30 degrees asked for 90 is turned by 60 around its center.
     */
    public final boolean rotateLayer(final float newAngle) {
        Matrix matrix;
        BaseLayer layer = canvas.findSelectedLayer();
        if (layer == null) {
            ToastUtils.a("请先选中一个图层");
            // With no selection a toast is shown and true is returned; every other path returns
            // false.
            return true;
        }

        if (layer instanceof StickerLayer) {
            StickerLayer stickerLayer = (StickerLayer) layer;
            float degree = newAngle - (float) DataStore.getRotationDegrees(stickerLayer.matrix, true);
            matrix = new Matrix();
            matrix.postConcat(stickerLayer.matrix);

            // 计算一下原本中心点
            float centerX, centerY;
            {
                // The content's middle in local coordinates, mapped through a copy of the layer
                // matrix, gives the pivot on the page so the sticker turns in place.
                final float[] values = new float[]{stickerLayer.content.getWidth() / 2f, stickerLayer.content.getHeight() / 2f};
                matrix.mapPoints(values, values);
                centerX = values[0];
                centerY = values[1];
            }

            // 选择图层就可以，修改matrix即可
            PointF worldCenterOld = new PointF(centerX, centerY);
            stickerLayer.matrix.postRotate(degree, worldCenterOld.x, worldCenterOld.y);
        } else if (layer instanceof HandwritingLayer) {
            HandwritingLayer handwritingLayer = (HandwritingLayer) layer;
            float degree = (float) (newAngle - DataStore.getRotationDegrees(handwritingLayer.transform, true));
            matrix = new Matrix();
            matrix.postConcat(handwritingLayer.transform);
            // The bounds' center is mapped through the layer transform to get the pivot.
            RectF rectF = handwritingLayer.getBounds();
            float centerX = rectF.left + rectF.width() / 2.0f;
            float centerY = rectF.top + rectF.height() / 2.0f;
            // 选择图层就可以，修改matrix即可
            PointF worldCenterOld = new PointF(centerX, centerY);
            float[] values = new float[]{worldCenterOld.x, worldCenterOld.y};
            matrix.mapPoints(values, new float[]{centerX, centerY});
            worldCenterOld = new PointF(values[0], values[1]);
            handwritingLayer.transform.postRotate(degree, worldCenterOld.x, worldCenterOld.y);
        } else if (layer instanceof MutableTextLayer) {
            MutableTextLayer mutableTextLayer = (MutableTextLayer) layer;
            float degree = (float) (newAngle - DataStore.getRotationDegrees(mutableTextLayer.userMatrix, true));
            matrix = new Matrix();
            matrix.postConcat(mutableTextLayer.userMatrix);

            // 计算一下原本中心点
            float centerX, centerY;
            {
                // Text layers use the laid-out text size for their local center.
                final TextLayoutInfo layoutInfo = mutableTextLayer.textInfo;
                final float[] values = new float[]{
                        layoutInfo.width / 2f,
                        layoutInfo.height / 2f,
                };
                matrix.mapPoints(values, values);
                centerX = values[0];
                centerY = values[1];
            }

            // 选择图层就可以，修改matrix即可
            PointF worldCenterOld = new PointF(centerX, centerY);
            mutableTextLayer.userMatrix.postRotate(degree, worldCenterOld.x, worldCenterOld.y);
        } else {
            return false;
        }
        editView.invalidate();

        return false;
    }

    @Override
    public void onBackPressed() {
        // While a stroke layer is being painted, back is ignored; the painting toolbar's own
        // finish or back buttons end that mode.
        if (currentLayer == null) {
            confirmExit(true);
        } else {
            // 在编辑模式时不关闭页面
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
