/*
 * Validates a phone number locally, then posts it with the package name to the pre-check endpoint.
 * PreCheckCallback handles the reply and is given this activity, the loading dialog and the
 * number. The entry flags are read once in onCreate and kept in fields.
 */
package com.dalreno.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.accounts.dialog.LoadingDialog;
import app.base.SimpleBaseActivity;
import app.media.MediaUtils;
import app.net.HttpClient;
import app.ui.callback.PreCheckCallback;
import app.util.StringUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.R;

import java.util.HashMap;

/**
 * Phone sign-in, first step: the number is checked with the server, then the login screen
 * (registered number) or the register screen opens; the entry flags travel on with it.
 */
@Deprecated
public class LoginRegisterActivity extends SimpleBaseActivity implements View.OnClickListener {

    public boolean fromSync;
    public boolean fromVip;
    public boolean fromTips;
    public boolean fromCenter;
    public boolean fromDelete;

    public EditText phoneEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        Intent intent = getIntent();
        fromSync = intent.getBooleanExtra("EXTRA_FROM_SYNC", false);
        fromVip = intent.getBooleanExtra("EXTRA_FROM_VIP", false);
        fromTips = intent.getBooleanExtra("EXTRA_FROM_TIPS", false);
        fromCenter = intent.getBooleanExtra("EXTRA_FROM_CENTER", false);
        // Each flag defaults to false when its extra is missing.
        fromDelete = intent.getBooleanExtra("EXTRA_FROM_DELETE", false);
        phoneEdit = findViewById(R.id.et_phone);
        bindBackButton();
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A quick repeated tap returns before anything is read, so a burst of taps starts at most
        // one pre-check.
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        String phone = StringUtils.getText(phoneEdit);
        // Only a non-empty number that passes b.c.a.b.m.a reaches the request; the others end with
        // a toast and no dialog.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.a("请输入手机号");
        } else if (!b.c.a.b.m.a(phone)) {
            ToastUtils.a("请输入正确的手机号");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("package_name", getPackageName());
            params.put("phone_num", phone);
            // The dialog is shown before the request and handed to the callback, so closing it is
            // left to the reply handling.
            LoadingDialog dialog = new LoadingDialog(self);
            dialog.show();
            HttpClient.SingletonHolder.instance.enqueuePost("https://account.example/api/user/pre_check/", params,
                    new PreCheckCallback(this, dialog, phone));
        }
    }
}
