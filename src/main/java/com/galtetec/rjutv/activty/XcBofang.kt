/*
 * Shows the videos that VideoScanner reports in a list, and plays a tapped one in SimplePlayer
 * using its title and path. The scan is started from initData, and its result arrives through a
 * callback. That callback posts setList onto the RecyclerView, so the list is filled whenever the
 * posted task runs.
 */
package com.galtetec.rjutv.activty

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.galtetec.rjutv.R
import com.galtetec.rjutv.adapter.VideoInfoAdapter
import com.galtetec.rjutv.base.BaseActivity
import com.galtetec.rjutv.entity.VideoInfo
import com.galtetec.rjutv.util.VideoScanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class XcBofang : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_xc_bofang
    }

    /**
     * Assigned in initData; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: VideoInfoAdapter
    override fun initData() {
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener { finish() }
        loadVideos()
        adapter = VideoInfoAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                // The position indexes whichever list was last passed to setList.
                val item = adapter.getItem(position)
                SimplePlayer.start(activity, item.title, item.path)
            }
        })
        findViewById<RecyclerView>(R.id.list).run {
            // This constructor gives a vertical, non-reversed layout.
            layoutManager = LinearLayoutManager(this@XcBofang)
        }
        findViewById<RecyclerView>(R.id.list).adapter = adapter
    }

    // Scans for videos and shows the result in the list on the UI thread.
    private fun loadVideos() {
        VideoScanner.scanVideos(activity, object : VideoScanner.ScanCallback {
            override fun onResult(videos: ArrayList<VideoInfo>) {
                findViewById<RecyclerView>(R.id.list).post {
                    // setList replaces the whole list, so each delivered result overwrites the
                    // previous one instead of appending to it.
                    adapter.setList(videos)
                }
            }
        })
    }
}
