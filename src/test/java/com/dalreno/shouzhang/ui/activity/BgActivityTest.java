/*
 * Tests the background picker. Tapping the first background returns RESULT_OK with the file names
 * of its head, repeating body and foot. The background image files must then exist in the app's
 * external assets/bg folder.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;

/** The backgrounds the editor's background button opens. */
public class BgActivityTest extends AppRun {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aBackgroundGoesBackToTheEditorWithItsFilesInPlace() {
        // An explicit intent, started as the editor's background button would.
        BgActivity backgrounds = start(BgActivity.class, new Intent(app, BgActivity.class));
        tapItem(backgrounds.findViewById(R.id.recycler_view), 0);
        // Settled so the files are in place and the result has been set.
        settle();

        assertEquals(Activity.RESULT_OK, shadowOf(backgrounds).getResultCode());
        Intent result = shadowOf(backgrounds).getResultIntent();
        assertEquals("bg_grid_head.png", result.getStringExtra("EXTRA_BG_HEAD_NAME"));
        assertEquals("bg_grid_body.png", result.getStringExtra("EXTRA_BG_REPEAT_NAME"));
        assertEquals("bg_grid_foot.png", result.getStringExtra("EXTRA_BG_FOOT_NAME"));
        File bg = app.getExternalFilesDir("assets/bg");
        // bg_sky_head.png belongs to a background that was not tapped, so the folder must hold
        // more than the chosen files.
        for (String name : new String[] {"bg_grid_head.png", "bg_grid_body.png", "bg_grid_foot.png", "bg_sky_head.png"}) {
            assertTrue(name, new File(bg, name).isFile());
        }
    }
}
