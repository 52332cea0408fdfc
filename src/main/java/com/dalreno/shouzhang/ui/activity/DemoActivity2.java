/*
 * Bare screen that only inflates activity_demo2; it holds no state or listeners.
 */
package com.dalreno.shouzhang.ui.activity;

import android.os.Bundle;

import app.base.SimpleBaseActivity;

import com.dalreno.shouzhang.R;

public class DemoActivity2 extends SimpleBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo2);
    }
}
