/*
 * Prompts the user to rate the app from the dialog_rate_caution layout. Tapping the rate layout
 * only calls b(). The store button opens this app's store page, sets the opt-out and refresh flags
 * in PrefsStore, and then calls b(). preferences is created in a(Bundle) and read only inside the
 * store listener, so that call has to come before any click. FullScrImgActivity reads the same two
 * flags.
 */
package com.talritro.shreekrishnawall.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.h;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talritro.shreekrishnawall.R;
import com.talritro.shreekrishnawall.utils.PrefsStore;

public class RateDialog extends h {
    TextView storeButton;
    LinearLayout rateLayout;
    PrefsStore preferences;

    /**
     * The instance gets an empty Bundle through g, so it carries no arguments.
     */
    public static RateDialog newInstance() {
        RateDialog dialog = new RateDialog();
        Bundle args = new Bundle();
        dialog.g(args);
        return dialog;
    }

    @Override
    public View a(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_caution, container, false);
        c().getWindow().getAttributes().windowAnimations = R.style.animDial;
        // Window.requestFeature has to run before the window's content is set, which is why it
        // happens here while the view is only being inflated.
        c().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        preferences = new PrefsStore(m());
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        storeButton = (TextView) view.findViewById(R.id.go_store);
        rateLayout = (LinearLayout) view.findViewById(R.id.ll_rate_layout);
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b();
            }
        });
        storeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name becomes the id parameter of the store details URL, so a package
                // x.y ends the URL with id=x.y.
                String appPackageName = RateDialog.this.m().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + appPackageName));
                RateDialog.this.m().startActivity(intent);
                // The opt-out flag makes FullScrImgActivity show its set and download buttons on
                // every page, and the refresh flag makes its onResume rebuild the pager.
                preferences.setOptOutFlag(true);
                preferences.setRefresh(true);
                // Dismissing dialog
                b();
            }
        });
    }

    @Override
    public void e() {
        super.e();
    }

    @Override
    public void u() {
        // The window is stretched to match its parent in both directions, and super.u() runs only
        // after the new size is applied.
        ViewGroup.LayoutParams params = c().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        c().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.u();
    }
}
