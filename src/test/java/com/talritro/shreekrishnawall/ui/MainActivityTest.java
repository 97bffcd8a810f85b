/*
 * Tests the home screen against the local server: the sorted grid and the settings it stores,
 * empty and failing loads, the progress HUD, the update dialog, the offline retry, the drawer
 * menu, the locked cell with its rate dialog, and the two-press exit. Most tests go through
 * startMain, so they inspect the screen only after the load has answered. Tests that need the
 * screen earlier, or need the controller, build the activity themselves.
 */
package com.talritro.shreekrishnawall.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.g;
import com.talritro.shreekrishnawall.R;
import com.talritro.shreekrishnawall.model.Wallpaper;
import com.talritro.shreekrishnawall.utils.WallUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void homeLoadsTheSortedGrid() {
        MainActivity main = startMain();
        assertEquals(3, items(main, R.id.rv_album).size());
        assertEquals(View.GONE, main.findViewById(R.id.tv_noImgFound).getVisibility());
        assertNull(latestDialogTitle());
        // These values come from the served settings. The ad unit is stored as a full URL built
        // from the server's base.
        assertEquals(2, prefs.getLocked());
        assertEquals(server.base() + "apps", prefs.getAdUnit());
        assertEquals("SAMPLE_BANNER_ID", prefs.getBannerId());
        assertEquals("SAMPLE_NATIVE_ID", prefs.getNativeId());
        assertEquals("SAMPLE_INTER_ID", prefs.getInterId());
        assertTrue(((android.view.ViewGroup) main.findViewById(R.id.banner_container)).getChildAt(0) instanceof g);

        items(main, R.id.rv_album).get(1).performClick();
        Intent viewer = nextStarted(main);
        assertEquals(FullScrImgActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        List<Integer> ids = new ArrayList<>();
        for (Wallpaper w : (ArrayList<Wallpaper>) viewer.getSerializableExtra("array")) {
            ids.add(w.getId());
        }
        // Ids sort numerically, so 10 follows 2 rather than coming before it as text would. The
        // viewer receives the whole list plus the tapped position.
        assertEquals(List.of(1, 2, 10), ids);
        assertEquals(server.base() + "img/10.png", ((ArrayList<Wallpaper>) viewer.getSerializableExtra("array")).get(2).getUrl());
    }

    @Test
    public void noImagesBadStatusAndNetworkErrorLeaveAnEmptyGrid() throws Exception {
        // A copy without PNGs, with only a blank line appended, still ends with the empty-grid
        // message.
        serveSampleWith("", false);
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_noImgFound).getVisibility());

        serve(new java.io.File("stubs/sample"));
        // Same server, but requests now go under the other/ path, and the grid is hidden as well
        // as empty.
        WallUtils.baseUrl = server.base() + "other/";
        main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_noImgFound).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_album).getVisibility());

    }

    @Test
    public void progressHudShowsUntilANetworkErrorAnswers() throws Exception {
        // The socket is bound but never accepts, so the app's request stays unanswered and the HUD
        // stays up long enough to be inspected.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            WallUtils.baseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            Robolectric.buildActivity(MainActivity.class).setup();
            Dialog hud = ShadowDialog.getLatestDialog();
            assertTrue(hud.isShowing());
            assertFalse(shadowOf(hud).isCancelable());
            assertEquals(0.5f, hud.getWindow().getAttributes().dimAmount, 0f);
            assertTrue((hud.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
            // Closing the socket makes the pending request fail, and the HUD must then hide.
            silent.close();
            waitFor(() -> !hud.isShowing());
        }
    }

    @Test
    public void versionMismatchShowsTheUpdateDialogThatOpensTheStore() throws Exception {
        // Appended last, version=2.0 wins over any earlier version line and brings up the update
        // dialog.
        serveSampleWith("version=2.0", true);
        MainActivity main = startMain();
        assertEquals(app.getString(R.string.update), latestDialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.dial_dismiss).performClick();
        assertStorePage(nextStarted(main));
    }

    @Test
    public void offlineShowsRetryThatReloadsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the test can restore connectivity after simulating no network with a null active
        // network.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(app.getString(R.string.no_int), latestDialogText(R.id.dial_msg));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_noint).getVisibility());

        main.findViewById(R.id.img_retry).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_noint).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.img_retry).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.ll_noint).getVisibility());
        // Going back online hides the no-internet layout at once, while the grid fills
        // asynchronously.
        waitFor(() -> items(main, R.id.rv_album).size() == 3);
    }

    @Test
    public void drawerMenuRatesSharesAndListsOtherApps() {
        MainActivity main = startMain();
        // The row count reaches five only some time after startMain, so the test waits before
        // reading row 3's title.
        waitFor(() -> items(main, R.id.rec_menu).size() == 5);
        List<View> rows = items(main, R.id.rec_menu);
        assertEquals("Ganesh Wallpapers", ((TextView) rows.get(3).findViewById(R.id.tv_title)).getText().toString());

        ArrayList<View> toggle = new ArrayList<>();
        main.findViewById(R.id.toolbar).findViewsWithText(toggle, app.getString(R.string.navigation_drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        // drawerLayout.g(Gravity.START) holds after the toggle tap and no longer holds after a
        // menu row is tapped.
        assertTrue(main.drawerLayout.g(Gravity.START));
        rows.get(0).performClick();
        assertStorePage(nextStarted(main));
        assertFalse(main.drawerLayout.g(Gravity.START));

        rows.get(1).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(main).getAction());
        rows.get(3).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.example.ganeshwall", nextStarted(main).getDataString());

        main.findViewById(R.id.iv_menu).performClick();
        assertStorePage(nextStarted(main));
    }

    @Test
    public void lockedCellAsksForRatingAndUnlocksAfterTheStoreButton() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Built by hand rather than through startMain, because the controller is needed later for
        // pause and resume.
        waitFor(() -> !main.progressDialog.isShowing());
        View locked = items(main, R.id.rv_album).get(2);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.tv_lock).getVisibility());
        locked.performClick();
        // A locked cell starts no activity. The rate dialog is a fragment shown with an empty tag,
        // and it appears only after the looper runs the pending transaction.
        assertNull(nextStarted(main));
        shadowOf(getMainLooper()).idle();
        DialogFragment rate = (DialogFragment) main.getFragmentManager().findFragmentByTag("");
        assertTrue(rate.getDialog().isShowing());

        // Tapping the rate layout closes the dialog, and the same cell still asks again on the
        // next tap.
        rate.getDialog().findViewById(R.id.ll_rate_layout).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(main.getFragmentManager().findFragmentByTag(""));

        items(main, R.id.rv_album).get(2).performClick();
        shadowOf(getMainLooper()).idle();
        rate = (DialogFragment) main.getFragmentManager().findFragmentByTag("");
        rate.getDialog().findViewById(R.id.go_store).performClick();
        assertStorePage(nextStarted(main));
        assertTrue(prefs.isOptedOut());
        shadowOf(getMainLooper()).idle();
        assertNull(main.getFragmentManager().findFragmentByTag(""));

        // After the resume, the grid holds a fresh cell 2 without the lock mark, isRefresh reads
        // false, and tapping the cell opens the viewer at position 2.
        controller.pause().resume();
        assertFalse(prefs.isRefresh());
        View unlocked = items(main, R.id.rv_album).get(2);
        assertEquals(View.GONE, unlocked.findViewById(R.id.tv_lock).getVisibility());
        unlocked.performClick();
        assertEquals(2, nextStarted(main).getIntExtra("position", -1));
    }

    @Test
    public void backClosesTheDrawerThenNeedsASecondPressWithinTwoSeconds() {
        MainActivity main = startMain();
        // drawerLayout.e(Gravity.START) gives the first BACK something to close, and that press
        // shows no toast.
        main.drawerLayout.e(Gravity.START);
        main.onBackPressed();
        assertFalse(main.drawerLayout.g(Gravity.START));
        assertNull(ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        assertEquals("BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Once the two-second window has passed, a press counts as a first press again: it shows
        // the toast instead of finishing. Only the immediate next press finishes the activity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
