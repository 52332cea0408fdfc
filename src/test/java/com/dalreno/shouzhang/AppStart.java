/*
 * Walks the app's start path under Robolectric as a runnable test. Before the class runs, it
 * checks that the manifest's application class is on the classpath. It then takes intents from a
 * queue starting with the launcher's, or a named activity. Each intent is resolved to an activity
 * in this package, built and settled. The user's listed taps are applied to each screen, and
 * whatever the app then starts is added to the queue. Every screen, and any dialog over it, is
 * printed as its visible texts and saved as a numbered PNG.
 */
package com.dalreno.shouzhang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's start under Robolectric, its host here (the README's start command). Robolectric
 * creates the Application the manifest names; this starts the launcher activity as Android would,
 * then each activity the app starts, and for each screen prints the activity's name and the texts
 * it shows and writes a PNG of it under target/screens/. The stand-in backend runs meanwhile.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppRun {
    /**
     * Runs across all screens of the test, prefixing file names so the PNGs sort in the order
     * shown.
     */
    private int screens;

    @BeforeClass
    public static void applicationIsInTheBuild() throws IOException {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Non-greedy match inside the first application tag; a manifest without android:name there
        // skips the check entirely.
        Matcher m = Pattern.compile("<application[^>]*?android:name=\"([^\"]+)\"").matcher(manifest);
        if (m.find()) {
            try {
                // false loads the class without running its static initializers, so only its
                // presence is tested.
                Class.forName(m.group(1), false, AppStart.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new AssertionError("The start stops at the application: " + m.group(1) + " is not in the build yet");
            }
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Deque<Intent> intents = new ArrayDeque<>();
        // -Dstart.activity=<class name> starts that declared activity, as an explicit intent does; else the launcher's
        String first = System.getProperty("start.activity", "");
        // An explicit intent for a named class, e.g.
        // -Dstart.activity=com.dalreno.shouzhang.ui.activity.MainActivity; with no property the
        // launcher's intent is used.
        intents.add(first.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, first));
        // Each activity class is shown at most once, so screens that start each other cannot loop
        // forever.
        Set<String> started = new HashSet<>();
        Deque<String> taps = new ArrayDeque<>();
        // "".split(",") gives one empty string, and a trailing comma gives one too; both are
        // dropped by the check below.
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (!tap.isEmpty()) {
                taps.add(tap);
            }
        }
        while (!intents.isEmpty()) {
            Intent intent = intents.poll();
            ComponentName component = intent.resolveActivity(app.getPackageManager());
            // Intents that resolve to no activity, or to another package's such as system
            // settings, are only reported.
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                System.out.println("-- leaves the app: " + intent);
                continue;
            }
            if (!started.add(component.getClassName())) {
                continue;
            }
            Activity activity;
            try {
                Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
                // Settled like start() does, so the screen's background loads finish before it is
                // shown.
                activity = Robolectric.buildActivity(type, intent).setup().get();
                settle();
            } catch (Throwable e) {
                System.out.println("The start stops at " + component.getClassName() + ": " + e);
                // Rethrown after naming the activity so the test fails at the screen where the
                // start broke.
                throw e;
            }
            View root = showScreen(activity);
            // The user's taps, given with -Dstart.taps=id,id,... (view ids), each on the screen it is found on
            while (!taps.isEmpty()) {
                // An unknown id name gives identifier 0, which finds no view and, like a view on
                // another screen, ends the taps here; the remaining taps wait for the next
                // activity.
                View target = root.findViewById(app.getResources().getIdentifier(taps.peek(), "id", app.getPackageName()));
                if (target == null) {
                    break;
                }
                System.out.println("-- tap " + taps.poll());
                target.performClick();
                settle();
                // Shown again after each tap so a dialog the tap opened becomes the root for the
                // next tap.
                root = showScreen(activity);
            }
            // Drains every activity the screen started into the queue, so screens are visited
            // breadth-first.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                intents.add(next);
            }
        }
    }

    /** Shows the activity and the dialog over it, if one shows; returns the window on top. */
    private View showScreen(Activity activity) throws IOException {
        show(activity.getClass().getName(), activity.getWindow().getDecorView());
        // The latest dialog may belong to an earlier screen and already be dismissed, hence the
        // isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show(dialog.getClass().getName() + " over " + activity.getClass().getSimpleName(),
                    dialog.getWindow().getDecorView());
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private void show(String name, View root) throws IOException {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + name + " shows " + texts);
        // A root not yet laid out has no size to draw; its texts are still printed.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // E.g. the third screen, a dialog named "X over IndexActivity", becomes
        // "3-X_over_IndexActivity.png": runs of anything but letters, digits and dots turn into
        // one underscore.
        File file = new File("target/screens", (++screens) + "-" + name.replaceAll("[^A-Za-z0-9.]+", "_") + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + file);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Invisible and gone views are skipped with their whole subtree, so only texts a user
        // could see are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the rest are gathered depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
