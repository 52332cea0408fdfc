/*
 * Loads category lists on a background thread, first from a bundled asset and then from a URL, and
 * hands each result to a LoadCallback on this same thread. Both sources go through
 * parseCategories, which turns a JSON object with a category_list array into Category objects with
 * their items. As a result, onLocalLoaded fires before onRemoteLoaded, and either call is skipped
 * when its source yields empty text.
 */
package app.remotedata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.util.AssetReader;
import app.data.DataStore;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryLoadThread extends Thread {
    public final Context context;
    public final String url;
    public final String assetName;
    public final LoadCallback callback;

    public CategoryLoadThread(Context context,
                              String url, String assetName, LoadCallback callback) {
        this.context = context;
        this.url = url;
        this.assetName = assetName;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        // Without a callback nothing could receive the results, so nothing is loaded.
        if (callback == null) {
            Log.d("LoadRemoteDataList", "null callback");
            return;
        }

        loadData();
    }

    public void loadData() {
        // load local
        String json = DataStore.decode(
                AssetReader.readText(context, assetName));
        // The asset text passes through DataStore.decode first; an empty result skips the local
        // callback but still lets the remote load run.
        if (!TextUtils.isEmpty(json)) {
            ArrayList<Category> categories = parseCategories(json);
            callback.onLocalLoaded(categories);
        }

        // load remote
        if (!TextUtils.isEmpty(url)) {
            // Lines are rejoined with a newline after each one, so the text keeps its line breaks
            // plus one trailing newline; any network or read error leaves data null and skips
            // onRemoteLoaded.
            String data = null;
            BufferedReader reader = null;
            try {
                URL assetsURL = new URL(url);
                reader = new BufferedReader(
                        new InputStreamReader(assetsURL.openStream()));

                StringBuffer buffer = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line).append("\n");
                }
                data = buffer.toString();
            } catch (Exception e) {
                Log.e("LoadRemoteDataList", "readAssetsTextFile failed", e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e2) {
                        // ignore
                    }
                }
            }

            if (!TextUtils.isEmpty(data)) {
                ArrayList<Category> categories = parseCategories(data);
                callback.onRemoteLoaded(categories);
            }
        }
    }

    /**
     * Parsing stops at the first error and returns the categories completed so far; the category
     * being read at that point is dropped because it is added only after all its items parse.
     */
    public final ArrayList<Category> parseCategories(String json) {
        ArrayList<Category> categories = new ArrayList<>();
        try {
            JSONObject jRoot = new JSONObject(json);
            JSONArray jCategoryList = jRoot.getJSONArray("category_list");
            for (int i = 0; i < jCategoryList.length(); i++) {
                JSONObject jCategory = jCategoryList.getJSONObject(i);
                Category category = new Category();
                category.name = jCategory.getString("category_name");
                JSONArray jItemArray = jCategory.getJSONArray("data_list");
                for (int j = 0; j < jItemArray.length(); j++) {
                    JSONObject jItem = jItemArray.getJSONObject(j);
                    RemoteItem dataItem = new RemoteItem();
                    dataItem.parseJson(jItem);
                    // Set after parseJson, so each item's localPath ends up as its category's name
                    // whatever parseJson put there.
                    dataItem.localPath = category.getName();
                    category.items.add(dataItem);
                }
                categories.add(category);
            }
        } catch (Exception e) {
            Log.d("LoadRemoteDataList", "parseJson failed", e);
        }
        return categories;
    }

    public interface LoadCallback {
        void onRemoteLoaded(ArrayList<Category> categories);

        void onLocalLoaded(ArrayList<Category> categories);
    }
}
