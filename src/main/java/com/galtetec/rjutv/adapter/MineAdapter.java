/*
 * Shows a list of drawable resource ids, one item_mine row each, with the id used as the image of
 * iv_item_mine.
 */
package com.galtetec.rjutv.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galtetec.rjutv.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MineAdapter   extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public MineAdapter(List<Integer> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The Integer is used directly as a resource id, so each entry must name an existing
        // drawable.
        helper.setImageResource(R.id.iv_item_mine, item);
    }
}
