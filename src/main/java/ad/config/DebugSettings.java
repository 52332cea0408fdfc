/*
 * A single global flag, false unless code changes it at run time.
 */
package ad.config;

/**
 * Whether the ad SDKs run in debug mode (off in this build).
 */
public class DebugSettings {
    public static boolean enabled = false;
}
