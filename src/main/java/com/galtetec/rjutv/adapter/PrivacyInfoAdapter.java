/*
 * Fills item_video_info rows from YinsiInfo items with the title, the formatted size and a Glide
 * thumbnail loaded from the item's path. The duration text appears only when the duration is
 * positive.
 */
package com.galtetec.rjutv.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.entity.YinsiInfo;
import com.galtetec.rjutv.util.TimeUtils;
import com.galtetec.rjutv.util.FileSizeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PrivacyInfoAdapter extends BaseQuickAdapter<YinsiInfo, BaseViewHolder> {
    public PrivacyInfoAdapter() {
        super(R.layout.item_video_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, YinsiInfo item) {
        helper.setText(R.id.title, item.getTitle());
        // Only a positive duration is formatted; for zero or negative the duration view is cleared
        // here.
        if (item.getDuration() > 0) {
            helper.setText(R.id.tv_duration, TimeUtils.formatDuration(item.getDuration()));
        } else {
            // The empty string is set explicitly rather than skipping the call, because a recycled
            // row would otherwise keep the previous item's duration text.
            helper.setText(R.id.tv_duration, "");
        }
        helper.setText(R.id.tvSize, FileSizeUtils.formatSize(item.getSize()));

        Glide.with(getContext()).load(item.getPath()).into((ImageView) helper.getView(R.id.iv));
    }
}
