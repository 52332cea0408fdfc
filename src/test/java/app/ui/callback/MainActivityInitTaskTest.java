package app.ui.callback;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.data.DataStore;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.IndexActivity;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.MainActivity;

/** The home shelf fetches the template index when the remote config switches it on. */
public class MainActivityInitTaskTest extends AppRun {

    /**
     * Reads the index as the app keeps it in DataStore's preferences; an absent key yields "",
     * which is what the first assertion compares against.
     */
    private static String storedIndex() {
        return DataStore.getInstance().prefs.getString("KEY_TEMP_INDEX_JSON", "");
    }

    @Test
    public void theShelfKeepsTheOnlineTemplateIndexOnlyWhenTheConfigAsksForIt() throws IOException {
        // A bare intent with no launcher step, so this run has accepted no agreement and fetched
        // no remote config.
        start(MainActivity.class, new Intent());
        assertEquals("", storedIndex());

        Application app = RuntimeEnvironment.getApplication();
        // The same steps as AppRun.startApp, written out: the launcher intent, accepting the
        // agreement, then settling so the config load can finish and the next activity is queued.
        start(IndexActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))
                .findViewById(R.id.btn_yes).performClick();
        settle();
        start(MainActivity.class, nextStarted());
        // Read as one string so the stored value must match the served file character for
        // character.
        String served = Files.readString(Paths.get("stubs/backend/files/app_resource/shouzhang/template.json"));
        assertEquals(served, storedIndex());
    }
}
