/*
 * Replaces the platform's default SERIF typeface with the bundled Roboto asset once, when the
 * application process starts.
 */
package com.talritro.shreekrishnawall.utils;

import android.annotation.SuppressLint;
import android.app.Application;

public class MyApp extends Application {
    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate() {
        TypefaceSetter.setFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
    }
}
