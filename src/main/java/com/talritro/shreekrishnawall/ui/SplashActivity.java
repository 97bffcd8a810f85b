/*
 * Entry screen shown before MainActivity. onCreate stores default native and banner ad ids in
 * PrefsStore when the stored ones are empty, sets up the toolbar, adds a banner and starts a
 * native ad request. The native ad is laid out only when the load callback reports the current ad
 * object. Tapping the start text opens MainActivity and finishes this screen, so Back from the
 * main screen does not return here.
 */
package com.talritro.shreekrishnawall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.a_2;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.facebook.ads.p;
import com.facebook.ads.r;
import com.talritro.shreekrishnawall.R;
import com.talritro.shreekrishnawall.utils.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    Toolbar toolbar;
    Activity activity;
    PrefsStore prefs;
    TextView startText;
    /**
     * Replaced on each loadNativeAd call; the callback ignores any ad that is not this one.
     */
    private p nativeAd;
    private LinearLayout adContainer;
    private LinearLayout adView;
    private g bannerAd;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The transition is applied right after startActivity, and finish removes this screen
            // from the back stack.
            case R.id.tv_start:
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;
        prefs = new PrefsStore(activity);
        initProgress();
        // Resource defaults are written only while the stored id is empty, so ids saved later by
        // MainActivity are kept.
        if (prefs.getNativeId().equals("")) {
            prefs.setNativeId(getResources().getString(R.string.native_id));
        }
        if (prefs.getBannerId().equals("")) {
            prefs.setBannerId(getResources().getString(R.string.banner_id));
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.tv_headerText)).setText(getString(R.string.app_name));

        startText = (TextView) findViewById(R.id.tv_start);
        startText.setOnClickListener(this);

        // Uses the id just ensured above, added to the banner_splash container before its request
        // starts.
        bannerAd = new g(this, prefs.getBannerId(), f.c);
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_splash);
        bannerContainer.addView(bannerAd);
        bannerAd.a();
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        // The null check matches MainActivity; bannerAd is set in onCreate before any destroy.
        if (bannerAd != null) {
            bannerAd.b();
        }
        super.onDestroy();
    }

    /**
     * Called only from the load callback. It inflates native_ads_splash into native_ad_container,
     * puts an ad-choices view first in ad_choices_container, fills the title, body,
     * social-context, call-to-action and sponsored texts from nativeAd, then registers adView with
     * its media and icon views.
     */
    private void inflateNativeAd(p nativeAd) {
        nativeAd.v();
        adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false, so the addView on the next line is the only place adView is
        // attached.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ads_splash, adContainer, false);
        adContainer.addView(adView);
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        com.facebook.ads.b adChoicesView = new com.facebook.ads.b(activity, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.m());
        nativeAdBody.setText(nativeAd.n());
        nativeAdSocialContext.setText(nativeAd.p());
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        nativeAdCallToAction.setVisibility(nativeAd.k() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.o());
        sponsoredLabel.setText(nativeAd.q());
        // Only the title and the call-to-action button are passed as clickable views.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.a(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    private void loadNativeAd() {
        nativeAd = new p(this, prefs.getNativeId());
        nativeAd.a(new r() {
            @Override
            public void a(a_2 ad) {
                // Stale or unrelated callbacks are dropped: the ad must be the object currently
                // held in nativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateNativeAd(nativeAd);
            }

            // The other callbacks are empty, so on an error the native ad container simply stays
            // empty.
            @Override
            public void a(a_2 ad, com.facebook.ads.c adError) {
            }

            @Override
            public void b(a_2 ad) {
            }

            @Override
            public void c(a_2 ad) {
            }

            @Override
            public void d(a_2 ad) {
            }
        });
        nativeAd.i();
    }
}
