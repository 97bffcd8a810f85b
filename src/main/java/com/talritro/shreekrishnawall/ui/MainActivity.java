/*
 * Main wallpaper screen. onCreate builds the toolbar, a side drawer with two fixed entries, a
 * two-column image grid and the ad objects, then calls refreshContent. With a network, loadImages
 * sends the package name to the wallpaper endpoint; its response handler saves server settings to
 * PrefsStore, builds and sorts the Wallpaper list, fills the grid and then calls loadMoreApps.
 * That second request appends a header and app links to the drawer menu. Back needs two presses
 * within two seconds to leave the screen.
 */
package com.talritro.shreekrishnawall.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.i;
import com.a.a.a.j;
import com.a.a.d;
import com.a.a.n;
import com.a.a.o;
import com.a.a.t;
import com.facebook.ads.f;
import com.facebook.ads.g;
import com.facebook.ads.s;
import com.talritro.shreekrishnawall.R;
import com.talritro.shreekrishnawall.adapter.ImageAdapter2;
import com.talritro.shreekrishnawall.adapter.MenuAdapter;
import com.talritro.shreekrishnawall.model.ImageMeta;
import com.talritro.shreekrishnawall.model.Wallpaper;
import com.talritro.shreekrishnawall.dialog.RateDialog;
import com.talritro.shreekrishnawall.utils.PrefsStore;
import com.talritro.shreekrishnawall.utils.RateReminder;
import com.talritro.shreekrishnawall.utils.WallUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements NavigationView.a,
        View.OnClickListener, s.a {

    /**
     * Built only after a response with at least one image, so it is null before that; onResume
     * relies on catching that case.
     */
    ImageAdapter2 imageAdapter;
    Toolbar toolbar;
    Activity activity;
    private RecyclerView albumRecycler;
    /**
     * A fresh list per loadImages call; the same list goes to ImageAdapter2 and, as the "array"
     * extra, to FullScrImgActivity.
     */
    ArrayList<Wallpaper> imageList;
    TextView noImageText;
    LinearLayout noInternetLayout;
    ImageView retryButton;

    /**
     * Set by the first Back press and cleared two seconds later by the posted Runnable.
     */
    boolean backPressed = false;

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    RecyclerView menuRecycler;
    MenuAdapter menuAdapter;
    /**
     * Indexes match the positions onMenuItemClicked gets: 0 and 1 are the fixed entries, 2 the
     * header loadMoreApps appends, later ones app links.
     */
    ArrayList<ImageMeta> menuItems;
    /**
     * Scratch reference reused for every new entry, both in onCreate and loadMoreApps.
     */
    ImageMeta menuItem;

    /**
     * Read in pairs with menuIcons by index, so both arrays must keep the same length.
     */
    String[] menuTitles = {"Rate Us", "Share Apps"};
    int[] menuIcons = {R.drawable.ic_star_on, R.drawable.ic_share};
    PrefsStore prefs;

    /**
     * Built in onCreate from the stored native id and shared with each ImageAdapter2 that
     * loadImages creates.
     */
    private com.facebook.ads.s nativeAdsManager;
    private com.facebook.ads.g bannerAd;
    /**
     * Last "lock" value from the server, also saved through prefs.setLocked.
     */
    int lockStatus;

    @Override
    public void a(com.facebook.ads.c adError) {

    }

    @Override
    public void m_() {

    }

    /**
     * The selected item is never inspected; every selection runs the same call on the START drawer
     * and returns true.
     */
    @Override
    public boolean a(MenuItem item) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.f(Gravity.START);
        return true;
    }

    /**
     * Position 1 wraps an ACTION_SEND text in a chooser whose text ends with the same store link
     * as position 0. Any other position opens its stored URL, e.g. position 3, the first app after
     * the header, opens url plus that app's package.
     */
    public void onMenuItemClicked(final int position) {

        Intent intent = null;
        if (position == 0) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        } else if (position == 2) {
            // Header row of the "more apps" section
            return;
        } else if (position == 1) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi,\nI'm Using Lord Krishna's Best Images wallpaper, You Must try this application.\n" + Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            intent = Intent.createChooser(sendIntent, "Share");
        } else {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(menuItems.get(position).getFullUrl()));
        }
        startActivity(intent);
    }

    public void refreshContent() {
        // Only this branch hides noInternetLayout; its retry button calls back here through
        // onClick.
        if (WallUtils.isNetworkAvailable(activity)) {
            loadImages();
            noInternetLayout.setVisibility(View.GONE);
        } else {
            WallUtils.showDialog(activity, getResources().getString(R.string.no_int), getResources().getString(R.string.app_name));
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The indicator shown here is dismissed either in the response handler, even after a
     * JSONException, or in the error handler.
     */
    public void loadImages() {
        progressDialog.show();
        imageList = new ArrayList<>();
        n queue = j.a(activity);
        // The address is WallUtils.baseUrl + package name + apiPath. For example, package
        // "com.talritro.shreekrishnawall" gives baseUrl + "com.talritro.shreekrishnawall/skw.php".
        i stringRequest = new i(1, WallUtils.baseUrl + activity.getPackageName() + apiPath, new o.b<String>() {
            @Override
            public void a(String response) {

                try {
                    JSONObject resObject = new JSONObject(response);
                    // Any status other than 1 shows the no-image text and hides the grid, yet
                    // loadMoreApps still runs below.
                    if (resObject.optInt("status") == 1) {

                        // Both prefixes are joined to every file name in "img"; the thumbnail
                        // address is stored in the Wallpaper's title field.
                        String basePath = resObject.optString("url");
                        String baseThumbPath = resObject.optString("th_url");
                        lockStatus = resObject.optInt("lock");
                        // Saved ids take effect on the next onCreate, which reads the native and
                        // banner ids from prefs before this request answers.
                        prefs.setLocked(lockStatus);
                        prefs.setAdUnit(resObject.optString("ad"));
                        prefs.setBannerId(resObject.optString("bid"));
                        prefs.setNativeId(resObject.optString("nid"));
                        prefs.setInterId(resObject.optString("iid"));

                        JSONArray jsonArray = resObject.getJSONArray("img");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Wallpaper wallpaper = new Wallpaper();
                            // Each entry is a file name whose part before the first dot is the id:
                            // "12.jpg" gives id 12, url basePath+"12.jpg" and title
                            // baseThumbPath+"12.jpg".
                            String[] path = jsonArray.optString(i).split("\\.");
                            wallpaper.setId(Integer.parseInt(path[0]));
                            wallpaper.setUrl(basePath + jsonArray.optString(i));
                            wallpaper.setTitle(baseThumbPath + jsonArray.optString(i));
                            imageList.add(wallpaper);
                        }
                        // Sorts by numeric id, so "9.jpg" comes before "10.jpg" whatever order the
                        // server sends.
                        Collections.sort(imageList, new ImageComparator());
                        // Any exact-string mismatch with the installed versionName shows the
                        // update dialog; loading carries on either way.
                        if (!resObject.optString("version").equals(getAppVersionName())) {
                            WallUtils.showDialog(activity, getResources().getString(R.string.update_msg), getResources().getString(R.string.update));
                        }
                        if (imageList.size() > 0) {
                            noImageText.setVisibility(View.GONE);
                            albumRecycler.setVisibility(View.VISIBLE);
                            // A new adapter per load, each sharing the one nativeAdsManager.
                            imageAdapter = new ImageAdapter2(activity, imageList, nativeAdsManager);
                            imageAdapter.setImageClickListener(new ImageAdapter2.ImageClickListener() {
                                @Override
                                public void onDialogRequested() {
                                    showFullScreenDialog();
                                }

                                @Override
                                public void onImageClick(int pos) {
                                    Intent intent = new Intent(activity, FullScrImgActivity.class);
                                    // Passing the position and the whole sorted list lets the
                                    // full-screen view start at the tapped image in the same
                                    // order.
                                    intent.putExtra("position", pos);
                                    intent.putExtra("array", imageList);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                }
                            });
                            albumRecycler.setAdapter(imageAdapter);
                        } else {
                            noImageText.setVisibility(View.VISIBLE);
                            albumRecycler.setVisibility(View.GONE);
                        }
                    } else {
                        noImageText.setVisibility(View.VISIBLE);
                        albumRecycler.setVisibility(View.GONE);
                    }
                    // Skipped when parsing throws, e.g. when "img" is missing, so the drawer gets
                    // no extra entries then.
                    loadMoreApps();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both a parsed reply and a JSONException, so the indicator closes for
                // every response.
                progressDialog.dismiss();

            }
        }, new o.a() {
            @Override
            public void a(t error) {
                // Errors only close the indicator; the grid and the no-internet layout keep their
                // current state.
                progressDialog.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> n() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent with every request: the package name under "password" and a fixed "cache"
                // value of 22.
                params.put("password", activity.getPackageName());
                params.put("cache", "22");
                return params;
            }
        };
        // loadMoreApps uses the same values for its request.
        stringRequest.a(new d(6000, 0, 1.0f));
        queue.a(stringRequest);
    }

    /**
     * Checked in order: an open START drawer is handled first, then a second press inside the
     * window exits, otherwise the first press starts the window and may show the rate reminder.
     */
    public void handleBackPress() {
        if (drawerLayout.g(Gravity.START)) {
            drawerLayout.f(Gravity.START);
        } else if (backPressed) {
            super.onBackPressed();
        } else {
            if (!prefs.isRateReviewed()) {
                // Skipped once the user has reviewed, so the reminder check only happens before
                // that.
                RateReminder.checkAndShow(this);
            }
            backPressed = true;
            Toast.makeText(this, "BACK again to exit", Toast.LENGTH_SHORT).show();
            // Exit only if BACK is pressed again within two seconds
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Without this reset a single later press would exit at once.
                    backPressed = false;
                }
            }, 2000);
        }
    }


    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onClick(View v) {
        // iv_menu opens the same store page as menu position 0; img_retry reruns refreshContent.
        switch (v.getId()) {
            case R.id.iv_menu:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                startActivity(intent);
                break;
            case R.id.img_retry:
                refreshContent();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set first because PrefsStore, the adapters and both requests all use it.
        activity = this;
        this.prefs = new PrefsStore(this.activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setTitle("");
        // Must come before refreshContent at the end, since loadImages calls
        // progressDialog.show().
        initProgress();
        ((TextView) toolbar.findViewById(R.id.tv_headerText)).setText(getString(R.string.app_name));
        toolbar.findViewById(R.id.iv_menu).setOnClickListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        android.support.v7.app.b toggle = new android.support.v7.app.b(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.a(toggle);
        toggle.a();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The icon resource is stored in the id field of each fixed entry.
        menuItems = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; i++) {
            menuItem = new ImageMeta();
            menuItem.setId(menuIcons[i]);
            menuItem.setTitle(menuTitles[i]);
            menuItems.add(menuItem);
        }
        menuRecycler = (RecyclerView) navigationView.findViewById(R.id.rec_menu);
        menuRecycler.setLayoutManager(new LinearLayoutManager(activity));
        menuAdapter = new MenuAdapter(activity, menuItems);
        // loadMoreApps builds an identical listener when it replaces this adapter.
        menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                onMenuItemClicked(pos);
                drawerLayout.f(Gravity.START);
            }
        });
        menuRecycler.setAdapter(menuAdapter);

        albumRecycler = (RecyclerView) findViewById(R.id.rv_album);
        // Two columns, scrolling vertically.
        albumRecycler.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        noImageText = (TextView) findViewById(R.id.tv_noImgFound);
        noInternetLayout = (LinearLayout) findViewById(R.id.ll_noint);
        retryButton = (ImageView) findViewById(R.id.img_retry);
        retryButton.setOnClickListener(this);
        RateReminder.recordLaunch(this);

        // Ids come from prefs: values a previous loadImages saved, or the defaults SplashActivity
        // stores when none exist.
        nativeAdsManager = new com.facebook.ads.s(activity, prefs.getNativeId(), 9);
        nativeAdsManager.a();
        nativeAdsManager.a(this);
        bannerAd = new g(this, prefs.getBannerId(), f.c);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.a();
        // Runs last so the views, prefs and progress indicator it uses are all in place.
        refreshContent();
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.b();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While imageAdapter is still null the NullPointerException is caught and the flag stays
        // set, so the refresh is tried again on the next resume.
        if (prefs.isRefresh()) {
            try {
                imageAdapter.e();
                prefs.setRefresh(false);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Raw Comparator that casts both arguments to Wallpaper, so the sorted list must hold only
     * Wallpaper objects; Integer.compare orders ids without the overflow a subtraction could hit.
     */
    class ImageComparator implements Comparator {
        @SuppressLint("NewApi")
        public int compareItems(Wallpaper a, Wallpaper b) {
            return Integer.compare(a.getId(), b.getId());
        }

        @Override
        @SuppressLint("NewApi")
        public int compare(Object o1, Object o2) {
            return compareItems((Wallpaper) o1, (Wallpaper) o2);
        }
    }

    /**
     * Fetches the address saved from the server's "ad" field with no parameters; an error is
     * ignored and the menu keeps its current entries.
     */
    public void loadMoreApps() {
        n queue = j.a(activity);
        i moreAppsRequest = new i(0, prefs.getAdUnit(), new o.b<String>() {
            @Override
            public void a(String response) {
                try {
                    JSONObject resObject = new JSONObject(response);
                    // The header is appended before any app, so after the two fixed entries it
                    // lands at position 2, the one onMenuItemClicked ignores.
                    if (resObject.optString("status").equals("Success")) {
                        menuItem = new ImageMeta();
                        menuItem.setTitle("MORE APPS BY DEVELOPER");
                        menuItems.add(menuItem);
                        String url = resObject.optString("url");
                        JSONArray jsonArray = resObject.getJSONArray("apps");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // The app's own package is left out of the list.
                            if (!object.optString("pack").equals(activity.getPackageName())) {
                                menuItem = new ImageMeta();
                                menuItem.setThumbUrl(object.optString("thumb"));
                                menuItem.setTitle(object.optString("name"));
                                // The server's "url" prefix plus the package, e.g. "url" value U
                                // and "pack" P give U+P.
                                menuItem.setFullUrl(url + object.optString("pack"));
                                menuItems.add(menuItem);
                            }
                        }
                        // The replacement adapter reads the same menuItems list and gets the same
                        // click handling as the one built in onCreate.
                        menuAdapter = new MenuAdapter(activity, menuItems);
                        menuAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                onMenuItemClicked(pos);
                                drawerLayout.f(Gravity.START);
                            }
                        });
                        menuRecycler.setAdapter(menuAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new o.a() {
            @Override
            public void a(t error) {

            }
        }) {

            @Override
            protected Map<String, String> n() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        moreAppsRequest.a(new d(6000, 0, 1.0f));
        queue.a(moreAppsRequest);
    }

    /**
     * Called through ImageAdapter2's onDialogRequested; shows a new RateDialog with the
     * full-screen style and an empty tag.
     */
    public void showFullScreenDialog() {
        android.support.v4.app.n fm = f();
        RateDialog dialog = RateDialog.newInstance();
        dialog.a(0, R.style.Dialog_FullScreen);
        dialog.a(fm, "");
    }

}
