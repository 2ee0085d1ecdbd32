/*
 * Binds each FindEntity to one item_find row: Glide loads the image asynchronously, the title is
 * parsed as HTML, and the description is set as plain text.
 */
package com.galtetec.rjutv.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.entity.FindEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FindAdapter extends BaseQuickAdapter<FindEntity, BaseViewHolder> {
    public FindAdapter() {
        super(R.layout.item_find);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindEntity item) {
        // The launcher icon fills the view until the image from getImg() has loaded.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.getView(R.id.iv));
        // Html.fromHtml turns markup in the title into styled text instead of showing the tags.
        helper.setText(R.id.title, Html.fromHtml(item.getTitle()));
        helper.setText(R.id.desc, item.getDesc());
    }
}
