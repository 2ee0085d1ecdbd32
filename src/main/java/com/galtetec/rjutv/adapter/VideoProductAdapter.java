/*
 * Binds VideoProduct items to item_video_info rows: title, formatted size, and a Glide thumbnail
 * loaded from the video path.
 */
package com.galtetec.rjutv.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.entity.VideoProduct;
import com.galtetec.rjutv.util.FileSizeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class VideoProductAdapter extends BaseQuickAdapter<VideoProduct, BaseViewHolder> {
    public VideoProductAdapter() {
        super(R.layout.item_video_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoProduct item) {
        helper.setText(R.id.title, item.getTitle());
        // The duration is set exactly as the item returns it, with no TimeUtils formatting, unlike
        // the other adapters that share this layout.
        helper.setText(R.id.tv_duration, item.getDuration());
        helper.setText(R.id.tvSize, FileSizeUtils.formatSize(item.getSize()));

        Glide.with(getContext()).load(item.getVideoPath()).into((ImageView) helper.getView(R.id.iv));
    }
}
