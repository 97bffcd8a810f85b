/*
 * Gives each UI test a fresh server over stubs/sample before it runs and stops it afterwards, with
 * WallUtils.baseUrl always pointing at the current server. Tests can swap the served folder
 * partway through or serve a modified copy. They can also poll for asynchronous results while
 * pumping the main looper, and read back list items, started intents and dialog texts.
 */
package com.talritro.shreekrishnawall.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talritro.shreekrishnawall.R;
import com.talritro.shreekrishnawall.utils.PrefsStore;
import com.talritro.shreekrishnawall.utils.WallUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wallserver.WallServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stubs/ server replacement on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    /**
     * Compared as a suffix, so any store URL ending in this page passes.
     */
    static final String STORE_PAGE = "details?id=com.talritro.shreekrishnawall";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    WallServer server;
    Application app;
    PrefsStore prefs;

    @Before
    public void startServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefsStore(app);
        serve(new File("stubs/sample"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    void serve(File folder) throws IOException {
        // Only one server runs at a time. The previous one is stopped, so URLs the app already
        // holds for it stop answering.
        if (server != null) {
            server.stop();
        }
        server = WallServer.start(0, folder);
        WallUtils.baseUrl = server.base();
    }

    /** Serves a copy of the sample folder with one more settings line (a later line wins). */
    void serveSampleWith(String settingsLine, boolean images) throws IOException {
        File folder = temp.newFolder();
        for (File f : new File("stubs/sample").listFiles()) {
            // With images false, every file except the PNGs is copied.
            if (images || !f.getName().endsWith(".png")) {
                Files.copy(f.toPath(), new File(folder, f.getName()).toPath());
            }
        }
        // The leading newline keeps the extra line separate even if the copied file does not end
        // in one. An empty settingsLine just adds blank lines.
        Files.write(new File(folder, "settings.properties").toPath(), ("\n" + settingsLine + "\n").getBytes(),
                java.nio.file.StandardOpenOption.APPEND);
        serve(folder);
    }

    static void waitFor(BooleanSupplier done) {
        // Polls for at most ten seconds. Each pass runs pending main-looper work, then sleeps 10
        // ms so background threads can progress. A condition that is already true returns at once,
        // without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the home screen and waits until its load has answered. */
    MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The progress dialog hides once the load has answered, whether it succeeded or failed.
        // Only then can the grid be inspected.
        waitFor(() -> !main.progressDialog.isShowing());
        return main;
    }

    /** The item views of a list, in order. */
    static List<View> items(Activity activity, int listId) {
        // Assumes the list's first child holds the rows and each row holds the items. For example,
        // a list with rows [a, b] and [c] yields a, b, c.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0);
        List<View> items = new ArrayList<>();
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                items.add(row.getChildAt(c));
            }
        }
        return items;
    }

    static Intent nextStarted(Activity activity) {
        // Robolectric hands out each started intent once, so the next call returns the one after
        // it, or null if there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().endsWith(STORE_PAGE));
    }

    /** The text of a view in the latest dialog that the app showed. */
    static String latestDialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null means there is no dialog, the latest dialog was dismissed, or it has no view with
        // that id. Tests use null to check that a dialog is absent.
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    static String latestDialogTitle() {
        return latestDialogText(R.id.dial_title);
    }
}
