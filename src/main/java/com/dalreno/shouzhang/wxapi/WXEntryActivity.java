/*
 * Empty entry screen class whose behaviour comes entirely from BaseStickyView.
 */
package com.dalreno.shouzhang.wxapi;

import app.base2.BaseStickyView;

public class WXEntryActivity extends BaseStickyView {

}
