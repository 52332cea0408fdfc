/*
 * Dialog for saving a page as an image at normal, HD or custom resolution. onViewCreated derives
 * the normal and HD heights from the preview bitmap's aspect ratio. It wires three radio buttons
 * to ModeZero/One/TwoCheckListener, and wires WidthWatcher and HeightWatcher to keep the custom
 * fields in proportion to the normal size. The save button calls save() directly for type 0, and
 * logs and goes through showAdGate with ActionCallback for types 1 and 2. save() checks the size,
 * dismisses, and starts ConfirmDialogHelper with SaveBitmapTask. mAccounts and activity must be
 * set before the view is created.
 */
package app.accounts.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import app.base.BaseActivity;
import app.base2.BaseCustomView;
import app.media.ConfirmDialogHelper;
import app.media.MediaUtils;
import app.sticker.render.PageDocument;

import com.alipay.sdk.app.PayResultActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

import app.data.DataStore;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存图片弹窗
 */
public class SavePictureDialog extends BaseCustomView implements View.OnClickListener {
    /*
     * 默认标志
     * */
    public static final int DEFAULT_FLAG = 0;
    /**
     * 宽度监听器
     */
    public TextWatcher widthWatcher;
    /**
     * 高度监听器
     */
    public TextWatcher heightWatcher;
    /**
     * 当前的分辨率类型，默认普通，另有2种类型一种高清，一种自定义
     */
    public int selectedType = 0;
    /**
     * 手帐本数据
     */
    public AccountsTable mAccounts;
    /**
     * 关闭按钮
     */
    public TextView tvClose;
    /**
     * 保存按钮
     */
    public TextView tvSave;
    /**
     * 普通分辨率选框
     */
    public RadioButton normalPixelButton;
    /**
     * 高清分辨率选框
     */
    public RadioButton hdPixelButton;
    /**
     * 自定义分辨率选框
     */
    public RadioButton customPixelButton;
    /**
     * 普通分辨率
     */
    public TextView tvNormalPixel;
    /**
     * 高清分辨率
     */
    public TextView tvHdPixel;
    /**
     * 自定义分辨率
     */
    public View customLayout;
    /**
     * 宽度编辑框
     */
    public EditText widthEdit;
    /**
     * 高度编辑框
     */
    public EditText heightEdit;
    /**
     * 当前的宽度
     */
    public int width;
    /**
     * 当前的高度
     */
    public int height;
    /**
     * 待更新的宽度
     */
    public int pendingWidth;
    /**
     * 待更新的高度
     */
    public int pendingHeight;
    /**
     * 普通分辨率宽度 1440
     */
    public int normalWidth;
    /**
     * 普通分辨率高度
     */
    public int normalHeight;
    /**
     * HD分辨率宽度 1920
     */
    public int hdWidth;
    /**
     * HD分辨率高度
     */
    public int hdHeight;
    /**
     * 所在的宿主页面
     */
    public BaseActivity activity;
    /**
     * 帮助对象
     */
    public PageDocument helper;

