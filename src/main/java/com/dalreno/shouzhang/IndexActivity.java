/*
 * Activity that adds nothing of its own and takes all its behavior from BaseListView.
 */
package com.dalreno.shouzhang;

import app.base2.BaseListView;

public class IndexActivity extends BaseListView {
}
