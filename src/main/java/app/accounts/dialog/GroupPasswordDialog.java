/*
 * Bottom-anchored dialog that takes a group password through an EditText and mirrors its length
 * with four dot images. The constructor picks a mode: set (1), verify (2, which turns into set
 * when nothing is stored under KEY_GROUP_PW), or change (any other value). The text watcher runs
 * each mode's steps once four characters are typed. It keeps a first entry in pendingPassword and,
 * in change mode, tracks the old-password check in oldPwVerified. Input is reset 300 ms later
 * through resetInput. Success posts SavePasswordTask (set and change) or DismissCallbackTask
 * (verify) to the shared main handler after 300 ms.
 */
package app.accounts.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.media.MediaUtils;
import app.net.HttpClient;

import com.dalreno.shouzhang.R;

import app.data.DataStore;
import app.common.tools.basic.AssetUtils;
import lib.ui.KeyboardHelper;

import java.util.ArrayList;

/**
 * <br>手帐本密码输入框
 */
public class GroupPasswordDialog extends Dialog implements View.OnClickListener {

    /**
     * Made visible only after a wrong entry in verify mode and hidden again on a correct one;
     * tapping it opens QqSubmitDialog.
     */
    public final TextView forgetText;
    public final TextView tipText;
    /**
     * Filled in order: dot i shows pw_icon while the trimmed input has more than i characters.
     */
    public final ArrayList<ImageView> dots;
    public final EditText passwordEdit;
    /*
     * 回调
     * */
    public PasswordListener callback;
    /*
     * 模式，设置，修改，查看
     * */
    public int mode;
    /*
     * 待生效密码
     * */
    public String pendingPassword;
    /**
     * 修改密码时，旧密码验证标志
     */
    public boolean oldPwVerified;

