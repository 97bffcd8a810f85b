/*
 * Feeds a pager one full-size page per wallpaper. The count is the list's size, and each page is a
 * freshly inflated ImageView whose bitmap loadInto fills in once the image at the wallpaper's URL
 * comes back. loadInto is shared at package level, so the grid and menu adapters load their
 * pictures the same way.
 */
package com.talritro.shreekrishnawall.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.c_2;
import com.b.a.g.a.f;
import com.talritro.shreekrishnawall.R;
import com.talritro.shreekrishnawall.model.Wallpaper;

import java.util.ArrayList;

/**
 * Pager adapter for FullScrImgActivity: one page per wallpaper, showing its full image.
 */
public class ImageAdapter extends ViewPager.a {
    Activity activity;
    ArrayList<Wallpaper> images;

    public ImageAdapter(Activity activity, ArrayList<Wallpaper> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int a() {
        return images.size();
    }

    @Override
    public View a(ViewGroup parent, int position) {
        // The page is inflated against parent only for its layout params and is not attached here.
        // The layout's root must be an ImageView, or the cast fails.
        ImageView page = (ImageView) LayoutInflater.from(activity).inflate(R.layout.item_page, parent, false);
        loadInto(activity, page, images.get(position).getUrl());
        return page;
    }

    /**
     * Shows the image at url in the view once it has loaded. The grid and the menu use it too.
     */
    static void loadInto(Context context, final ImageView view, String url) {
        // Nothing is set on the view before the bitmap arrives. The callback's a(...) puts the
        // received bitmap in at that point, which is why view has to be final.
        c_2.a(context).f().a(url).a(new f<Bitmap>() {
            @Override
            public void a(Bitmap resource, com.b.a.g.b.b<? super Bitmap> transition) {
                view.setImageBitmap(resource);
            }
        });
    }
}
