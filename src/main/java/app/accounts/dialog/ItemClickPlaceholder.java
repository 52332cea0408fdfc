/*
 * A shared item-click handler whose callback reads a constant and takes no other action with the
 * adapter, view or position.
 */
package app.accounts.dialog;

import android.view.View;


public final class ItemClickPlaceholder implements b.f.a.a.a.d.b_2 {
    public static final ItemClickPlaceholder instance = new ItemClickPlaceholder();

    @Override
    public final void a(b.f.a.a.a.c_2 adapter, View view, int position) {
        int defaultValue = SaveAccountsDialog.DEFAULT_VALUE;
    }
}
