/*
 * Turns ROWS into one ShopMaterialBean per material kind, each holding one Type per preview file.
 * It keeps the kind names in a parallel list in the same order. Both go to a
 * MaterialPreviewAdapter for the vertical list, and the names also go to the item click listener.
 * The back and VIP buttons get their own listeners.
 */
package com.dalreno.shouzhang.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.SimpleBaseActivity;
import app.ui.callback.MaterialPreviewAdapter;
import app.ui.callback.VipShopClickListener;
import app.ui.callback.VipShopCloseListener;
import app.ui.callback.VipShopItemClickListener;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.ShopMaterialBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The VIP material shop: one row per material kind with a strip of previews (assets vipshop/);
 * a row's "all" opens that kind's page, the VIP button the VIP purchase page.
 */
public class VipShopActivity extends SimpleBaseActivity {
    /**
     * Each row: its name, then its previews. The names in this order are VipShopItemClickListener's
     * pages (sticker, background, cover, hand, tapes); the frames, last, have none.
     */
    public static final String[][] ROWS = {
            {"贴纸", "sticker1.png", "sticker2.png", "sticker3.png"},
            {"背景", "bg1.png", "bg2.png"},
            {"封面", "cover1.png", "cover2.png"},
            {"手绘", "hand1.png", "hand2.png", "hand3.png"},
            {"胶带", "tapes1.png", "tapes2.png", "tapes3.png"},
            {"专属相框", "frame1.png", "frame2.png"}};

    public MaterialPreviewAdapter materialAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_shop);
        // VipShopCloseListener handles the back icon, and VipShopClickListener handles the
        // open-VIP button.
        findViewById(R.id.iv_back).setOnClickListener(new VipShopCloseListener(this));
        findViewById(R.id.open_vip).setOnClickListener(new VipShopClickListener(this));

        // Index i of tabNames and of materials always describes the same row.
        List<String> tabNames = new ArrayList<>();
        List<ShopMaterialBean> materials = new ArrayList<>();
        for (String[] row : ROWS) {
            ShopMaterialBean material = new ShopMaterialBean();
            material.name = row[0];
            material.data = new ArrayList<>();
            // Skips element 0, which is the name. The sticker row, for example, yields three
            // previews.
            for (String preview : Arrays.copyOfRange(row, 1, row.length)) {
                ShopMaterialBean.Type type = ShopMaterialBean.createType();
                type.preview = preview;
                material.data.add(type);
            }
            materials.add(material);
            tabNames.add(row[0]);
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        materialAdapter = new MaterialPreviewAdapter(this, R.layout.list_item_vip_shop, materials);
        materialAdapter.a(R.id.tv_all);
        // The names go to VipShopItemClickListener in ROWS order.
        materialAdapter.h = new VipShopItemClickListener(this, tabNames);
        recyclerView.setAdapter(materialAdapter);
    }
}
