package com.galtetec.rjutv.activty

import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.b
import com.qmuiteam.qmui.widget.dialog.c
import com.galtetec.rjutv.R
import com.galtetec.rjutv.adapter.VideoProductAdapter
import com.galtetec.rjutv.base.BaseActivity
import com.galtetec.rjutv.entity.VideoProduct
import com.galtetec.rjutv.util.FileSizeUtils
import g.b.a.a.a.a
import g.b.a.a.a.c.d_2
import org.litepal.LitePal

class VideoProductActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_video_product
    }

    // Closes the dialog without doing anything else.
    private object DismissListener : c.b {
        override fun a(dialog: b, which: Int) {
            dialog.dismiss()
        }
    }

    private lateinit var adapter: VideoProductAdapter

    override fun initData() {
        findViewById<QMUITopBarLayout>(R.id.topBar).j("我的作品")
        findViewById<QMUITopBarLayout>(R.id.topBar).h().setOnClickListener {
            finish()
        }
        adapter = VideoProductAdapter()
        
        adapter.N(object : d_2 {
            override fun a(baseAdapter: a<*, *>, itemView: View?, position: Int) {
                showItemMenu(position)
            }
        })
        findViewById<RecyclerView>(R.id.list).run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        adapter.J(LitePal.order("id desc").find(VideoProduct::class.java))
    }

    private fun showItemMenu(position: Int) {
        val item = adapter.x(position) 
        val items = arrayOf("播放", "分享", "重命名")
        val builder = b.c(activity)
        builder.C(items) { dialog, which ->
            when (which) {
                0 -> SimplePlayer.playVideo(activity, item.title, item.videoPath)
                1 -> FileSizeUtils.shareFile(activity, item.videoPath)
                2 -> showRenameDialog(item)
            }
            dialog.dismiss()
        }
        builder.u()
    }

    private fun showRenameDialog(product: VideoProduct) {
        val builder = com.qmuiteam.qmui.widget.dialog.b.a(activity)
        builder.E("在此输入名称")
        builder.D(InputType.TYPE_CLASS_TEXT)
        builder.c("取消", DismissListener)
        builder.c("确定", object : c.b {
            override fun a(dialog: b, which: Int) {
                val et = builder.C().text.toString()
                if (!TextUtils.isEmpty(et)) {
                    product.title = et
                    product.update(product.id)
                    adapter.J(LitePal.order("id desc").find(VideoProduct::class.java))
                    dialog.dismiss()
                } else {
                    Toast.makeText(activity, "请输入文件名", Toast.LENGTH_SHORT).show()
                }
            }
        })
        builder.u()
    }
}
