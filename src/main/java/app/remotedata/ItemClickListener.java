/*
 * Forwards a tap on a data row to the adapter's OnItemClickListener with the RemoteItem bound to
 * that row, and ignores the tap when no listener is set.
 */
package app.remotedata;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final RemoteDataAdapter.OnItemClickListener listener;
    public final RemoteItem item;

    public ItemClickListener(RemoteDataAdapter.OnItemClickListener listener, RemoteItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }
}
