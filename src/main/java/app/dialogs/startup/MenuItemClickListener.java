/*
 * Toolbar menu handler for the about screen. The contact-us item opens a ContactUsDialog through
 * the fragment's child fragment manager, and every other item is reported as unhandled.
 */
package app.dialogs.startup;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalreno.shouzhang.R;

import java.util.Objects;

public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final AboutFragment host;

    public MenuItemClickListener(AboutFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Objects.requireNonNull(host);
        boolean handled;
        int itemId = item.getItemId();
        if (itemId == R.id.menu_item_smartapp_jdd_style_contact_us) {
            new ContactUsDialog().show(host.getChildFragmentManager(), "contactUsDialog");
            handled = true;
        } else {
            // Returning false leaves the item to any other handler.
            handled = false;
        }
        return handled;
    }
}
