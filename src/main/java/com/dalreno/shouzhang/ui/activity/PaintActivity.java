/*
 * Hosts a four-page pager of drawing tools, switched by four tab views, and places a banner ad
 * after setup. onCreate reads an optional start page from the intent, builds the pager and tabs,
 * and selects the first page. If a start page was given, it then jumps to that page. selectTab is
 * the single mapping from tab view ids to page positions and serves both the first selection and
 * tab clicks.
 */
package com.dalreno.shouzhang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import app.base.SimpleBaseActivity;
import app.ui.callback.PaintTabPageListener;
import app.accounts.list.TabPagerAdapter;
import app.media.MediaUtils;

import com.dalreno.shouzhang.R;

public class PaintActivity extends SimpleBaseActivity implements
        View.OnClickListener {
    public View straightTab, handTab, lineTab, tapesTab;

    public ViewPager2 viewPager;
    public TabPagerAdapter adapter;

    /**
     * Requested start page from the intent. It is -1 when EXTRA_INDEX is absent, and that value
     * also decides whether the adapter is enabled.
     */
    public int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);

        index = getIntent().getIntExtra("EXTRA_INDEX", -1);
        bindBackButton();

        viewPager = findViewById(R.id.view_pager);
        adapter = new TabPagerAdapter(this);
        // True only when no start page was passed. With EXTRA_INDEX 2 this is false and the pager
        // later opens on page 2. With no extra the index is -1 and this is true.
        adapter.enabled = index <= -1;
        // A limit of 3 keeps up to three pages on each side of the current one built, so all four
        // pages stay alive while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);

        handTab = findViewById(R.id.hand_tab);
        tapesTab = findViewById(R.id.tapes_tab);
        lineTab = findViewById(R.id.line_tab);
        straightTab = findViewById(R.id.straight_tab);

        viewPager.registerOnPageChangeCallback(new PaintTabPageListener(this));

        selectTab(R.id.hand_tab);

        handTab.setOnClickListener(this);
        tapesTab.setOnClickListener(this);
        lineTab.setOnClickListener(this);
        straightTab.setOnClickListener(this);

        if (index > -1) {
            viewPager.setCurrentItem(index);
        }

        ViewGroup adsContainer = findViewById(R.id.ads_container);
        adService.showBannerAd("ad_banner_pen", adsContainer);
    }

    public final void selectTab(int id) {
        switch (id) {
            case R.id.tapes_tab:
                viewPager.setCurrentItem(1);
                break;
            case R.id.line_tab:
                viewPager.setCurrentItem(2);
                break;
            case R.id.straight_tab:
                viewPager.setCurrentItem(3);
                break;
            case R.id.hand_tab:
                viewPager.setCurrentItem(0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tapes_tab:
            case R.id.line_tab:
            case R.id.straight_tab:
            case R.id.hand_tab:
                selectTab(v.getId());
                break;

            default:
                if (MediaUtils.isDoubleClick()) {
                    return;
                }
                switch (v.getId()) {
                }
                break;
        }
    }
}
