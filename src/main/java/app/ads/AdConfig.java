/*
 * Holds ad settings: an enabled flag, off by default, and the provider class, NoOpAdProvider by
 * default.
 */
package app.ads;

public class AdConfig {
    public Boolean enabled = false;
    public Class<? extends AdProvider> adProviderClass = NoOpAdProvider.class;
}
