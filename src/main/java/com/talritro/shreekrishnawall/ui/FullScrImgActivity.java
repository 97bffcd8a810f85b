/*
 * Shows a full-screen pager over the Wallpaper list from the intent. The user can set the shown
 * image as the device wallpaper or save it to external storage. Pages from preferences.getLocked()
 * onward hide the set and download buttons behind a rate layout until a store button sets the
 * opt-out flag. startDownload requests write permission with code 102 when needed and otherwise
 * runs DownloadImageTask. onClick refreshes currentPosition from the pager, and onResume restores
 * it when the refresh flag is set.
 */
package com.talritro.shreekrishnawall.ui;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.c_2;
import com.b.a.g.a.f;
import com.facebook.ads.a_2;
import com.facebook.ads.g;
import com.facebook.ads.j;
import com.facebook.ads.m;
import com.talritro.shreekrishnawall.R;
import com.talritro.shreekrishnawall.adapter.ImageAdapter;
import com.talritro.shreekrishnawall.model.Wallpaper;
import com.talritro.shreekrishnawall.progress.ProgressHelper;
import com.talritro.shreekrishnawall.utils.PrefsStore;
import com.talritro.shreekrishnawall.utils.WallUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class FullScrImgActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView headerText;
    TextView goStoreButton;
    ViewPager viewPager;
    TextView setAsButton, downloadButton;
    LinearLayout rateLayout;
    ArrayList<Wallpaper> images;
    ImageAdapter pagerAdapter;
    int currentPosition;
    int totalImages = 0;
    PrefsStore preferences;
    private g bannerAd;
    j interstitialAd;
    Activity activity;

    /**
     * Resolved once when the activity object is created: a folder named after WallUtils.appName at
     * the external storage root.
     */
    File saveDir = new File(Environment.getExternalStorageDirectory(),
            File.separator + WallUtils.appName + File.separator);
    File downloadedFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen_view);
        activity = this;

        preferences = new PrefsStore(activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        toolbar.setTitle("");
        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.ic_more));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        headerText = (TextView) toolbar.findViewById(R.id.tv_headerText);
        headerText.setText("");

        viewPager = (ViewPager) findViewById(R.id.vp_albumImages);

        setAsButton = (TextView) findViewById(R.id.tv_setAs);
        setAsButton.setOnClickListener(this);

        downloadButton = (TextView) findViewById(R.id.tv_download);
        downloadButton.setOnClickListener(this);

        goStoreButton = (TextView) findViewById(R.id.go_store);
        goStoreButton.setOnClickListener(this);

        rateLayout = (LinearLayout) findViewById(R.id.ll_rate_layout);

        // A missing "position" extra starts on the first page.
        if (getIntent().hasExtra("position")) {
            currentPosition = getIntent().getIntExtra("position", 0);
        } else {
            currentPosition = 0;
        }

        // Without an "array" extra the list is empty and the header reads "1 out of 0".
        images = getIntent().hasExtra("array") ? (ArrayList<Wallpaper>) getIntent().getSerializableExtra("array") : new ArrayList<Wallpaper>();

        pagerAdapter = new ImageAdapter(this, images);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);

        viewPager.a(new ViewPager.f() {
            @Override
            public void a(int position) {

                // With getLocked() at 5, pages 0 to 4 show the set and download buttons and pages
                // from 5 on show the rate layout, unless the user has opted out.
                if (preferences.isOptedOut() || position < preferences.getLocked()) {
                    rateLayout.setVisibility(View.GONE);
                    setControlsVisibility(View.VISIBLE);
                } else {
                    rateLayout.setVisibility(View.VISIBLE);
                    setControlsVisibility(View.GONE);
                }
                // The numeric sum runs before the string join, so position 2 reads "3 out of N";
                // totalImages is read when this runs, so its assignment further down is seen.
                headerText.setText(position + 1 + " out of " + totalImages);
            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void b(int state) {
            }
        });

        totalImages = images.size();
        headerText.setText(currentPosition + 1 + " out of " + totalImages);

        bannerAd = new g(this, preferences.getBannerId(), com.facebook.ads.f.c);
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.bn_vi_im);
        adLayout.addView(bannerAd);

        // Request an ad
        bannerAd.a();

        loadInterstitialAd();

        initProgress();


        // The callback above did not exist when setCurrentItem ran, so the same lock rule is
        // applied here to the starting page.
        if (currentPosition < preferences.getLocked() || preferences.isOptedOut()) {
            rateLayout.setVisibility(View.GONE);
            setControlsVisibility(View.VISIBLE);
        } else {
            rateLayout.setVisibility(View.VISIBLE);
            setControlsVisibility(View.GONE);
        }
    }

    /**
     * Without write permission it asks with code 102, and onRequestPermissionsResult calls this
     * method again once that is granted. With permission, an out-of-range currentPosition throws
     * from images.get, and the message appears as a toast.
     */
    private void startDownload() {
        if (android.support.v4.app.a.a((Context) this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
        } else {
            try {
                new DownloadImageTask().execute(images.get(currentPosition).getUrl());
            } catch (Exception e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every callback of this listener has an empty body; the interstitial's b() and c() calls
     * follow each completed download and each successful wallpaper set.
     */
    private void loadInterstitialAd() {
        // Instantiate an InterstitialAd object
        interstitialAd = new j(this, preferences.getInterId());
        // Request an ad
        interstitialAd.a();
        // Set listener to the Interstitial Ad
        interstitialAd.a(new m() {
            @Override
            public void a(a_2 ad) {

            }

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

            @Override
            public void e(a_2 ad) {

            }
        });
    }

    /**
     * onPreExecute shows a non-cancellable spinner on the UI thread. doInBackground fetches and
     * saves the image off that thread through downloadBitmap and downloadImage. onPostExecute
     * hands the Bitmap to onImageDownloaded back on the UI thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        private String logTag = "DownloadImage";

        @Override
        protected void onPreExecute() {
            // A fresh half-dimmed spin-style progressDialog replaces the previous one at every
            // download start.
            progressDialog = ProgressHelper.create(activity).setStyle(ProgressHelper.Style.SPIN_INDETERMINATE)
                    .setDimAmount(0.5f);
            progressDialog.setCancellable(false);
            progressDialog.show();
        }

        /**
         * Decodes the URL's stream and re-encodes it as PNG, where the quality of 100 is ignored
         * since PNG is lossless. The file is written to saveDir, named by the current millisecond
         * time, and then added to the media store. Exceptions are only logged; a null decode makes
         * compress throw, so null is returned and the download is reported as failed.
         */
        private Bitmap downloadImage(String url) {
            Bitmap image = null;
            try (InputStream inputStream = new URL(url).openStream()) {   // Download Image from URL
                image = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The folder is created on first use so the file write below has a parent.
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                downloadedFile = new File(saveDir, System.currentTimeMillis() + ".png");
                downloadedFile.setReadable(true);
                downloadedFile.setWritable(true);
                try (FileOutputStream fileOutputStream = new FileOutputStream(downloadedFile)) {
                    fileOutputStream.write(outputStream.toByteArray());
                }
                addToGallery(downloadedFile.getAbsolutePath());
            } catch (Exception e) {
                Log.d(logTag, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            return image;
        }

        protected Bitmap downloadBitmap(String... params) {
            return downloadImage(params[0]);
        }

        /**
         * null means failure. A success also copies the bitmap to the app-private my_image.png,
         * replacing it each time, before the completion dialog appears.
         */
        protected void onImageDownloaded(Bitmap bitmap) {
            if (bitmap == null) {
                progressDialog.dismiss();
                WallUtils.showDialog(activity, "Download failed", getResources().getString(R.string.app_name));
                return;
            }
            saveBitmap(getApplicationContext(), bitmap, "my_image.png");
            progressDialog.dismiss();
            WallUtils.showDialog(activity, "Download is completed", getResources().getString(R.string.app_name));
            if (interstitialAd.b()) {
                interstitialAd.c();
            }
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            onImageDownloaded(result);
        }
    }

    /**
     * Writes into the app's internal files folder; MODE_PRIVATE replaces an existing file of the
     * same name, and errors are only logged.
     */
    public void saveBitmap(Context context, Bitmap bitmap, String fileName) {
        try (FileOutputStream out = context.openFileOutput(fileName, Activity.MODE_PRIVATE)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.d("saveImage", "Exception 2, Something went wrong!");
            e.printStackTrace();
        }
    }

    /**
     * The DATA column carries the absolute path so gallery apps can list the saved PNG; DATE_TAKEN
     * records the save time in milliseconds.
     */
    public void addToGallery(String filePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATA, filePath);
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onClick(View v) {
        // The page on screen is read first so every action below, and the next onResume, uses it.
        currentPosition = viewPager.getCurrentItem();

        switch (v.getId()) {
            case R.id.tv_setAs:
                progressDialog.show();
                // The callback receives a Bitmap loaded from the current page's URL;
                // progressDialog is shown before the request and dismissed in both outcomes.
                c_2.a(this).f().a(images.get(currentPosition).getUrl()).a(new f<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, com.b.a.g.b.b<? super Bitmap> transition) {
                        try {
                            WallpaperManager myWallpaperManager = WallpaperManager
                                    .getInstance(FullScrImgActivity.this.getApplicationContext());

                            DisplayMetrics metrics = new DisplayMetrics();
                            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
                            int width = metrics.widthPixels;
                            int height = metrics.heightPixels;

                            // The bitmap is applied first and the screen's pixel size is then
                            // suggested; an IOException from setBitmap skips the rest and shows
                            // the failure dialog.
                            myWallpaperManager.setBitmap(resource);
                            myWallpaperManager.suggestDesiredDimensions(width, height);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            WallUtils.showDialog(activity, "Wallpaper is set", getResources().getString(R.string.app_name));
                            if (interstitialAd.b()) {
                                interstitialAd.c();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            WallUtils.showDialog(activity, "Wallpaper is not set", getResources().getString(R.string.app_name));
                        }
                    }
                });
                break;

            case R.id.tv_download:
                startDownload();
                break;

            // Same as the dialog's store button, but the activity stays open, so its onResume then
            // sees the refresh flag.
            case R.id.go_store:
                String appPackageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + appPackageName));
                startActivity(intent);
                preferences.setOptOutFlag(true);
                preferences.setRefresh(true);
                break;
        }
    }

    /**
     * Only VISIBLE and GONE are handled; any other value, such as INVISIBLE, leaves both buttons
     * as they are.
     */
    public void setControlsVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            setAsButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
        } else if (visibility == View.GONE) {
            setAsButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
        }
    }

    public void closeActivity() {
        finish();
        // Applies the left_in/right_out pair to the closing transition right after finish.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the refresh flag is set, the adapter is reattached and the pager returns to
        // currentPosition, the page last read in onClick; this also happens on the first resume if
        // the flag was already set.
        if (preferences.isRefresh()) {
            pagerAdapter.c();
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.b();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 102:
                // Only a grant retries the download; a denial or an empty result array does
                // nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Write storage permission has been granted
                    startDownload();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
