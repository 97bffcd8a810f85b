/*
 * Tracks app launches and the first-launch time in the shared "KrishnaWall" preferences and
 * decides when to show a dialog asking the user to rate the app. recordLaunch must run first: it
 * updates the stored counters and copies them, plus the opt-out flag, into static fields that
 * checkAndShow reads. The dialog's three buttons either open the store listing and opt out, reset
 * the counters to ask again later, or reset and opt out.
 */
package com.talritro.shreekrishnawall.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talritro.shreekrishnawall.R;

import java.util.Date;

public class RateReminder {
    /**
     * Defaults until recordLaunch runs: an install time equal to class loading and zero launches,
     * so before recordLaunch the check only passes after three days in one process.
     */
    private static Date installDate = new Date();
    private static int launchCount = 0;
    private static boolean optedOut = false;
    private static Thresholds thresholds = new Thresholds();
    /**
     * Default limits are 3 days or 5 launches; either one reached triggers the prompt.
     */
    public static class Thresholds {
        private int minDays;
        private int minLaunches;
        private int promptFlag = 0;
        private int promptCount = 0;
        public Thresholds() { this(3, 5);}
        public Thresholds(int days, int launches) {
            this.minDays = days;
            this.minLaunches = launches;
        }
    }

    /**
     * Stores the install time only when none is saved yet (0 means absent), so it marks the first
     * launch after install or after resetTracking.
     */
    public static void recordLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("KrishnaWall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        long date_firstLaunch = preferences.getLong("rta_install_date", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = new Date().getTime();
            editor.putLong("rta_install_date", date_firstLaunch);
        }

        int launch_count = preferences.getInt("rta_launch_times", 0);
        ++launch_count;
        editor.putInt("rta_launch_times", launch_count);

        // Clears the "shown" mark every launch; markReviewed sets it again only when the dialog
        // appears.
        editor.putBoolean("rate_review", false);
        editor.apply();
        installDate = new Date(date_firstLaunch);
        launchCount = launch_count;
        optedOut = preferences.getBoolean("rta_opt_out", false);
    }

    /**
     * Launches are checked before elapsed time, and either is enough. Example: with 2 launches and
     * an install 4 days ago, the launch test fails but 4 days exceeds 3 * 86,400,000 ms =
     * 259,200,000 ms, so it returns true.
     */
    private static boolean shouldShowReminder() {
        if (optedOut)
            return false;
        if (launchCount >= thresholds.minLaunches) return true;
        // The 1000L factor turns the product into a long at the last step.
        long threshold = thresholds.minDays * 24 * 60 * 60 * 1000L;
        return new Date().getTime() - installDate.getTime() >= threshold;
    }

    /**
     * Only writes the preference; the static optedOut picks it up on the next recordLaunch.
     */
    private static void setOptOut(Context context, boolean optOut) {
        SharedPreferences preferences = context.getSharedPreferences("KrishnaWall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("rta_opt_out", optOut);
        editor.apply();
    }

    public static boolean checkAndShow(Context context) {
        if (RateReminder.shouldShowReminder()) {
            showRateDialog(context);
            return true;
        } else {
            return false;
        }
    }

    public static void showRateDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        // Must come before setContentView, as Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_rate_reminder);
        window.getAttributes().windowAnimations = R.style.LangDialog;
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dial_rate = (TextView) dialog.findViewById(R.id.dial_rate);
        TextView dial_remind = (TextView) dialog.findViewById(R.id.dial_remind);
        TextView dial_no = (TextView) dialog.findViewById(R.id.dial_no);
        dial_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = context.getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                context.startActivity(intent);
                RateReminder.setOptOut(context, true);
                dialog.dismiss();
            }
        });
        dial_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the counters makes the next recordLaunch restart at 1 launch and a new
                // install time, so the prompt waits another full period.
                RateReminder.resetTracking(context);
                dialog.dismiss();
            }
        });
        dial_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateReminder.resetTracking(context);
                RateReminder.setOptOut(context, true);
                dialog.dismiss();
            }
        });
        // Marked as shown before display, even if the user then dismisses it by back press.
        markReviewed(context);
        dialog.show();
    }

    private static void markReviewed(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("KrishnaWall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("rate_review", true);
        editor.apply();
    }

    private static void resetTracking(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("KrishnaWall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("rta_install_date");
        editor.remove("rta_launch_times");
        editor.apply();
    }


}
