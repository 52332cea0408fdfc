/*
 * Full-screen dialog that offers to unlock a feature by watching an ad, with its text chosen by
 * the ad position. It needs onConfirmCallback set before its view is created and otherwise closes
 * at once. Text comes from remote config, then the request_vip_permission.json asset, then string
 * resources. The confirm button loads an interstitial through adHelper, which also shows a banner
 * and is released along with the view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalreno.shouzhang.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdManager;
import app.ads.AdProvider;
import app.config.ConfigStore;
import app.util.AssetReader;

public class UnlockDialog extends DialogFragment {

    public static final int DEFAULT_FLAG = 0;

    public interface UnlockDialogCallback {
        void onResult(boolean result);
    }

    /**
     * Holds the dialog text. The warning is optional, and when it is empty the warning view keeps
     * the visibility set in the layout.
     */
    public static class UnlockDialogText {
        public String title;
        public String message;
        public String warning;
        public String cancelText;
        public String rewardText;
    }

    public UnlockDialog() {
        super(R.layout.dialog_smartapp_ixlaria_unlock);
    }

    /**
     * This must be set before onViewCreated runs, because a null callback makes the dialog dismiss
     * itself at once.
     */
    public UnlockDialogCallback onConfirmCallback = null;
    /**
     * Selects the matching position_list entry and is passed to the interstitial load. Change it
     * before the view is created for it to take effect.
     */
    public String position = "reward_default";
    /**
     * Each dialog instance gets its own provider, which onDestroyView releases.
     */
    public final AdProvider adHelper = AdManager.createAdProvider();

    /**
     * Scans position_list for the first entry whose "position" equals this dialog's position. For
     * example, with position "reward_default" and an entry
     * {"position":"reward_default","reward_dialog":{"title":...}}, it builds the text. Title,
     * message, button_cancel and button_reward are required, and the warning is optional.
     */
    public final UnlockDialogText parseUnlockConfig(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            if (json.has("position_list")) {
                JSONArray positionList = json.getJSONArray("position_list");
                for (int i = 0; i < positionList.length(); i++) {
                    JSONObject item = positionList.getJSONObject(i);
                    if (item.getString("position").equals(position)) {
                        if (item.has("reward_dialog")) {
                            JSONObject dialog = item.getJSONObject("reward_dialog");
                            UnlockDialogText text = new UnlockDialogText();
                            text.title = dialog.getString("title");
                            text.message = dialog.getString("message");
                            text.cancelText = dialog.getString("button_cancel");
                            text.rewardText = dialog.getString("button_reward");
                            if (dialog.has("warning")) {
                                text.warning = dialog.getString("warning");
                            }
                            return text;
                        }
                        // A matching entry without reward_dialog ends the search with null, even
                        // if a later entry has the same position.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A malformed config or a missing required key is logged and yields null.
            Log.e("UnlockDialog", "parseDialogText failed", e);
        }
        return null;
    }

    @Override
    public void dismiss() {
        // Dismissing without state loss checks avoids IllegalStateException when the dialog closes
        // after the host's state was saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The window is stretched to full screen with a transparent background.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a callback there is nothing to report, so the dialog closes before any config is
        // read or any ad is shown.
        if (onConfirmCallback == null) {
            dismiss();
            return;
        }

        Context context = requireContext();
        String content = ConfigStore.getConfig(context, "request_vip_permission_config");
        UnlockDialogText text = parseUnlockConfig(content);
        if (text == null) {
            // The asset is consulted only when remote config gave no usable text for this
            // position.
            if (AssetReader.exists(context, "request_vip_permission.json")) {
                String assetContent = AssetReader.readAsset(context, "request_vip_permission.json");
                text = parseUnlockConfig(assetContent);
            }
            if (text == null) {
                text = new UnlockDialogText();
                text.title = context.getString(R.string.smartapp_jdd_style_unlock_title);
                text.message = context.getString(R.string.smartapp_jdd_style_unlock_message);
                // The resource fallback sets an empty warning, so the warning view is not shown.
                text.warning = "";
                text.cancelText = context.getString(android.R.string.cancel);
                text.rewardText = context.getString(R.string.smartapp_jdd_style_unlock_btn_watch_ad);
            }
        }

        ((TextView) view.findViewById(R.id.title)).setText(text.title);
        ((TextView) view.findViewById(R.id.message)).setText(text.message);
        ((TextView) view.findViewById(R.id.btn_yes)).setText(text.rewardText);
        ((TextView) view.findViewById(R.id.btn_no)).setText(text.cancelText);
        // A warning is shown only when it is non-empty, and then it is made visible explicitly.
        if (!TextUtils.isEmpty(text.warning)) {
            ((TextView) view.findViewById(R.id.warning)).setText(text.warning);
            ((TextView) view.findViewById(R.id.warning)).setVisibility(View.VISIBLE);
        }

        // The provider is bound to this fragment before the banner is requested.
        adHelper.attachFragment(this);
        adHelper.showBannerAd("ad_banner_request_vip_permission", view.findViewById(R.id.banner_container));
        view.findViewById(R.id.btn_no).setOnClickListener(new UnlockDialogCancelListener(this));
        View loading = view.findViewById(R.id.loading);
        // The loading view is handed over so the confirm listener can show it, and pass it on to
        // ViewHideCallback, while the interstitial loads.
        view.findViewById(R.id.btn_yes).setOnClickListener(new ConfirmButtonClickListener(this, loading));
    }

    @Override
    public void onDestroyView() {
        // Ad resources are released before the view hierarchy is torn down.
        adHelper.release();
        super.onDestroyView();
    }
}
