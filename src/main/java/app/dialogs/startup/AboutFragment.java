/*
 * Fills the about screen once its view exists. The app icon, name and version come from
 * DefaultStylePageUtils, and the operator name and contact email come from the shared
 * AdConfig.instance. A long press on the icon and the toolbar's contact menu are handled by
 * listener objects that hold a reference to this fragment.
 */
package app.dialogs.startup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.dalreno.shouzhang.R;

import app.core.AdConfig;
import app.core.BaseFragment;
import app.permission.DefaultStylePageUtils;

public class AboutFragment extends BaseFragment {
    public AboutFragment() {
        // The layout id goes to BaseFragment. The lookups in onViewCreated expect the ids icon,
        // toolbar, app_name, version_name, operator and contact_email in that layout.
        super(R.layout.smartapp_ixlaria_fragment_about);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageDrawable(DefaultStylePageUtils.getAppIcon(requireContext()));
        icon.setOnLongClickListener(new OpenActivityLongClickListener(this));

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_smartapp_ixlaria_contact_us);
        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

        ((TextView) view.findViewById(R.id.app_name)).setText(
                DefaultStylePageUtils.getAppName(requireContext()));
        ((TextView) view.findViewById(R.id.version_name)).setText(
                DefaultStylePageUtils.getVersionName(requireContext()));
        ((TextView) view.findViewById(R.id.operator)).setText(AdConfig.instance.companyName);
        ((TextView) view.findViewById(R.id.contact_email)).setText(AdConfig.instance.contactEmail);
    }
}
