/*
 * Binds VideoInfo items to item_video_info rows. The title is set directly, the duration goes
 * through TimeUtils.formatDuration and the size through FileSizeUtils.formatSize, and Glide loads
 * a thumbnail from the item's path into iv.
 */
package com.galtetec.rjutv.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.entity.VideoInfo;
import com.galtetec.rjutv.util.FileSizeUtils;
import com.galtetec.rjutv.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class VideoInfoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public VideoInfoAdapter() {
        super(R.layout.item_video_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.tv_duration, TimeUtils.formatDuration(item.getDuration()));
        helper.setText(R.id.tvSize, FileSizeUtils.formatSize(item.getSize()));

        // getView returns a plain View, so this cast relies on iv in the layout being an
        // ImageView.
        Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.iv));
    }
}
