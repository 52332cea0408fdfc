/*
 * Tests the fonts screen that the text editor's font button opens: a remote font download that
 * resumes from a partial file, and the reset button's two answers. Results are read from the
 * screen's result intent, either a font file path or a default-font flag.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import app.util.AssetReader;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.draveto.module.remotedata.RemoteDataListView;

/** The fonts the text editor's font button opens. */
public class FontsActivityTest extends AppRun {
    private final Application app = RuntimeEnvironment.getApplication();

    private FontsActivity open() {
        return start(FontsActivity.class, new Intent(app, FontsActivity.class));
    }

    @Test
    public void aFontIsDownloadedOnFromWhereAnEarlierTryStoppedAndGoesBackToTheTextEditor() throws Exception {
        byte[] font = served("font/resource/original_68251ecf9eea94cc4696d5ae91fbed28.ttf");
        // The partial download sits beside the font's remotedata path with a .temp suffix and
        // holds the first half of the served bytes.
        File partial = new File(AssetReader.getFile(app, "remotedata/rd/68251ecf9eea94cc4696d5ae91fbed28").getPath() + ".temp");
        // Creates the parent folders, which a fresh app data directory does not have yet.
        partial.getParentFile().mkdirs();
        Files.write(partial.toPath(), Arrays.copyOf(font, font.length / 2));
        FontsActivity fonts = open();
        // Item 1 of the list inside the RemoteDataListView is tapped; that finishes the download
        // and returns the font.
        tapItem(((RemoteDataListView) fonts.findViewById(R.id.fonts_list)).findViewById(R.id.data_list), 1);
        settle();

        assertEquals(Activity.RESULT_OK, shadowOf(fonts).getResultCode());
        String path = shadowOf(fonts).getResultIntent().getStringExtra("extra_fonts_path");
        // The finished file must hold the whole font, not just the half already on disk.
        assertArrayEquals(font, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void resetAsksForTheSystemOrTheAppFont() {
        FontsActivity fonts = open();
        fonts.findViewById(R.id.reset).performClick();
        assertEquals("重置为何种字体？", ((TextView) fonts.fontDialog.findViewById(R.id.content)).getText().toString());
        fonts.fontDialog.findViewById(R.id.btn_left).performClick();
        // -1 is the default when the extra is missing; the left button answers 1 and the right one
        // 0.
        assertEquals(1, shadowOf(fonts).getResultIntent().getIntExtra("EXTRA_FONTS_DEFAULT", -1));

        // A fresh screen is opened for the second answer, since the first has already set its
        // result.
        FontsActivity again = open();
        again.findViewById(R.id.reset).performClick();
        again.fontDialog.findViewById(R.id.btn_right).performClick();
        assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("EXTRA_FONTS_DEFAULT", -1));
    }
}
