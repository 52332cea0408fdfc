package com.dalreno.shouzhang.wxapi;

import app.base2.BaseSwipeView;

/**
 * 微信支付的入口类
 */
public class WXPayEntryActivity extends BaseSwipeView {
}