    /*
     * mode：1 设置模式，2 查看模式，其他为修改模式
     * */
    public GroupPasswordDialog(Context context, int openMode, PasswordListener callback) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_set_group_pw);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.mode = 2;
        pendingPassword = "";
        // getWindow can return null, so the full-width, bottom-gravity layout is applied only when
        // a window exists.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        this.callback = callback;
        this.mode = openMode;
        forgetText = findViewById(R.id.tv_forget);
        forgetText.setOnClickListener(this);
        findViewById(R.id.iv_bg).setOnClickListener(this);
        tipText = findViewById(R.id.tv_tip);
        passwordEdit = findViewById(R.id.et_pw);
        ImageView pw0 = findViewById(R.id.tv_0);
        ImageView pw1 = findViewById(R.id.tv_1);
        ImageView pw2 = findViewById(R.id.tv_2);
        ImageView pw3 = findViewById(R.id.tv_3);
        dots = new ArrayList<>();
        dots.add(pw0);
        dots.add(pw1);
        dots.add(pw2);
        dots.add(pw3);
        // When verify mode finds no stored password, it becomes set mode, so the watcher below
        // follows the set path instead of comparing against nothing.
        if (this.mode == 1) {
            tipText.setText("请设置手帐本密码");
        } else if (this.mode == 2) {
            String oldPw = DataStore.getInstance().prefs.getString("KEY_GROUP_PW", "");
            if (TextUtils.isEmpty(oldPw)) {
                this.mode = 1;
                tipText.setText("请设置手帐本密码");
            } else {
                tipText.setText("请输入手帐本密码");
            }
        } else {
            tipText.setText("请输入手帐本原密码");
        }
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The input is trimmed, so spaces neither fill dots nor count toward the
                // four-character threshold.
                String pw = s.toString().trim();
                if (TextUtils.isEmpty(pw)) {
                    for (ImageView iv : dots) {
                        iv.setImageDrawable(null);
                    }
                } else {
                    // Example: the input "12" fills dots 0 and 1 and clears dots 2 and 3.
                    for (int i = 0; i < dots.size(); i++) {
                        if (i < pw.length()) {
                            dots.get(i).setImageResource(R.drawable.pw_icon);
                        } else {
                            dots.get(i).setImageDrawable(null);
                        }
                    }
                    // Shorter input only updates the dots; each mode's checks run only when four
                    // or more characters are present.
                    if (pw.length() >= 4) {
                        if (mode == 1) {
                            // First entry in set mode: remember it, prompt for the repeat and
                            // reset input; returning here skips the pendingPassword reset at the
                            // end.
                            if (TextUtils.isEmpty(pendingPassword)) {
                                showTip("请再次输入密码");
                                pendingPassword = pw;
                                resetInput();
                                return;
                            } else if (pw.equals(pendingPassword)) {
                                KeyboardHelper.hide(passwordEdit);
                                // A matching repeat hides the keyboard and hands the password to
                                // SavePasswordTask after 300 ms.
                                HttpClient.SingletonHolder.mainHandler.postDelayed(new SavePasswordTask(GroupPasswordDialog.this, pw), 300);
                            } else {
                                // On a mismatch, execution falls through to the reset below, so
                                // the user starts again from the first entry.
                                showError("两次密码不一致,请重新设置");
                                resetInput();
                            }
                        } else if (mode == 2) {
                            // The stored password is read again on every four-character attempt,
                            // not cached from the constructor.
                            String oldPw = DataStore.getInstance().prefs.getString("KEY_GROUP_PW", "");
                            if (pw.equals(oldPw)) {
                                forgetText.setVisibility(View.GONE);
                                KeyboardHelper.hide(passwordEdit);
                                // Correct password: DismissCallbackTask runs after 300 ms, and the
                                // early return leaves pendingPassword as it is.
                                HttpClient.SingletonHolder.mainHandler.postDelayed(new DismissCallbackTask(GroupPasswordDialog.this), 300);
                                return;
                            }
                            forgetText.setVisibility(View.VISIBLE);
                            showError("密码错误，请重新输入");
                            resetInput();
                        } else {
                            // Until the old password matches, every attempt only checks it and
                            // resets input, whether it was right or wrong.
                            if (!oldPwVerified) {
                                String oldPw = DataStore.getInstance().prefs.getString("KEY_GROUP_PW", "");
                                if (pw.equals(oldPw)) {
                                    showTip("请输入新密码");
                                    oldPwVerified = true;
                                } else {
                                    showError("密码错误,请重新输入");
                                }
                                resetInput();
                                return;
                            }
                            // Once the old password is verified, the steps mirror set mode: first
                            // new entry, then the repeat.
                            if (TextUtils.isEmpty(pendingPassword)) {
                                pendingPassword = pw;
                                showTip("请再次输入新密码");
                                resetInput();
                                return;
                            } else if (pw.equals(pendingPassword)) {
                                KeyboardHelper.hide(passwordEdit);
                                HttpClient.SingletonHolder.mainHandler.postDelayed(new SavePasswordTask(GroupPasswordDialog.this, pw), 300);
                            } else {
                                showError("两次密码不一致,请重新设置");
                                resetInput();
                            }
                        }
                        // Reached after a save is posted, after a mismatched repeat, and after a
                        // wrong verify attempt, so any half-finished pair is discarded.
                        pendingPassword = "";
                    }
                }
            }
        });
    }

    /**
     * Defers ClearTextTask by 300 ms on the main handler; the watcher's state changes above have
     * already taken effect when it runs.
     */
    public final void resetInput() {
        HttpClient.SingletonHolder.mainHandler.postDelayed(new ClearTextTask(this), 300);
    }

    /**
     * pendingPassword is reset on each show, so reopening the dialog never keeps a first entry
     * from an earlier session; the keyboard is raised for the EditText.
     */
    @Override
    public void show() {
        super.show();
        if (passwordEdit != null) {
            KeyboardHelper.show(passwordEdit);
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) AssetUtils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        pendingPassword = "";
    }

    /**
     * Prompt text uses color_E8797A, while showError uses color_f65854; both do nothing while
     * tipText is null.
     */
    public final void showTip(String msg) {
        if (tipText == null) {
            return;
        }
        tipText.setText(msg);
        tipText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_E8797A));
    }

    public final void showError(String msg) {
        if (tipText == null) {
            return;
        }
        tipText.setText(msg);
        tipText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f65854));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (null == v) {
            return;
        }
        // 防抖
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Tapping iv_bg raises the keyboard again for passwordEdit, after it was hidden.
            case R.id.iv_bg:
                KeyboardHelper.show(passwordEdit);
                break;
            case R.id.tv_forget:
                // Forgot-password path: opens a separate QqSubmitDialog on top of this one and
                // leaves this dialog showing.
                QqSubmitDialog submitDialog = new QqSubmitDialog(getContext());
                submitDialog.show();
                break;
            default:
                break;
        }
    }

    /*
     * 密码校验通过的回调
     * */
    public interface PasswordListener {

        void onVerified();
    }
}
