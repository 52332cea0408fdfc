/*
 * Full-screen progress dialog for a download. Its layout comes from the constructor, its window is
 * stretched and made transparent in onStart, and its views are looked up in onViewCreated.
 * updateProgress writes an integer progress into the indicator and the message until the cancel
 * button sets cancelled; after that, updates are ignored so the cancel text stays.
 */
package app.remotedata;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalreno.shouzhang.R;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * These stay null until onViewCreated, which is why updateProgress checks them before use.
     */
    public CircularProgressIndicator progressIndicator = null;
    public TextView messageView = null;
    public boolean cancelled = false;

    public ProgressDialogFragment() {
        super(R.layout.remotedata_dialog_downloading);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressIndicator = view.findViewById(R.id.progress_indicator);
        messageView = view.findViewById(R.id.text);
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
    }

    public void updateProgress(int progress) {
        if (cancelled) {
            return;
        }
        if (progressIndicator != null) {
            // Leaving indeterminate mode here lets the indicator show the given value.
            progressIndicator.setIndeterminate(false);
            progressIndicator.setProgress(progress);
        }
        if (messageView != null) {
            messageView.setText(getString(R.string.remotedata_downloading_progress, progress));
        }
    }

    /**
     * Adds the fragment with commitAllowingStateLoss and swallows any error, so showing it after
     * the host has saved its state does not throw, though the dialog may then not appear.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Dismissal likewise allows state loss instead of throwing after state is saved.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
