/*
 * Handles the template-index download. A body that parses as FileTemp JSON is kept as raw text
 * under KEY_TEMP_INDEX_JSON and logged. A missing body, or an error while reading or parsing it,
 * is logged and shows a network-error toast. The constructor's tag is not stored.
 */
package app.base;

import app.data.DataStore;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.FileTemp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class TemplateIndexCallback implements Callback {

    public TemplateIndexCallback(String tag) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        if(body != null){
            try{
                String content = body.string();
                FileTemp temp = DataStore.getGson().fromJson(content, FileTemp.class);
                // Gson returns null for an empty body; then nothing is stored, but the return
                // below still skips the toast.
                if(temp != null){
                    DataStore.putString("KEY_TEMP_INDEX_JSON", content);
                    LogUtils.log(4, InitApp.TAG, "模板索引配置加载成功",
                            "https://resources.example/app_resource/shouzhang/template.json", content);
                }
                return;
            }catch (Exception e){
                LogUtils.log(6, InitApp.TAG, "模板索引配置加载失败",
                        "https://resources.example/app_resource/shouzhang/template.json", e);
            }
        } else {
            LogUtils.log(6, InitApp.TAG, "模板索引配置加载失败：body != null",
                    "https://resources.example/app_resource/shouzhang/template.json");
        }
        // Reached only after the catch block or the missing-body branch, because a parsed body
        // returns early.
        ToastUtils.a("网络异常");
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

}
