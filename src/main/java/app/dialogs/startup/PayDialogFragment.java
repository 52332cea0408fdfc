/*
 * Dialog fragment offering membership as a way to use a gated feature. The pay button, the no
 * button and the purchase launcher's answer are each handled by a separate listener class that
 * receives this fragment. The caller must set callback before the view is created. A banner ad is
 * shown in the view and released when the view is destroyed.
 */
package app.dialogs.startup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalreno.shouzhang.R;

import app.ads.AdManager;
import app.ads.AdProvider;
import vip.contracts.VipPurchaseContract;

/**
 * Asks the user to become a member to use a feature when no reward ad is offered: the pay button
 * opens the VIP center, cancel reports false.
 */
public class PayDialogFragment extends DialogFragment {

    public interface PayResultCallback {
        void onResult(boolean isPaid);
    }

    /** Must be set before the view is created, or the dialog dismisses itself straight away. */
    public PayResultCallback callback = null;
    /** The gate's position, handed to the VIP center. */
    public String rewardPosition = "reward_default";
    /**
     * One provider per dialog: attached in onViewCreated and released in onDestroyView.
     */
    public final AdProvider adHelper = AdManager.createAdProvider();

    /** Registered at construction, as activity-result launchers must be before the fragment starts. */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new VipPurchaseContract(), new PayDialogResultCallback(this));

    public PayDialogFragment() {
        super(R.layout.dialog_smartapp_ixlaria_pay);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback == null) {
            // Nothing could receive a result, so the dialog closes before any ad or button is set
            // up.
            dismiss();
            return;
        }
        adHelper.attachFragment(this);
        adHelper.showBannerAd("ad_banner_request_vip_permission", view.findViewById(R.id.banner_container));
        view.findViewById(R.id.btn_pay).setOnClickListener(new LaunchClickListener(this));
        view.findViewById(R.id.btn_no).setOnClickListener(new PayDialogCancelListener(this));
    }

    @Override
    public void dismiss() {
        // Allowing state loss lets listeners close the dialog even after the host has saved its
        // state, where a plain dismiss would throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        adHelper.release();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment shows no dialog, so the window is only adjusted when
        // one exists.
        if (dialog != null) {
            // Full screen and transparent, so the layout provides the visible dialog.
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
