/*
 * Full-screen dialog offering a pay button and a reward button, reporting back through
 * resultCallback. Its texts come from the first source that yields an entry for positionId: first
 * the request_vip_permission_config value from ConfigStore, then the request_vip_permission.json
 * asset, then string resources. A banner ad is attached in onViewCreated and released in
 * onDestroyView. The two buttons hand off to PayOrRewardLaunchListener and
 * PayOrRewardClickListener. Callers must set resultCallback, and positionId if needed, before the
 * view is created.
 */
package app.dialogs.startup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalreno.shouzhang.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdManager;
import app.ads.AdProvider;
import app.util.AssetReader;
import app.config.ConfigStore;
import vip.contracts.VipPurchaseContract;

public class PayOrRewardDialog extends DialogFragment {

    public static final int DEFAULT_MODE = 0;

    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * A public field set by the caller after construction; if the system recreates this fragment
     * through the no-arg constructor, the field is null again and onViewCreated dismisses the
     * dialog.
     */
    public ResultCallback resultCallback = null;

    public PayOrRewardDialog() {
        super(R.layout.dialog_smartapp_ixlaria_pay_or_reward);
    }

    public static class DialogText {
        public String title;
        public String message;
        public String warning;
        public String rewardButtonText;
        public String payButtonText;
    }

    /**
     * Matched against each entry's position value in parseDialogText; change it before
     * onViewCreated runs, since the texts are chosen there.
     */
    public String positionId = "reward_default";

    // 广告相关
    public final AdProvider adHelper = AdManager.createAdProvider();

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to run
     * before the fragment reaches the created state; registering later, for example from a click,
     * throws.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new VipPurchaseContract(),
            new PayOrRewardResultCallback(this));

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a callback there is nothing to report to, so the dialog closes at once; dismiss
        // here maps to dismissAllowingStateLoss.
        if (resultCallback == null) {
            dismiss();
            return;
        }

        adHelper.attachFragment(this);
        adHelper.showBannerAd("ad_banner_request_vip_permission", view.findViewById(R.id.banner_container));

        Context context = requireContext();

        // 初始化界面数据
        String fileContent = ConfigStore.getString(context, "request_vip_permission_config");
        // An empty price is passed, so every @price placeholder in the configured texts is simply
        // removed.
        DialogText dialogText = parseDialogText(fileContent, "");
        // Fallback order: a null from the config value triggers the asset file, which is read only
        // if it exists, and a null from that triggers the built-in strings, so dialogText is never
        // null below.
        if (dialogText == null) {
            if (AssetReader.exists(context, "request_vip_permission.json")) {
                fileContent = AssetReader.readText(context, "request_vip_permission.json");
                dialogText = parseDialogText(fileContent, "");
            }
            if (dialogText == null) {
                dialogText = defaultDialogText(context);
            }
        }
        ((TextView) view.findViewById(R.id.title)).setText(dialogText.title);
        ((TextView) view.findViewById(R.id.message)).setText(dialogText.message);
        ((TextView) view.findViewById(R.id.btn_pay)).setText(dialogText.payButtonText);
        ((TextView) view.findViewById(R.id.btn_reward)).setText(dialogText.rewardButtonText);
        // The warning view is made visible only when warning text exists; the built-in texts set
        // it to "", a config entry without warning leaves it null, and TextUtils.isEmpty treats
        // both as empty.
        if (!TextUtils.isEmpty(dialogText.warning)) {
            ((TextView) view.findViewById(R.id.warning)).setText(dialogText.warning);
            ((TextView) view.findViewById(R.id.warning)).setVisibility(View.VISIBLE);
        }

        // 设置点击事件
        view.findViewById(R.id.btn_pay).setOnClickListener(new PayOrRewardLaunchListener(this));

        // The loading view is handed to the reward button's listener rather than managed in this
        // class.
        View loadingView = view.findViewById(R.id.loading);
        view.findViewById(R.id.btn_reward).setOnClickListener(new PayOrRewardClickListener(this, loadingView));
    }

    /**
     * Built-in texts from string resources, with an empty warning so that no warning is shown.
     */
    public final DialogText defaultDialogText(Context context) {
        DialogText dialogText = new DialogText();
        dialogText.title = context.getString(R.string.smartapp_jdd_style_pay_or_reward_title);
        dialogText.message = context.getString(R.string.smartapp_jdd_style_pay_or_reward_message);
        dialogText.warning = "";
        dialogText.rewardButtonText = context.getString(R.string.smartapp_jdd_style_pay_or_reward_btn_reward);
        dialogText.payButtonText = context.getString(R.string.smartapp_jdd_style_pay_or_reward_btn_pay);
        return dialogText;
    }

    /**
     * Returns the texts of the first position_list entry whose position equals positionId. It
     * returns null when the content is empty, no entry matches, the matching entry has no
     * pay_or_reward_dialog object, or the JSON is malformed.
     */
    public final DialogText parseDialogText(String fileContent, String priceValue) {
        if (TextUtils.isEmpty(fileContent)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(fileContent);

            // Without a position_list key the method falls through to the final return null.
            if (jsonObject.has("position_list")) {
                JSONArray positionList = jsonObject.getJSONArray("position_list");

                for (int i = 0; i < positionList.length(); i++) {
                    JSONObject positionObject = positionList.getJSONObject(i);
                    String position = positionObject.getString("position");

                    // 对比查找名称
                    if (position.equals(positionId)) {
                        if (positionObject.has("pay_or_reward_dialog")) {
                            JSONObject dialogInfo = positionObject.getJSONObject("pay_or_reward_dialog");

                            DialogText dialogText = new DialogText();
                            // Title, message and both button texts replace @price, but the warning
                            // does not; with priceValue "" a title "Unlock for @price" becomes
                            // "Unlock for ". If any of these four keys is missing, getString
                            // throws, and the catch below turns that into null.
                            dialogText.title = dialogInfo.getString("title").replace("@price", priceValue);
                            dialogText.message = dialogInfo.getString("message").replace("@price", priceValue);
                            dialogText.rewardButtonText = dialogInfo.getString("button_reward").replace("@price", priceValue);
                            dialogText.payButtonText = dialogInfo.getString("button_pay").replace("@price", priceValue);
                            if (dialogInfo.has("warning")) {
                                dialogText.warning = dialogInfo.getString("warning");
                            }

                            return dialogText;
                        } else {
                            return null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors are logged and end as null, so the caller moves on to the next text
            // source.
            Log.e("PayOrRewardDialog", "parseDialogText failed", e);
        }

        return null;
    }

    @Override
    public void dismiss() {
        // Every dismiss, including the early one in onViewCreated, goes through
        // dismissAllowingStateLoss, which does not throw when the host's state has already been
        // saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Ad resources are released before the view hierarchy is torn down, pairing with
        // attachFragment in onViewCreated.
        adHelper.release();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置对话框的宽高，充满屏幕
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window settings
        // are then skipped.
        if (dialog != null) {
            // The dialog window exists by onStart, so the layout is set here; MATCH_PARENT on both
            // axes plus a transparent background let the layout draw over the whole screen.
            Window window = dialog.getWindow();
            // 设置对话框的宽高为 MATCH_PARENT，使其充满屏幕
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // 清除默认的背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
