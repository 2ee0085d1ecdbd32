/*
 * Fills one item_video_info row per LocalVideoInfo. The title is shown as is, TimeUtils and
 * FileSizeUtils turn duration and size into display text, and Glide loads a thumbnail from the
 * item's file path.
 */
package com.galtetec.rjutv.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.entity.LocalVideoInfo;
import com.galtetec.rjutv.util.FileSizeUtils;
import com.galtetec.rjutv.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class LocalVideoAdapter extends BaseQuickAdapter<LocalVideoInfo, BaseViewHolder> {
    public LocalVideoAdapter() {
        super(R.layout.item_video_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalVideoInfo item) {
        helper.setText(R.id.title, item.getTitle());
        // Every duration, zero included, is passed to formatDuration.
        helper.setText(R.id.tv_duration, TimeUtils.formatDuration(item.getDuration()));
        helper.setText(R.id.tvSize, FileSizeUtils.formatSize(item.getSize()));

        // Glide is given the file path itself, so the picture is whatever Glide can decode from
        // that file.
        Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.iv));
    }
}
