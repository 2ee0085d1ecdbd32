/*
 * Shows a two-column grid of four icon tiles and opens a different screen for each tile. The icon
 * ids are added in the same order that the click handler's positions expect, so the two lists must
 * be kept in step. The last two tiles open the same activity and differ only in the number passed
 * to it.
 */
package com.galtetec.rjutv.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtetec.rjutv.R
import com.galtetec.rjutv.activty.AboutActivity
import com.galtetec.rjutv.activty.FeedBackActivity
import com.galtetec.rjutv.activty.PrivacyActivity
import com.galtetec.rjutv.adapter.MineAdapter
import com.galtetec.rjutv.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_setting_ui.*
import org.jetbrains.anko.support.v4.startActivity
import java.util.ArrayList

class MineFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_setting_ui

    override fun initData() {
        super.initData()
        topBar.setTitle("个人中心");
        // Each item's position here must match its branch in the when below.
        val data: MutableList<Int> = ArrayList()
        data.add(R.mipmap.ic_mine_feedback)
        data.add(R.mipmap.ic_mine_about_us)
        data.add(R.mipmap.ic_mine_provacy_policy)
        data.add(R.mipmap.ic_mine_user_agreement)
        val adapter: BaseQuickAdapter<Int, BaseViewHolder> = MineAdapter(data)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Positions outside 0 to 3 do nothing. With four items, every position is covered.
                when (i) {
                    0 -> startActivity<FeedBackActivity>()
                    1 -> startActivity<AboutActivity>()
                    // Positions 2 and 3 both start PrivacyActivity, with 0 or 1 as the second
                    // argument.
                    2 -> PrivacyActivity.start(activity, 0)
                    3 -> PrivacyActivity.start(activity, 1)
                }
            }
        })
        recycler_mine.setLayoutManager(GridLayoutManager(activity, 2))
        recycler_mine.setAdapter(adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
