/*
 * Holds the registered provider classes, a name-to-class map and the shared AdConfig behind a
 * single instance that is created on first use. It builds fresh provider instances from the
 * classes and starts the consent chain that ChainLoadCallback carries on.
 */
package ads.combine;

import android.content.Context;

import app.ads.AdProvider;
import app.ads.ConsentCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class AdManager {
    public final ArrayList<Class<? extends AdProvider>> adClasses = new ArrayList<>();
    public final HashMap<String, Class<? extends AdProvider>> adClassMap = new HashMap<>();

    public final AdConfig config = new AdConfig();

    /**
     * Builds a new instance of every registered class through its no-argument constructor and
     * hands it the app-wide config. Any class whose construction throws is left out of the result.
     */
    public ArrayList<AdProvider> createAds() {
        ArrayList<AdProvider> adProviders = new ArrayList<>();
        for (Class<? extends AdProvider> adClass : adClasses) {
            try {
                AdProvider adProvider = adClass.newInstance();
                adProvider.config = app.ads.AdManager.config;
                adProviders.add(adProvider);
            } catch (Exception e) {
                //ignore
            }
        }
        return adProviders;
    }


    public static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Takes the first provider off the caller's list, so the list shrinks as the chain runs. The
     * list must be non-empty, or remove(0) throws IndexOutOfBoundsException.
     */
    public final void loadChain(Context context, ArrayList<AdProvider> adapters, ConsentCallback listener) {
        AdProvider first = adapters.remove(0);
        first.requestConsent(context, new ChainLoadCallback(this, listener, adapters, context));
    }

}
