/*
 * Loads the OSS settings first; only on success does it build the storage and wire the four test
 * buttons through one shared holder. Until then, and after a failure, the buttons have no
 * listeners and taps do nothing.
 */
package com.dalreno.shouzhang.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import app.base.OssConfigManager;
import app.base.SimpleBaseActivity;
import app.oss.OssStorage;
import app.oss.StorageBase;
import app.ui.callback.AliyunDemoHolder;
import app.ui.callback.AliyunDownloadClickListener;
import app.ui.callback.AliyunFileExistsClickListener;
import app.ui.callback.AliyunUploadClickListener;
import app.ui.callback.DeleteObjectClickListener;

import com.dalreno.shouzhang.R;

/**
 * OSS test screen: uploads, downloads, checks and deletes <folder>/test.txt with the STS
 * credentials of the signed-in user, each result shown as a toast.
 */
public class AliyunDemoActivity extends SimpleBaseActivity {

    public OssConfigManager ossConfig;
    public StorageBase storage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_demo);
        bindBackButton();

        ossConfig = new OssConfigManager();
        // The callback may run after onCreate returns, so storage stays null until success.
        ossConfig.loadOssConfig(new OssConfigManager.OssConfigCallback() {
            @Override
            public void success() {
                storage = new OssStorage(ossConfig);
                storage.init(getApplicationContext());
                // One holder serves all four listeners, so every action works through this same
                // activity.
                AliyunDemoHolder holder = new AliyunDemoHolder(AliyunDemoActivity.this);
                findViewById(R.id.upload).setOnClickListener(new AliyunUploadClickListener(holder));
                findViewById(R.id.download).setOnClickListener(new AliyunDownloadClickListener(holder));
                findViewById(R.id.exists).setOnClickListener(new AliyunFileExistsClickListener(holder));
                findViewById(R.id.delete).setOnClickListener(new DeleteObjectClickListener(holder));
            }

            @Override
            public void onFailure2() {
                // On failure only a toast appears; the screen stays open and its buttons stay
                // inert.
                Toast.makeText(self, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