    /**
     * Only the layout is passed to BaseCustomView; the views and sizes stay unset until
     * onViewCreated runs.
     */
    public SavePictureDialog() {
        super(R.layout.dialog_save_picture);
    }

    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        int viewId = v.getId();
        // The row layouts take the clicks. All three buttons are unchecked first so exactly one
        // ends up checked, and each button's own check listener reacts to the change.
        if (viewId == R.id.normal_layout || viewId == R.id.hd_layout || viewId == R.id.custom_layout) {
            // 分辨率选择
            int checkedId = v.getId();
            // 取消全部选中
            normalPixelButton.setChecked(false);
            hdPixelButton.setChecked(false);
            customPixelButton.setChecked(false);
            // 选择新的项目
            RadioButton currentBtn;
            if (checkedId == R.id.normal_layout) {
                currentBtn = normalPixelButton;
            } else if (checkedId == R.id.hd_layout) {
                currentBtn = hdPixelButton;
            } else if (checkedId == R.id.custom_layout) {
                currentBtn = customPixelButton;
            } else {
                return;
            }
            currentBtn.setChecked(true);
        } else {
            // 防抖
            if (MediaUtils.isDoubleClick()) {
                return;
            }
            if (v.getId() == R.id.btn_left) {
                dismiss();
            } else if (v.getId() == R.id.btn_right) {
                // 保存图片
                switch (selectedType) {
                    // Any type other than 1 or 2, including the starting type 0, saves at once
                    // without the gate.
                    default:
                        save();
                        break;
                    case 1:
                        DataStore.logEvent(String.format("%s|%s", "save_img", "hd"));
                        // HD and custom saves are logged with their own tag, then routed through
                        // showAdGate with an ActionCallback bound to this dialog.
                        showAdGate("ad_reward_save_high_definition_photo", new ActionCallback(this));
                        break;
                    case 2:
                        DataStore.logEvent(String.format("%s|%s", "save_img", "custom"));
                        showAdGate("ad_reward_save_custom_definition_photo", new ActionCallback(this));
                        break;
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Not cancelable, so the back key and outside taps do not close it; the buttons and save()
        // close it through dismiss().
        setCancelable(false);
        TextView title = view.findViewById(R.id.content);
        tvClose = view.findViewById(R.id.btn_left);
        tvSave = view.findViewById(R.id.btn_right);
        tvClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // 普通分辨率
        normalPixelButton = view.findViewById(R.id.normal);
        // 高清分辨率
        hdPixelButton = view.findViewById(R.id.hd);
        customPixelButton = view.findViewById(R.id.custom);
        // 普通分辨率描述
        TextView tvNormal = view.findViewById(R.id.normal_desc);
        // HD分辨率描述
        TextView tvHd = view.findViewById(R.id.hd_desc);
        TextView tvCustom = view.findViewById(R.id.custom_desc);
        // 普通分辨率像素
        tvNormalPixel = view.findViewById(R.id.normal_pixel);
        // HD分辨率像素
        tvHdPixel = view.findViewById(R.id.hd_pixel);
        // 自定义分辨率像素
        customLayout = view.findViewById(R.id.pixel_custom);
        widthEdit = view.findViewById(R.id.width);
        heightEdit = view.findViewById(R.id.height);
        widthWatcher = new WidthWatcher(this);
        heightWatcher = new HeightWatcher(this);
        // Both watchers can be attached together because each one detaches the other while it
        // writes into the other's field.
        heightEdit.addTextChangedListener(heightWatcher);
        widthEdit.addTextChangedListener(widthWatcher);
        normalPixelButton.setOnCheckedChangeListener(new ModeZeroCheckListener(this));
        hdPixelButton.setOnCheckedChangeListener(new ModeOneCheckListener(this));
        customPixelButton.setOnCheckedChangeListener(new ModeTwoCheckListener(this));
        view.findViewById(R.id.normal_layout).setOnClickListener(this);
        view.findViewById(R.id.hd_layout).setOnClickListener(this);
        view.findViewById(R.id.custom_layout).setOnClickListener(this);
        // The bitmap comes from mAccounts' preview, so mAccounts must be assigned first; a null
        // bitmap keeps the fixed 1440 x 2560 and 1920 x 3413 sizes.
        Bitmap preBp = PayResultActivity.b_2.Q(mAccounts.getPreview());
        normalWidth = 1440;
        normalHeight = 2560;
        hdWidth = 1920;
        hdHeight = 3413;
        if (preBp != null) {
            // Heights follow the preview's aspect ratio at fixed widths. Example: a 720 x 1600
            // preview gives 1440 * 1600 / 720 = 3200 and 1920 * 1600 / 720 = 4266, since integer
            // division truncates.
            normalHeight = 1440 * preBp.getHeight() / preBp.getWidth();
            hdHeight = 1920 * preBp.getHeight() / preBp.getWidth();
        }
        tvNormalPixel.setText(String.format("%s x %s", normalWidth, normalHeight));
        tvHdPixel.setText(String.format("%s x %s", hdWidth, hdHeight));
        // Starts at the normal size, matching selectedType 0, so save() has a valid size before
        // any custom input.
        width = normalWidth;
        height = normalHeight;
    }

    /**
     * 保存图片
     */
    public final void save() {
        // 图片宽高校验
        if (width == 0 || height == 0) {
            // A 0 comes from empty or non-numeric custom input in the watchers; the toast leaves
            // the dialog open for correction.
            ToastUtils.a("图片分辨率不合法");
            return;
        }
        // 关闭弹窗
        dismiss();
        // 保存操作
        ConfirmDialogHelper.show(activity, new SaveBitmapTask(this), SaveToAlbumTask.instance);
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard the custom fields may have raised, and drops any EventBus
        // registration before closing.
        MediaUtils.hideSoftInput(getView());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Closing is skipped when there is no host activity or the host is finishing.
        if (Lifecycle.State.DESTROYED == Lifecycle.State.DESTROYED && (activity == null || activity.isFinishing())) {
            return;
        }
        // The state-loss variant lets the dialog close even after the host has saved its instance
        // state.
        dismissAllowingStateLoss();
    }
}
