/*
 * Shows the account's profile and offers account deletion, logout and avatar changes. The profile
 * is the avatar, the creation date, and either the phone number or the wx nickname, depending on
 * the last login type. Deletion and logout each go through a confirmation dialog, then show a
 * loading dialog and post the app's package name to an account endpoint. The outcome is left to a
 * response callback that receives the activity and the loading dialog. Avatar changes go through a
 * bottom dialog that either picks and uploads a cropped local image or asks the server to reset
 * the avatar.
 */
package com.dalreno.shouzhang.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.SimpleBaseActivity;
import app.base.UserInfoManager;
import app.ui.callback.AvatarResetCallback;
import app.ui.callback.DeleteUserResponseCallback;
import app.ui.callback.LogoutResponseCallback;
import app.ui.callback.ResolveImagePathTask;
import app.ui.callback.UploadHeadImageTask;
import app.accounts.dialog.ConfirmDialog;
import app.accounts.dialog.ConfirmTitleDialog;
import app.accounts.dialog.LoadingDialog;
import app.ui.widget.DebouncedClickListener;
import app.media.ConfirmDialogHelper;
import app.media.MediaUtils;
import app.net.HttpClient;
import app.data.DataStore;
import app.common.Logger;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */
@Deprecated
public class PersonalCenterActivity extends SimpleBaseActivity implements View.OnClickListener {
    public static final String TAG = PersonalCenterActivity.class.getSimpleName();

    public ImageView headImg;
    public View deleteView;
    public TextView logoutView;
    public TextView phoneNumView;
    public TextView wxNicknameView;
    public TextView createTimeView;

    public View wxLayout;
    public View phoneLayout;

