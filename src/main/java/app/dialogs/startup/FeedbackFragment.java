/*
 * Fragment that shows the feedback layout and hands its submit button to FeedbackSubmitListener.
 */
package app.dialogs.startup;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalreno.shouzhang.R;

import app.core.BaseFragment;

/**
 * Feedback form: a description and an optional contact, sent by FeedbackSubmitListener.
 */
public class FeedbackFragment extends BaseFragment {
    public FeedbackFragment() {
        super(R.layout.smartapp_ixlaria_fragment_feedback);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view is passed so the listener can read the form's fields when clicked, not
        // when it is created.
        view.findViewById(R.id.btn_submit).setOnClickListener(new FeedbackSubmitListener(this, view));
    }
}
