/*
 * Empty subclass of BaseAdapterSection; all behavior is inherited unchanged.
 */
package app.base2;

import lib.shared.app.ui.page.splash.common.adapter.BaseAdapterSection;

public class BaseStickyView extends BaseAdapterSection {
}
