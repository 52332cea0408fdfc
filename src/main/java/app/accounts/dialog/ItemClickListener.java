/*
 * Shared stateless listener, reached through INSTANCE, whose a callback only reads
 * MoveAccountsDialog.DEFAULT_INDEX into a local.
 */
package app.accounts.dialog;

import android.view.View;

public final class ItemClickListener implements b.f.a.a.a.d.b_2 {
    public static final ItemClickListener INSTANCE = new ItemClickListener();

    @Override
    public final void a(b.f.a.a.a.c_2 adapter, View view, int position) {
        int defaultIndex = MoveAccountsDialog.DEFAULT_INDEX;
    }
}
