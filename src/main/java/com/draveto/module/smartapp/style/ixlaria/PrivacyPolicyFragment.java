/*
 * Shows the privacy-policy consent page, or moves straight on to the start-loading destination
 * when approval is already stored. Approval is written automatically when the saved
 * "first_install_version_code" is lower than the running version code. Otherwise the title gets
 * the app name, and the message is built so that its terms-of-service and privacy-policy phrases
 * become clickable spans that open those pages. The yes and no buttons are handed to
 * PrivacyAcceptListener and PrivacyDeclineListener.
 */
package com.draveto.module.smartapp.style.ixlaria;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.permission.DefaultStylePageUtils;
import app.dialogs.startup.PrivacyAcceptListener;
import app.dialogs.startup.PrivacyDeclineListener;
import account.callbacks.AppUtils;

import com.dalreno.shouzhang.R;

public class PrivacyPolicyFragment extends Fragment {
    public PrivacyPolicyFragment() {
        super(R.layout.smartapp_ixlaria_fragment_privacy_policy);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An install first made by an earlier version has seen the agreement there: skip it
        int versionCode = DefaultStylePageUtils.getVersionCode(requireContext());
        // The default is the current code, so a missing key compares equal and gives false; a
        // stored 5 against a running 7 gives 5 < 7, which is true.
        boolean firstInstall = requireContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
                .getInt("first_install_version_code", versionCode) < versionCode;
        if (firstInstall) {
            AppUtils.putBoolean(requireContext(), "privacy_policy_approved", true);
        }
        boolean alreadyApproved = AppUtils.getBoolean(requireContext(),
                "privacy_policy_approved", false);
        if (alreadyApproved) {
            // Navigates away and returns before any view on this page is bound.
            NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
            navController.navigate(R.id.action_privacy_policy_to_start_loading);
            return;
        }

        TextView title = view.findViewById(R.id.title);
        title.setText(getString(R.string.smartapp_jdd_style_privacy_policy_dialog_title,
                DefaultStylePageUtils.getAppName(requireContext())));

        String sTerms = getString(R.string.smartapp_jdd_style_privacy_policy_dialog_terms_service);
        String sPrivacy = getString(R.string.smartapp_jdd_style_privacy_policy_dialog_privacy_policy);
        String message = getString(
                R.string.smartapp_jdd_style_privacy_policy_dialog_message, sTerms, sPrivacy);

        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        // 设置部分文字点击事件
        int termsStart = message.indexOf(sTerms);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DefaultStylePageUtils.openTermsOfService(requireActivity());
            }
        }, termsStart, termsStart + sTerms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int privacyStart = message.indexOf(sPrivacy);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                DefaultStylePageUtils.openPrivacyPolicy(requireActivity());
            }
        }, privacyStart, privacyStart + sPrivacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView descText = view.findViewById(R.id.message);
        descText.setText(ssb);
        // 设置TextView可点击
        descText.setMovementMethod(LinkMovementMethod.getInstance());

        // Accept and decline handling sits in these listeners, which receive this fragment.
        view.findViewById(R.id.btn_yes).setOnClickListener(new PrivacyAcceptListener(this));
        view.findViewById(R.id.btn_no).setOnClickListener(new PrivacyDeclineListener(this));
    }
}
