/*
 * Empty subclass of AdGateDialogFragment; all behavior is inherited.
 */
package app.base2;

import app.dialogs.startup.AdGateDialogFragment;

public class BaseCardView extends AdGateDialogFragment {
}
