/*
 * Empty subclass of AppSplashActivity; all behavior is inherited unchanged.
 */
package app.base2;

import app.dialogs.startup.AppSplashActivity;

public class BaseListView extends AppSplashActivity {
}
