/*
 * Handles the feedback screen's submit button. It reads the description and contact fields from
 * the root view and refuses an empty description with an alert. Otherwise it passes both texts to
 * PrivacyPolicyHtml.sendFeedback, whose outcome goes to FeedbackResultCallback.
 */
package app.dialogs.startup;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalreno.shouzhang.R;

import app.core.PrivacyPolicyHtml;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackFragment fragment;
    public final View rootView;

    public FeedbackSubmitListener(FeedbackFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View view) {
        // Spaces are ignored for the emptiness check, so input made only of spaces counts as empty;
        // other whitespace is kept.
        String feedback = ((TextView) rootView.findViewById(R.id.description)).getText().
                toString();
        // Example: "  " becomes "" and is refused, while "a b" is sent unchanged, with its space.
        if (TextUtils.isEmpty(feedback.replace(" ", ""))) {
            new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(fragment.getString(R.string.smartapp_jdd_style_feedback_toast_please_input))
                    .setPositiveButton(android.R.string.ok, DismissDialogListener.INSTANCE)
                    .create()
                    .show();
            return;
        }
        // The contact field is not checked and may be empty.
        String contact = ((TextView) rootView.findViewById(R.id.contact)).getText().toString();
        PrivacyPolicyHtml.sendFeedback(fragment.requireContext(), feedback, contact, new FeedbackResultCallback(fragment));
    }
}
