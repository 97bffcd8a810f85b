/*
 * Checks that the app's start-up makes Typeface.SERIF measure like the bundled Roboto asset, while
 * a newly created serif typeface does not. It then launches SplashActivity and checks its title,
 * banner, native ad and AdChoices views, and that tapping start opens MainActivity and finishes
 * the splash. It also checks that a stored banner ID is kept while the missing native ID is filled
 * from resources. The app, prefs and wait helpers come from AppTestBase.
 */
package com.talritro.shreekrishnawall.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.g;
import com.talritro.shreekrishnawall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends AppTestBase {

    /**
     * Typefaces are compared by the width they give one fixed string, to within 0.01 pixels in the
     * tests below.
     */
    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        return paint.measureText("Shree Krishna Wallpapers");
    }

    @Test
    public void appStartReplacesSerifWithTheAssetFont() {
        Typeface asset = Typeface.createFromAsset(app.getAssets(), "fonts/Roboto-Regular.ttf");
        assertEquals(width(asset), width(Typeface.SERIF), 0.01f);
        assertNotEquals(width(asset), width(Typeface.create("serif", Typeface.NORMAL)), 0.01f);
    }

    @Test
    public void splashShowsAdsAndStartOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(app.getString(R.string.app_name),
                ((TextView) splash.findViewById(R.id.tv_headerText)).getText().toString());
        assertTrue(((ViewGroup) splash.findViewById(R.id.banner_splash)).getChildAt(0) instanceof g);
        // The stub native ad arrives on a later main-loop turn, so this polls until one view has
        // been added.
        waitFor(() -> ((ViewGroup) splash.findViewById(R.id.native_ad_container)).getChildCount() == 1);
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.ad_choices_container)).getChildCount());

        splash.findViewById(R.id.tv_start).performClick();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashSeedsAdIdsOnlyWhenNoneAreStored() {
        prefs.setBannerId("from_server");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("from_server", prefs.getBannerId());
        assertEquals(app.getString(R.string.native_id), prefs.getNativeId());
    }
}
