/*
 * Builds one drawer row per ImageMeta, sets its title and picks the icon source. A tapped row
 * reports its position to the listener, which must be set before the first tap.
 */
package com.talritro.shreekrishnawall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talritro.shreekrishnawall.R;
import com.talritro.shreekrishnawall.model.ImageMeta;

import java.util.ArrayList;

/**
 * Drawer menu adapter. The fixed rows carry a drawable id, the more-apps rows a thumbnail URL,
 * and the header row neither.
 */
public class MenuAdapter extends RecyclerView.a {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    Activity activity;
    ArrayList<ImageMeta> items;
    OnItemClickListener onItemClickListener;

    public MenuAdapter(Activity activity, ArrayList<ImageMeta> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public View a(ViewGroup parent, final int position) {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_menu, parent, false);
        ImageMeta item = items.get(position);
        ((TextView) row.findViewById(R.id.tv_title)).setText(item.getTitle());
        ImageView icon = (ImageView) row.findViewById(R.id.iv_icon);
        // A non-zero id wins even when a thumbnail URL is also present. Zero is never a valid
        // resource id, so it marks rows that have no drawable.
        if (item.getId() != 0) {
            icon.setImageResource(item.getId());
        } else if (item.getThumbUrl() != null) {
            ImageAdapter.loadInto(activity, icon, item.getThumbUrl());
        } else {
            // Rows with neither source drop the icon from the layout rather than leaving an empty
            // slot. Each row is inflated fresh, so nothing has to undo this for other positions.
            icon.setVisibility(View.GONE);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
        return row;
    }
}
