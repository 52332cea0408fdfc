package app.base2;

import app.dialogs.startup.SplashActivity2;

/**
 * Alias with no added behaviour.
 */
public class BaseListView extends SplashActivity2 {
}
