/*
 * Empty subclass of AdActivity; all behavior is inherited unchanged.
 */
package app.base2;

import app.dialogs.startup.AdActivity;

public class BaseGridView extends AdActivity {
}
