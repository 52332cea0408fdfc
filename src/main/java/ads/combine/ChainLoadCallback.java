/*
 * Runs consent through providers one at a time: a false result ends the chain at once. When the
 * shared list is empty, the final listener gets true; otherwise the next provider is removed and
 * asked with a new callback over the same list.
 */
package ads.combine;

import android.content.Context;

import app.ads.AdProvider;
import app.ads.ConsentCallback;

import java.util.ArrayList;

//串联组合
public final class ChainLoadCallback implements ConsentCallback {

    public final AdManager manager;
    public final ConsentCallback listener;
    public final ArrayList<AdProvider> adapters;
    public final Context context;

    public ChainLoadCallback(AdManager manager, ConsentCallback listener, ArrayList<AdProvider> adapters, Context context) {
        this.manager = manager;
        this.listener = listener;
        this.adapters = adapters;
        this.context = context;
    }

    @Override
    public final void onConsentResult(boolean consentResult) {
        if (!consentResult) {
            listener.onConsentResult(false);
        } else {
            // For example, with [A, B, C], loadChain asks A, then B, then C, and only C's true
            // reaches the listener.
            if (adapters.size() == 0) {
                listener.onConsentResult(true);
            } else {
                AdProvider next = adapters.remove(0);
                next.requestConsent(context, new ChainLoadCallback(manager, listener, adapters, context));
            }
        }
    }
}
