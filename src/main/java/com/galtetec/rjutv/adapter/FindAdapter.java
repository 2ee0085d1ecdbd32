package com.galtetec.rjutv.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.entity.FindEntity;

import g.b.a.a.a.a;

public class FindAdapter extends a<FindEntity, BaseViewHolder> {
    public FindAdapter() {
        super(R.layout.item_find);
    }

    @Override
    protected void i(BaseViewHolder helper, FindEntity item) {
        b.u(p()).t(item.getImg()).T(R.mipmap.ic_launcher).t0((ImageView) helper.getView(R.id.iv));
        // The title is parsed as HTML, so markup in it is rendered instead of shown as literal
        // tags.
        helper.setText(R.id.title, Html.fromHtml(item.getTitle()));
        helper.setText(R.id.desc, item.getDesc());
    }
}
