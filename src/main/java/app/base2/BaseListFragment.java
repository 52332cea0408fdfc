/*
 * Empty subclass of AdGateActivity; all behavior is inherited unchanged.
 */
package app.base2;

import app.dialogs.startup.AdGateActivity;

public class BaseListFragment extends AdGateActivity {}
