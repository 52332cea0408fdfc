/*
 * Dialog that fills one message from the shared AdConfig and closes on its single button.
 */
package app.dialogs.startup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalreno.shouzhang.R;

import app.core.AdConfig;
import app.core.BaseDialog;

/**
 * The operator's contact details from smartapp/company.config, shown from the about page's menu.
 */
public class ContactUsDialog extends BaseDialog {
    public ContactUsDialog() {
        super(R.layout.dialog_smartapp_ixlaria_contact_us);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The five values fill the string's placeholders in this order: company, contact name,
        // phone, email, address. The resource's placeholders must follow the same order.
        AdConfig config = AdConfig.instance;
        ((TextView) view.findViewById(R.id.message)).setText(getString(R.string.settings_contact_us_message,
                config.companyName, config.contactName, config.contactPhone, config.contactEmail, config.officeAddress));
        view.findViewById(R.id.btn_yes).setOnClickListener(v -> dismiss());
    }
}
