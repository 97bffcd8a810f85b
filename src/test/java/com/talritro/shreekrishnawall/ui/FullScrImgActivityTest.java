/*
 * Tests the full-screen viewer by tapping a home-grid cell and building the viewer from the intent
 * that tap started, so it gets the same position and wallpaper list the app would pass. The tests
 * cover the lock state of each page and the unlock through the store button, closing the viewer,
 * setting the wallpaper, and downloading through the storage-permission flow. Results are checked
 * by comparing decoded pixels with the served sample PNGs.
 */
package com.talritro.shreekrishnawall.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.g;
import com.talritro.shreekrishnawall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FullScrImgActivityTest extends AppTestBase {

    /** The intent that a tap on a grid cell starts the viewer with. */
    private Intent fromGrid(int position) {
        // Every call starts its own home screen and waits for its load, so the returned intent
        // holds the loaded, sorted list.
        MainActivity main = startMain();
        items(main, R.id.rv_album).get(position).performClick();
        return nextStarted(main);
    }

    private static int firstPixel(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    private static void assertLocked(FullScrImgActivity viewer, boolean locked, String header) {
        assertEquals(locked ? View.VISIBLE : View.GONE, viewer.findViewById(R.id.ll_rate_layout).getVisibility());
        assertEquals(locked ? View.GONE : View.VISIBLE, viewer.findViewById(R.id.tv_setAs).getVisibility());
        assertEquals(locked ? View.GONE : View.VISIBLE, viewer.findViewById(R.id.tv_download).getVisibility());
        assertEquals(header, ((TextView) viewer.findViewById(R.id.tv_headerText)).getText().toString());
    }

    @Test
    public void viewerPagesLocksAndUnlocksAfterTheStoreButton() {
        Intent intent = fromGrid(1);
        // Set after the grid is built but before the viewer, so the viewer reads a lock count of
        // 1: page 0 stays open while pages 1 and 2 lock. The header counts from 1, giving 2 out of
        // 3 for position 1.
        prefs.setLocked(1);
        ActivityController<FullScrImgActivity> controller = Robolectric.buildActivity(FullScrImgActivity.class, intent).setup();
        FullScrImgActivity viewer = controller.get();
        assertLocked(viewer, true, "2 out of 3");
        ImageView page = (ImageView) viewer.viewPager.getChildAt(0);
        // The first page view's image arrives asynchronously, so the test waits for its drawable.
        waitFor(() -> page.getDrawable() != null);

        viewer.viewPager.setCurrentItem(0);
        assertLocked(viewer, false, "1 out of 3");
        viewer.viewPager.setCurrentItem(2);
        assertLocked(viewer, true, "3 out of 3");

        viewer.findViewById(R.id.go_store).performClick();
        assertStorePage(nextStarted(viewer));
        // Pausing and resuming makes the viewer re-read the opt-out set by the store button. The
        // current page unlocks without the pager moving off it.
        controller.pause().resume();
        assertLocked(viewer, false, "3 out of 3");
        assertEquals(2, viewer.viewPager.getCurrentItem());
    }

    @Test
    public void backAndTheToolbarArrowCloseTheViewer() {
        Intent intent = fromGrid(0);
        FullScrImgActivity viewer = Robolectric.buildActivity(FullScrImgActivity.class, intent).setup().get();
        ViewGroup toolbar = viewer.findViewById(R.id.toolbar);
        // Taps every image button in the toolbar, which includes the navigation arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(viewer.isFinishing());

        viewer = Robolectric.buildActivity(FullScrImgActivity.class, intent).setup().get();
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void setAsWallpaperSetsTheImageThenShowsTheInterstitial() throws IOException {
        FullScrImgActivity viewer = Robolectric.buildActivity(FullScrImgActivity.class, fromGrid(0)).setup().get();
        assertTrue(((ViewGroup) viewer.findViewById(R.id.bn_vi_im)).getChildAt(0) instanceof g);
        // Waits until interstitialAd.b() is true before tapping. The final assertion expects it to
        // be false again once the wallpaper is set.
        waitFor(() -> viewer.interstitialAd.b());
        viewer.findViewById(R.id.tv_setAs).performClick();
        assertTrue(viewer.progressDialog.isShowing());
        waitFor(() -> "Wallpaper is set".equals(latestDialogText(R.id.dial_msg)));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Position 0 of the sorted list is the wallpaper with id 1, hence 1.png.
        assertEquals(firstPixel("stubs/sample/1.png"), wallpaper.getPixel(0, 0));
        assertFalse(viewer.progressDialog.isShowing());
        assertFalse(viewer.interstitialAd.b());
    }

    @Test
    public void downloadAsksForStorageThenSavesThePng() throws IOException {
        FullScrImgActivity viewer = Robolectric.buildActivity(FullScrImgActivity.class, fromGrid(1)).setup().get();
        ShadowActivity shadow = shadowOf(viewer);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        File folder = new File(Environment.getExternalStorageDirectory(), "KrishnaWall");

        viewer.findViewById(R.id.tv_download).performClick();
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // With no grant and no rationale due, the first tap goes straight to a request with code
        // 102. A denial creates no folder.
        assertEquals(102, asked.requestCode);
        viewer.onRequestPermissionsResult(102, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(folder.exists());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        viewer.findViewById(R.id.tv_download).performClick();
        // With a rationale due, the tap shows an explanation dialog first. Its negative button
        // leaves the last request unchanged, while the positive button issues a new request; the
        // looper is idled after each because the button handling is posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertSame(asked, shadow.getLastRequestedPermission());
        viewer.findViewById(R.id.tv_download).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertNotSame(asked, shadow.getLastRequestedPermission());

        // The grant is also recorded on the app, so the later tap finds the permission already
        // held and downloads without asking.
        shadowOf(app).grantPermissions(storage);
        viewer.onRequestPermissionsResult(102, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> "Download is completed".equals(latestDialogText(R.id.dial_msg)));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Position 1 is id 2, so the saved file must match 2.png. The download is also registered
        // through the content resolver under its absolute path, and a copy named my_image.png
        // lands in the app's files folder.
        assertEquals(firstPixel("stubs/sample/2.png"), firstPixel(saved[0].getPath()));
        assertEquals(saved[0].getAbsolutePath(), shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(new File(app.getFilesDir(), "my_image.png").exists());

        // Replacing the server stops the one whose URLs the viewer's list holds. This download
        // therefore fails, hides the progress dialog and adds no file.
        serve(temp.newFolder());
        viewer.findViewById(R.id.tv_download).performClick();
        waitFor(() -> "Download failed".equals(latestDialogText(R.id.dial_msg)));
        assertFalse(viewer.progressDialog.isShowing());
        assertEquals(1, folder.listFiles().length);
    }
}
