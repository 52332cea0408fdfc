/*
 * On every resume, starts a background download of a remote JSON config. The URL is built from
 * AdConfig.instance's remoteConfigUrl and channel, the package name and the version code.
 * ConfigLoadCallback wraps the ConfigStore and a DualCallbackHolder, which pairs this fragment
 * with a StartLoadingCallback.
 */
package com.draveto.module.smartapp.style.ixlaria;

import android.util.Log;

import androidx.fragment.app.Fragment;

import app.permission.DefaultStylePageUtils;
import lib.module.core.config.ConfigDownloadThread;
import lib.module.core.config.ConfigLoadCallback;
import app.config.ConfigStore;
import app.core.AdConfig;
import app.dialogs.startup.DualCallbackHolder;
import app.dialogs.startup.StartLoadingCallback;

import com.dalreno.shouzhang.R;

import java.util.Locale;

public class StartLoadingFragment extends Fragment {
    public StartLoadingFragment() {
        super(R.layout.smartapp_ixlaria_fragment_start_loading);
    }
    public interface ResultCallback {
        void onResult(boolean result);
    }
    public final static int DEFAULT_CODE = 0;


    @Override
    public void onResume() {
        super.onResume();
        // Only errors raised while building and starting the request are logged here; failures
        // inside the download thread are not caught by this block.
        try {
            loadRemoteConfig(new StartLoadingCallback(this));
        } catch (Exception e) {
            Log.e("StartLoadingFragment", "init failed", e);
        }
    }
    public final void loadRemoteConfig(ResultCallback callback) {
        ConfigStore configLoader = new ConfigStore(requireActivity());
        AdConfig adConfig = AdConfig.instance;
        String baseURL = adConfig.remoteConfigUrl;
        String channel = adConfig.channel;
        int versionCode = DefaultStylePageUtils.getVersionCode(requireContext());
        DualCallbackHolder resultCallback = new DualCallbackHolder(this, callback);
        // For example, package "a.b", channel "c" and version 7 give "<base>/a.b/c_7.json";
        // Locale.US keeps the digits ASCII.
        String url = String.format(Locale.US, "%s/%s/%s_%d.json",
                baseURL, configLoader.activity.getPackageName(), channel,
                versionCode);
        // A new thread starts on each call, so every resume issues its own download.
        new ConfigDownloadThread(url, new ConfigLoadCallback(configLoader, resultCallback)).start();
    }
}