    /**
     * Refreshed from user info on each refreshInfo call, and only when the last login type is
     * phone.
     */
    public String phoneNum;
    public long createTs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);

        headImg = findViewById(R.id.head_img_iv);
        deleteView = findViewById(R.id.user_delete);
        logoutView = findViewById(R.id.tv_logout);
        phoneNumView = findViewById(R.id.user_phone_num);
        wxNicknameView = findViewById(R.id.user_wx);
        createTimeView = findViewById(R.id.user_create_time);

        deleteView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        findViewById(R.id.head_layout).setOnClickListener(this);
        headImg.setOnClickListener(this);

        phoneLayout = findViewById(R.id.phone_layout);
        wxLayout = findViewById(R.id.wx_layout);

        // Must run after the view lookups above, since it writes straight into those views.
        refreshInfo();

        setBackButtonListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                backWithAnimation(false);
            }
        });
    }

    /**
     * Fills the views from the stored user info and can be called again to redraw. A last login
     * type of 0, which is also the default when unset, shows the phone row and hides the wx row.
     * Any other value does the reverse.
     */
    public final void refreshInfo() {

        DataStore.getInstance().preferences.getLong("KEY_USER_ID", -1L);

        createTs = UserInfoManager.getUserInfo().getCreateTs();
        // The creation timestamp is shown as year-month-day only, with no time part.
        createTimeView.setText(DataStore.formatTime(createTs, "yyyy-MM-dd"));

        UserInfoManager.showHeadImage(self, headImg);
        boolean loginPhone = DataStore.getInstance().preferences.getInt("KEY_LAST_LOGIN_TYPE", 0) == 0;
        if (loginPhone) {
            wxLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);

            phoneNum = UserInfoManager.getUserInfo().getPhoneNum();
            phoneNumView.setText(phoneNum);
        } else {
            phoneLayout.setVisibility(View.GONE);
            wxLayout.setVisibility(View.VISIBLE);

            wxNicknameView.setText(UserInfoManager.getUserInfo().getWxNickname());
        }
    }

    @Override
    public void onClick(final View v) {
        // A rapid second tap is dropped here, so no dialog is opened twice.
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.head_img_iv:
            case R.id.head_layout:
                UpdateHeadImgDialog updateHeadImgDialog = new UpdateHeadImgDialog(self);
                updateHeadImgDialog.show();
                break;
            // Deletion takes two steps: this opens the confirmation, and only its right button
            // sends the request.
            case R.id.user_delete:
                ConfirmTitleDialog dialog = new ConfirmTitleDialog(self, new ConfirmTitleDialog.ConfirmListener() {

                    @Override
                    public void onRightClick(ConfirmTitleDialog confirmDialog) {
                        Map<String, String> params = new HashMap<>();
                        params.put("package_name", getPackageName());
                        final LoadingDialog waitingDialog = new LoadingDialog(PersonalCenterActivity.this);
                        waitingDialog.show();
                        // The loading dialog is held only by this callback, so closing it is left
                        // to the response handling. The confirmation is dismissed right away,
                        // without waiting for the response.
                        HttpClient.SingletonHolder.instance.enqueuePost("https://account.example/api/user/delete/", params,
                                new DeleteUserResponseCallback(PersonalCenterActivity.this, waitingDialog));

                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onLeftClick(ConfirmTitleDialog confirmDialog) {
                        confirmDialog.dismiss();
                    }
                });

                dialog.titleView.setText("账号注销");
                dialog.messageView.setText("1.账号注销意味着我们会将你的账号以及账号下所有数据进行删除，删除后不可恢复，请谨慎操作。\n" +
                        "2.账号注销后可以用当前账号重新注册使用（无任何历史数据）。");
                dialog.leftButton.setText("取消");
                dialog.rightButton.setText("确定");
                dialog.show();


                break;
            case R.id.tv_logout:
                ConfirmDialog confirmDialog = new ConfirmDialog(self, new ConfirmDialog.ConfirmDialogListener() {

                    @Override
                    public void onRightClick(final ConfirmDialog confirmDialog) {
                        // The logout request carries only the package name.
                        Map<String, String> params = new HashMap<>();
                        params.put("package_name", getPackageName());
                        final LoadingDialog waitingDialog = new LoadingDialog(PersonalCenterActivity.this);
                        waitingDialog.show();
                        // Unlike the delete path, the confirmation stays open here and is passed
                        // to the callback along with the loading dialog.
                        HttpClient.SingletonHolder.instance.enqueuePost("https://account.example/api/user/logout/", params,
                                new LogoutResponseCallback(PersonalCenterActivity.this, waitingDialog, confirmDialog));
                    }

                    @Override
                    public void onLeftClick(final ConfirmDialog confirmDialog) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.messageView.setText("确定要退出此账号吗？");
                confirmDialog.leftButton.setText("取消");
                confirmDialog.rightButton.setText("确定");
                confirmDialog.show();
                break;

            default:
                break;
        }
    }


    /**
     * Bottom-anchored, full-width dialog with three actions: local picks an image to upload, reset
     * asks the server for a reset, and cancel closes the dialog.
     */
    public class UpdateHeadImgDialog extends Dialog implements View.OnClickListener, DialogInterface.OnKeyListener {
        public final PersonalCenterActivity activity = PersonalCenterActivity.this;

        /** The picked image's listener, which the upload task reads the dialog from. */
        public abstract class PickListener implements OnResultCallbackListener<LocalMedia> {
            public final UpdateHeadImgDialog headImgDialog = UpdateHeadImgDialog.this;
        }

        public UpdateHeadImgDialog(Context context) {
            // The layout must be set before the findViewById calls at the end of this constructor,
            // or those lookups would find nothing.
            super(context, R.style.BaseDialog);
            setContentView(R.layout.dialog_update_head_img);

            setCancelable(true);
            setCanceledOnTouchOutside(true);

            setOnKeyListener(this);

            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.cart_dailog_anim);

            // Width is forced to MATCH_PARENT on the fetched attributes and written back, so the
            // sheet spans the screen.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            View editTemplate = findViewById(R.id.cancel);
            editTemplate.setOnClickListener(this);

            View copyTemplate = findViewById(R.id.reset);
            copyTemplate.setOnClickListener(this);

            View deleteTemplate = findViewById(R.id.local);
            deleteTemplate.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (MediaUtils.isDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.local:
                    // onResult reads result.get(0), so it relies on the picker returning at least
                    // one item. Only that item's cut path is used.
                    MediaUtils.pickImage(self, 1, 1, 300, 300, true, new PickListener() {
                        @Override
                        public void onResult(final List<LocalMedia> result) {
                            LocalMedia media = result.get(0);
                            String path = media.getCutPath();
                            Logger.log(TAG, path);
                            // A one-element array lets both tasks share one file slot, because an
                            // anonymous class cannot reassign a local variable. Both tasks receive
                            // the same array instance.
                            final File[] cutImageFile = new File[]{null};   // 裁剪后图片的地址
                            Runnable prepare = new ResolveImagePathTask(path, cutImageFile);
                            Runnable done = new UploadHeadImageTask(this, cutImageFile);
                            // The resolve task is passed as the first runnable and the upload task
                            // as the second, and both hold the shared array.
                            ConfirmDialogHelper.run(self, prepare, done);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    break;
                case R.id.reset:
                    Map<String, String> params = new HashMap<>();
                    params.put("package_name", InitApp.appContext.getPackageName());
                    LoadingDialog waitingDialog = new LoadingDialog(self);
                    waitingDialog.show();
                    // The dialog itself is passed as well, so the callback can reach it along with
                    // the activity and the loading dialog.
                    HttpClient.SingletonHolder.instance.enqueuePost("https://account.example/api/user/update_user_head_img/", params,
                            new AvatarResetCallback(PersonalCenterActivity.this, waitingDialog, this));
                    break;
                case R.id.cancel:
                    dismiss();
                    break;
            }
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Every non-UP event is consumed, including the back key's ACTION_DOWN. Only the back
            // key's UP dismisses, so one back press closes the dialog once.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            } else {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
            }
            // UP events from keys other than back fall through unhandled.
            return false;
        }
    }
}
