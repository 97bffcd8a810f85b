/*
 * Wraps the private "KrishnaWall" preferences file with typed getters and setters for ad unit ids,
 * a lock value, a refresh flag and rating flags. Each setter writes one key with apply(), which
 * saves in the background, and getters fall back to 0, false or an empty string for keys never
 * written. RateReminder uses the same file, so "rta_opt_out" and "rate_review" are shared with it.
 */
package com.talritro.shreekrishnawall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("KrishnaWall", Context.MODE_PRIVATE);
    }

    public void setLocked(int locked) {
        prefs.edit().putInt("LOCKED",locked).apply();
    }

    public void setNativeId(String id) {
        prefs.edit().putString("native_id",id).apply();
    }

    /**
     * Writes the key RateReminder reads on each recordLaunch to suppress its dialog.
     */
    public void setOptOutFlag(boolean flag) { prefs.edit().putBoolean("rta_opt_out",flag).apply(); }

    /**
     * True only between RateReminder showing its dialog and the next recordLaunch, which resets
     * the flag.
     */
    public boolean isRateReviewed() {
        return prefs.getBoolean("rate_review",false);
    }

    public void setBannerId(String id) {
        prefs.edit().putString("banner_id",id).apply();
    }

    public void setRefresh(boolean flag) {
        prefs.edit().putBoolean("isRefresh",flag).apply();
    }

    public boolean isOptedOut() {
        return prefs.getBoolean("rta_opt_out",false);
    }


    public int getLocked() {
        return prefs.getInt("LOCKED",0);
    }

    public void setInterId(String id) {
        prefs.edit().putString("inter_id",id).apply();
    }

    public void setAdUnit(String id) {prefs.edit().putString("ad_u",id).apply();}

    public boolean isRefresh() {
        return prefs.getBoolean("isRefresh",false);
    }

    public String getNativeId(){
        return prefs.getString("native_id","");
    }

    public String getBannerId(){
        return prefs.getString("banner_id","");
    }

    public String getInterId(){
        return prefs.getString("inter_id","");
    }

    public String getAdUnit(){
        return prefs.getString("ad_u","");
    }

}
