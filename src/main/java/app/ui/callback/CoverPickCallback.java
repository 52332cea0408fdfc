/*
 * Ends the cover list activity with RESULT_OK. The chosen cover info is serialized to JSON with
 * Gson and returned under extra_cover_data.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.data.DataStore;

import app.media.ResultCallback;

import com.dalreno.shouzhang.data.model.CoverInfo;
import com.dalreno.shouzhang.ui.activity.CoverListActivity;

public class CoverPickCallback extends ResultCallback {
    public final CoverListActivity activity;
    public final CoverInfo info;

    public CoverPickCallback(CoverListActivity activity, CoverInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public <E> void onValue(E result) {
        // The value is cast to Uri, so a value of any other type throws ClassCastException.
        Uri uri = (Uri) result;
        Intent data = new Intent();
        data.putExtra("extra_cover_data", DataStore.getGson().toJson(info));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
