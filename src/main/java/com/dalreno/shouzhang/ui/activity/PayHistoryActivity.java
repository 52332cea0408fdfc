/*
 * Shows the signed-in user's payment history in a vertical list, with an empty-state layout when
 * there are no entries. A stored client pay config JSON gates the screen. When it is present, it
 * is parsed into a PayConfig and the history is copied from the user info. Otherwise the activity
 * starts finishing.
 */
package com.dalreno.shouzhang.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.divider.DecorBuilder;
import app.base.SimpleBaseActivity;
import app.base.UserInfoManager;
import app.ui.callback.PayHistoryAdapter;
import app.ui.recycler.EmptyStateAdapter;
import app.data.DataStore;
import app.common.tools.basic.AssetUtils;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.PayConfig;
import com.dalreno.shouzhang.data.model.PayConfigClient;
import com.dalreno.shouzhang.data.model.PayHistory;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PayHistoryActivity extends SimpleBaseActivity {

    public PayConfig payConfig;
    public RecyclerView recyclerView;
    public List<PayHistory> payHistories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_history);

        bindBackButton();

        String json = DataStore.getInstance().preferences.getString("KEY_PAY_CONFIG_CLIENT_JSON_2", "");
        // An empty or missing config starts the finish but does not return, so the list below is
        // still built and shows its empty view. In that case payConfig stays null.
        if (TextUtils.isEmpty(json)) {
            finishWithAnimation(false);
        } else {
            PayConfigClient payConfigClient = DataStore.getGson().fromJson(json, PayConfigClient.class);
            payConfig = new PayConfig(payConfigClient);

            // Clearing first keeps the list, which the adapter is later given, equal to exactly
            // the user info's entries.
            payHistories.clear();
            payHistories.addAll(UserInfoManager.getUserInfo().getPayHistoryList());
        }

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DecorBuilder decorBuilder = AssetUtils.createDecorBuilder(context);
        decorBuilder.setBackgroundColor(R.color.transparent);
        decorBuilder.setSpacing(20, 0);
        decorBuilder.build().attachTo(recyclerView);

        PayHistoryAdapter innerAdapter = new PayHistoryAdapter(this, self,
                R.layout.recycler_view_pay_list, payHistories);
        // The wrapper shows list_empty_view in place of rows whenever payHistories has no entries.
        EmptyStateAdapter adapter = new EmptyStateAdapter(innerAdapter);
        adapter.layoutId = R.layout.list_empty_view;
        recyclerView.setAdapter(adapter);
    }
}
