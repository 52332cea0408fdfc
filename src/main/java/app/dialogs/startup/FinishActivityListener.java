package app.dialogs.startup;

import android.content.DialogInterface;

/**
 * OK button listener for the success alert. It finishes the activity that holds the feedback
 * fragment, which closes the feedback screen.
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final FeedbackFragment fragment;

    public FinishActivityListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.requireActivity().finish();
    }
}
