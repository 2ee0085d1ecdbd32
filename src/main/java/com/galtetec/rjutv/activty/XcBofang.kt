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
import g.b.a.a.a.a
import g.b.a.a.a.c.d_2

class XcBofang : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_xc_bofang
    }

    private lateinit var adapter: VideoInfoAdapter
    override fun initData() {
        findViewById<QMUITopBarLayout>(R.id.topBar).h().setOnClickListener { finish() }
        loadVideos()
        adapter = VideoInfoAdapter()
        adapter.N(object : d_2 {
            override fun a(baseAdapter: a<*, *>, itemView: View?, position: Int) {
                val item = adapter.x(position)
                SimplePlayer.playVideo(activity, item.title, item.path)
            }
        })
        findViewById<RecyclerView>(R.id.list).run {
            layoutManager = LinearLayoutManager(this@XcBofang)
        }
        findViewById<RecyclerView>(R.id.list).adapter = adapter
    }

    // Scans for videos and shows the result in the list on the UI thread.
    private fun loadVideos() {
        VideoScanner.scanVideos(activity, object : VideoScanner.ScanCallback {
            override fun onResult(videos: ArrayList<VideoInfo>) {
                findViewById<RecyclerView>(R.id.list).post {
                    adapter.J(videos)
                }
            }
        })
    }
}
