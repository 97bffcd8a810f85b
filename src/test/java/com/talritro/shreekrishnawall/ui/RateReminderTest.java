/*
 * Drives the rate reminder by writing its stored counters straight into the KrishnaWall
 * preferences file. Each check starts a home screen, presses BACK once and sees whether the
 * reminder's rate button shows.
 */
package com.talritro.shreekrishnawall.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.talritro.shreekrishnawall.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** RateReminder, as the home screen's first BACK press offers it. */
public class RateReminderTest extends AppTestBase {

    private SharedPreferences stored() {
        return app.getSharedPreferences("KrishnaWall", Context.MODE_PRIVATE);
    }

    private String reminderAfterBack() {
        startMain().onBackPressed();
        return latestDialogText(R.id.dial_rate);
    }

    @Test
    public void reminderShowsAfterFiveLaunchesOrThreeDays() {
        assertNull(reminderAfterBack());
        // The stored 4 plus the launch that startMain makes reaches the five launches in the
        // test's name. Each clear() below resets every counter between cases.
        stored().edit().putInt("rta_launch_times", 4).commit();
        assertNotNull(reminderAfterBack());

        // Exactly 72 hours before now meets the three-day threshold.
        stored().edit().clear().putLong("rta_install_date", System.currentTimeMillis() - 72 * 3600 * 1000L).commit();
        assertNotNull(reminderAfterBack());

        stored().edit().clear().putInt("rta_launch_times", 9).putBoolean("rta_opt_out", true).commit();
        assertNull(reminderAfterBack());
    }

    @Test
    public void reminderButtonsRateRemindLaterOrDecline() {
        for (int button : new int[]{R.id.dial_rate, R.id.dial_remind, R.id.dial_no}) {
            stored().edit().clear().putInt("rta_launch_times", 4).commit();
            MainActivity main = startMain();
            main.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertNull(latestDialogText(R.id.dial_rate));
            // Rate and decline both opt out; remind does not. Rate leaves the count at 5, the
            // stored 4 plus this launch, while remind and decline reset it to 0.
            assertEquals(button != R.id.dial_remind, prefs.isOptedOut());
            assertEquals(button == R.id.dial_rate ? 5 : 0, stored().getInt("rta_launch_times", 0));
            if (button == R.id.dial_rate) {
                assertStorePage(nextStarted(main));
            }
        }
    }
}
