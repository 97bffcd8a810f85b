/*
 * Holds shared constants, a themed message dialog and a network check. showDialog builds a
 * transparent, untitled dialog from a common layout, and its single button closes it, first
 * opening the store listing when the title matches the "update" string resource.
 */
package com.talritro.shreekrishnawall.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talritro.shreekrishnawall.R;

import java.util.Arrays;
import java.util.List;

public class WallUtils {
    public static String baseUrl = "http://203.0.113.10/walls/";
    public static String appName = "KrishnaWall";

    /**
     * Arrays.asList gives a fixed-size list, so add or remove calls throw
     * UnsupportedOperationException.
     */
    public static final List<String> imageExtensions = Arrays.asList("jpg", "jpeg", "png");

    /**
     * title must not be null, because the click handler calls title.equals on it; the match is
     * exact and uses the current locale's text of R.string.update.
     */
    public static void showDialog(Context context, String message,String title){
        final View dialoglayout = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window changes are made on the dialog's window before show, so they take effect when it
        // first appears.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.LangDialog);
        TextView dial_title = (TextView) dialoglayout.findViewById(R.id.dial_title);
        TextView dial_msg = (TextView) dialoglayout.findViewById(R.id.dial_msg);
        TextView dial_dismiss = (TextView) dialoglayout.findViewById(R.id.dial_dismiss);
        dial_title.setText(title);
        dial_msg.setText(message);
        dial_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An "update" dialog sends the user to the store listing before closing.
                if (title.equals(context.getResources().getString(R.string.update))) {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                    context.startActivity(marketIntent);
                }
                dialog.dismiss();
            }
        });
        // Content is set after requestWindowFeature, as Android requires.
        dialog.setContentView(dialoglayout);
        dialog.show();
    }

    /**
     * Returns true while a connection is still being set up, not only once it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // turns into false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
