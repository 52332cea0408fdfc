package com.dalreno.shouzhang.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.divider.DecorBuilder;
import app.base.SimpleBaseActivity;
import app.ui.callback.TemplateAdapter;
import app.ui.callback.TemplateDownloadListener;
import app.ui.callback.TemplateItemClickListener;
import app.media.JsonUtils;
import app.ui.recycler.BaseDelegateAdapter;
import app.download.DownloadListener;
import app.download.DownloadTaskInfo;
import app.config.ConfigStore;
import app.util.AssetReader;
import app.remotedata.DownloadThread;
import app.remotedata.ProgressDialogFragment;
import app.data.DataStore;
import app.common.tools.basic.AssetUtils;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.FileTemp;
import com.dalreno.shouzhang.data.model.TempInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模板下载（资源下载）界面
 */
@Deprecated
public class TemplateActivity extends SimpleBaseActivity {

    public static final String TAG = TemplateActivity.class.getSimpleName();

    public List<TempInfo> templates = new ArrayList<>();

    public RecyclerView recyclerView;
    public BaseDelegateAdapter<TempInfo> adapter;
    public ProgressDialogFragment progressDialog;

    // One DownloadTaskInfo per md5, so its downloading flag is seen by every later call.
    private static final Map<String, DownloadTaskInfo> TASKS = new HashMap<>();

    /**
     * Serves a template from the local "remotedata/rd/" copy when the file already exists,
     * otherwise starts one background download; the downloading flag stops a second thread for the
     * same DownloadTaskInfo. The selection event is reported in both cases.
     */
    public static void openTemplate(final TemplateActivity activity, final TempInfo templateInfo) {
        DownloadTaskInfo created = new DownloadTaskInfo(templateInfo);
        DownloadTaskInfo known = TASKS.get(created.md5);
        if (known == null) {
            TASKS.put(created.md5, created);
            known = created;
        }
        final DownloadTaskInfo zipInfo = known;
        TemplateDownloadListener listener = new TemplateDownloadListener(activity, templateInfo);
        final Activity self = activity.self;

        String name = "remotedata/rd/" + zipInfo.md5;
        File file = AssetReader.getFile(self.getApplicationContext(), name);
        if (file.exists()) {
            listener.onSuccess(Uri.fromFile(file));
        } else {
            if (!zipInfo.downloading) {
                DownloadThread thread = new DownloadThread(zipInfo.path, file, zipInfo.size, new DownloadListener(zipInfo, listener, self, file));
                // The flag is set before start(), so the thread's finish always clears it; the
                // zipInfo object is shared per md5 through TASKS.
                zipInfo.downloading = true;
                thread.start();
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("title", templateInfo.getTitle());
        activity.analytics.onEvent("um_event_select_non-empty_temp", params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        bindBackButton();
        templates.clear();
        // Slot 0 holds a null placeholder ahead of the template entries, so the adapter has to
        // treat position 0 as a non-template item.
        templates.add(null);
        FileTemp fileTemp = null;
        // The online index is used only when the config flag is on and a non-empty JSON string is
        // stored; otherwise fileTemp stays null and the bundled asset is read.
        if (ConfigStore.isEnabled(InitApp.appContext, "get_template_from_online")) {
            String impact = DataStore.getInstance().prefs.getString("KEY_TEMP_INDEX_JSON", "");
            if (!TextUtils.isEmpty(impact)) {
                fileTemp = DataStore.getGson().fromJson(impact, FileTemp.class);
            }
        }
        // fall back to the bundled template index
        if (fileTemp == null) {
            JsonUtils jsonUtils = DataStore.jsonUtils();
            String json = AssetUtils.readAssetString("temp/temp.json");
            // The bundled asset goes through DataStore.decode before parsing, unlike the
            // stored online JSON, which is parsed as it is.
            fileTemp = jsonUtils.gson.fromJson(DataStore.decode(json), FileTemp.class);
        }
        // Placeholder plus templates: with 6 templates the list holds 7 items.
        templates.addAll(fileTemp.getTempList());
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        DecorBuilder builder = AssetUtils.createDecorBuilder(context);
        builder.setBackgroundColor(R.color.transparent);
        // Two grid columns with 20 spacing in the first setSpacing argument.
        builder.setSpacing(20, 0);
        builder.build().attachTo(recyclerView);

        adapter = new TemplateAdapter(this, self, R.layout.recycler_view_temp_list, templates);
        adapter.itemClickListener = new TemplateItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adService.showBannerAd("ad_banner_temp_list", findViewById(R.id.ads_container));
    }
}
