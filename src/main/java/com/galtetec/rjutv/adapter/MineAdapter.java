package com.galtetec.rjutv.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetec.rjutv.R;

import java.util.List;

import g.b.a.a.a.a;

public class MineAdapter   extends a<Integer, BaseViewHolder> {
    public MineAdapter(List<Integer> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void i(BaseViewHolder helper, Integer item) {
        // Each item is a drawable resource id, applied directly as the image of iv_item_mine.
        helper.setImageResource(R.id.iv_item_mine, item);
    }
}
