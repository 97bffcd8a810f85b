/*
 * Builds the home grid's cells. Each cell gets a thumbnail through ImageAdapter.loadInto and a
 * lock mark decided from PrefsStore. A tap goes to the listener either as a rate-dialog request or
 * as an image click carrying the position, so the listener must be set before any cell is tapped.
 * Every call inflates a new cell, so no view state carries over between positions.
 */
package com.talritro.shreekrishnawall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.s;
import com.talritro.shreekrishnawall.R;
import com.talritro.shreekrishnawall.model.Wallpaper;
import com.talritro.shreekrishnawall.utils.PrefsStore;

import java.util.ArrayList;

/**
 * Grid adapter for MainActivity. Each square cell shows a wallpaper's thumbnail; cells at or past
 * the locked count are marked and ask for the rate dialog until the user opts out.
 */
public class ImageAdapter2 extends RecyclerView.a {

    public interface ImageClickListener {
        void onDialogRequested();

        void onImageClick(int pos);
    }

    Activity activity;
    ArrayList<Wallpaper> images;
    PrefsStore prefs;
    ImageClickListener imageClickListener;

    /**
     * The native ads manager is taken as MainActivity hands it on; the grid shows no ads.
     */
    public ImageAdapter2(Activity activity, ArrayList<Wallpaper> images, s nativeAdsManager) {
        this.activity = activity;
        this.images = images;
        prefs = new PrefsStore(activity);
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public int a() {
        return images.size();
    }

    @Override
    public View a(ViewGroup parent, final int position) {
        View cell = LayoutInflater.from(activity).inflate(R.layout.item_image, parent, false);
        // The title field carries the thumbnail URL.
        ImageAdapter.loadInto(activity, (ImageView) cell.findViewById(R.id.iv_thumb), images.get(position).getTitle());
        // Same unlock rule as FullScrImgActivity.
        final boolean locked = !prefs.isOptedOut() && position >= prefs.getLocked();
        cell.findViewById(R.id.tv_lock).setVisibility(locked ? View.VISIBLE : View.GONE);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locked) {
                    imageClickListener.onDialogRequested();
                } else {
                    imageClickListener.onImageClick(position);
                }
            }
        });
        return cell;
    }
}
