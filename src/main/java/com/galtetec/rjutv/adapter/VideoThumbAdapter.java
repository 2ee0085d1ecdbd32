/*
 * Shows a growing row of video thumbnails in a RecyclerView. Callers append VideoEditInfo entries
 * one at a time through addVideo, which announces only the new position. onCreateViewHolder
 * inflates a thumb layout whose image width is forced to the width given at construction, and
 * onBindViewHolder has Glide load the entry's path into it.
 */
package com.galtetec.rjutv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.entity.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoThumbAdapter extends RecyclerView.Adapter {
    private List<VideoEditInfo> videos = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * The width in pixels given to every thumbnail image, applied once when each holder is
     * created.
     */
    private int thumbWidth;

    public VideoThumbAdapter(Context context,int thumbWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
    }

    public void addVideo(VideoEditInfo info) {
        videos.add(info);
        // The new entry is always last, so only that one position is announced instead of
        // refreshing the whole list.
        notifyItemInserted(videos.size() - 1);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ThumbHolder.
        ThumbHolder thumbHolder = (ThumbHolder) holder;
        Glide.with(context).load(videos.get(position).path).into(thumbHolder.thumbView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbHolder(inflater.inflate(R.layout.video_thumb_item_layout, parent, false));
    }


    /**
     * An inner, non-static class, so it can read the enclosing adapter's thumbWidth.
     */
    private final class ThumbHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;

        ThumbHolder(View view) {
            super(view);
            thumbView = (ImageView) view.findViewById(R.id.thumb);
            // The cast requires the thumb view to sit in a LinearLayout in the layout; otherwise a
            // ClassCastException is thrown here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbView.getLayoutParams();
            layoutParams.width = thumbWidth;
            thumbView.setLayoutParams(layoutParams);
        }
    }
}
