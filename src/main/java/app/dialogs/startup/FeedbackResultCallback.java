/*
 * Reports the outcome of sending feedback in an alert built on the fragment's activity. Both
 * outcomes show a message with one OK button. Only on success does that button close the activity,
 * through FinishActivityListener.
 */
package app.dialogs.startup;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dalreno.shouzhang.R;

import app.core.PrivacyPolicyHtml;

public final class FeedbackResultCallback implements PrivacyPolicyHtml.FeedbackListener {
    public final FeedbackFragment fragment;

    public FeedbackResultCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedbackResult(boolean result) {
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener listener;
        // requireActivity throws if the fragment has detached before the send finishes, so the
        // result must arrive while the fragment is attached.
        if (result) {
            builder = new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(fragment.getString(R.string.smartapp_jdd_style_feedback_toast_send_complete));
            listener = new FinishActivityListener(fragment);
        } else {
            builder = new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(fragment.getString(R.string.smartapp_jdd_style_feedback_toast_send_failed));
            listener = NoOpDialogListener.INSTANCE;
        }
        builder.setPositiveButton(android.R.string.ok, listener)
                .create()
                .show();
    }
}
