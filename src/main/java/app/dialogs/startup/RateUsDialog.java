/*
 * Full-screen, non-cancelable dialog that asks the user to rate the app and offers rate, feedback
 * and later buttons. Its text comes from the first source that parses: the "rate_config" remote
 * config entry, then the rate_config.json asset, then string resources. Each button gets a
 * listener that holds this dialog.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalreno.shouzhang.R;

import org.json.JSONObject;

import app.core.BaseDialog;
import app.permission.DefaultStylePageUtils;
import app.config.ConfigStore;
import app.util.AssetReader;

public class RateUsDialog extends BaseDialog {

    /**
     * Holds the dialog text. Each field maps to one key under "dialog_text", or to a string
     * resource in the fallback.
     */
    public static class RateUsText {
        public String title;
        public String message;
        public String laterText;
        public String feedbackText;
        public String rateText;
    }

    public RateUsDialog() {
        super(R.layout.dialog_smartapp_ixlaria_rate_us);
        // Back presses and outside touches cannot close the dialog, so it closes only through the
        // button listeners.
        setCancelable(false);
    }

    public final RateUsText parseRateUsConfig(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            if (json.has("dialog_text")) {
                JSONObject dialogText = json.getJSONObject("dialog_text");
                RateUsText rateUsText = new RateUsText();
                rateUsText.title = dialogText.getString("title");
                rateUsText.message = dialogText.getString("message")
                        .replace("@app_name", DefaultStylePageUtils.getAppName(getContext()));
                rateUsText.laterText = dialogText.getString("button_later");
                rateUsText.feedbackText = dialogText.getString("button_feedback");
                rateUsText.rateText = dialogText.getString("button_rate");
                return rateUsText;
            }
        } catch (Exception e) {
            // Parse errors are logged and end in null, so the caller moves on to the next source.
            Log.e("RateUsDialog", "parseDialogText failed", e);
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
            // The window is stretched to full screen with a transparent background, so only the
            // layout's own views are visible.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = requireContext();
        String content = ConfigStore.getConfig(context, "rate_config");
        RateUsText text = parseRateUsConfig(content);
        if (text == null) {
            // The asset is tried only when remote config gave no usable text.
            if (AssetReader.exists(context, "rate_config.json")) {
                String assetContent = AssetReader.readAsset(context, "rate_config.json");
                text = parseRateUsConfig(assetContent);
            }
            if (text == null) {
                // The resource fallback always produces text, so the code below can use text
                // without a null check.
                text = new RateUsText();
                text.title = context.getString(R.string.smartapp_jdd_style_rate_us_title);
                text.message = context.getString(R.string.smartapp_jdd_style_rate_us_message)
                        .replace("@app_name", DefaultStylePageUtils.getAppName(getContext()));
                text.laterText = context.getString(R.string.smartapp_jdd_style_rate_us_btn_later);
                text.feedbackText = context.getString(R.string.smartapp_jdd_style_rate_us_btn_feedback);
                text.rateText = context.getString(R.string.smartapp_jdd_style_rate_us_btn_rate);
            }
        }

        // An empty title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(text.title)) {
            view.findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.title)).setText(text.title);
        }
        ((TextView) view.findViewById(R.id.message)).setText(text.message);
        ((Button) view.findViewById(R.id.btn_rate)).setText(text.rateText);
        ((Button) view.findViewById(R.id.btn_feedback)).setText(text.feedbackText);
        // An empty later label hides that button, but its listener is still attached below.
        if (TextUtils.isEmpty(text.laterText)) {
            view.findViewById(R.id.btn_later).setVisibility(View.GONE);
        } else {
            ((Button) view.findViewById(R.id.btn_later)).setText(text.laterText);
        }
        // Each button listener receives this dialog instance.
        view.findViewById(R.id.btn_rate).setOnClickListener(new RateUsClickListener(this));
        view.findViewById(R.id.btn_feedback).setOnClickListener(new RateFeedbackClickListener(this));
        view.findViewById(R.id.btn_later).setOnClickListener(new RateLaterClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
