/*
 * Non-cancellable loading dialog tied to an AppCompatActivity. It starts an animated icon on
 * construction, stops it in onStop, and can show a tip text. A lifecycle observer writes the
 * host's current state into lifecycleState, and dismiss() reads that field to decide whether to
 * run.
 */
package app.accounts.dialog;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dalreno.shouzhang.R;

public class LoadingDialog extends Dialog {

    public AppCompatActivity activity;
    public TextView tipView;
    public AnimationDrawable animation;
    /**
     * Stays null until the host sends its first lifecycle event, so a dismiss before then is not
     * blocked by the state check.
     */
    public Lifecycle.State lifecycleState = null;

    public LoadingDialog(AppCompatActivity activity) {
        super(activity, R.style.LoadingDialog);
        this.activity = activity;

        // Remembers the host's lifecycle state for dismiss()
        activity.getLifecycle().addObserver((LifecycleObserver) new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Lifecycle.State state = source.getLifecycle().getCurrentState();
                LoadingDialog.this.lifecycleState = state;
            }
        });

        this.setContentView(R.layout.dialog_loading);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        ImageView loadingIcon = findViewById(R.id.loading_icon);
        tipView = findViewById(R.id.tv_loading_tip);
        // The loading_icon drawable must be an AnimationDrawable, or this cast throws during
        // construction.
        animation = (AnimationDrawable) loadingIcon.getDrawable();
        animation.start();
    }

    /**
     * Does nothing when the layout has no tv_loading_tip view.
     */
    public void setTip(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
        }
    }

    @Override
    public void dismiss() {
        // After the host is destroyed, or when the activity is missing, dismiss is skipped.
        // Before that, including while the activity is finishing, it always goes through.
        if (lifecycleState == Lifecycle.State.DESTROYED || activity == null) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // The animation is started only in the constructor, so once it is stopped here, onStart
        // does not restart it.
        animation.stop();
        super.onStop();
    }
}
