/*
 * Empty subclass of BaseAdapterGroup; all behavior is inherited unchanged.
 */
package app.base2;

import lib.shared.app.ui.page.splash.common.adapter.BaseAdapterGroup;

public class BaseSwipeView extends BaseAdapterGroup {
}
