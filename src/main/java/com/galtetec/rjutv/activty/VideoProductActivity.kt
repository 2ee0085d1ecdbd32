/*
 * Lists saved VideoProduct records from LitePal, newest id first, and opens a menu for the tapped
 * record. The menu index picks one of three actions: play, share or rename. Renaming opens a text
 * dialog that writes the new title to the database. It then reloads the whole list with the same
 * query, so what is shown always comes from the database and not from in-memory edits. initData
 * must run before any click handler, because adapter is only assigned there.
 */
package com.galtetec.rjutv.activty

import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.galtetec.rjutv.R
import com.galtetec.rjutv.adapter.VideoProductAdapter
import com.galtetec.rjutv.base.BaseActivity
import com.galtetec.rjutv.entity.VideoProduct
import com.galtetec.rjutv.util.FileSizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.litepal.LitePal

class VideoProductActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_video_product
    }

    // Closes the dialog without doing anything else.
    private object DismissListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Assigned in initData; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: VideoProductAdapter

    override fun initData() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("我的作品")
        findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }
        adapter = VideoProductAdapter()
        
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
                showItemMenu(position)
            }
        })
        findViewById<RecyclerView>(R.id.list).run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        // "id desc" puts the largest id first, so a record with id 7 is listed above one with id
        // 3.
        adapter.setList(LitePal.order("id desc").find(VideoProduct::class.java))
    }

    private fun showItemMenu(position: Int) {
        // The position indexes the adapter's current list; the record is fetched once here, and
        // every menu action works on this captured object.
        val item = adapter.getItem(position) 
        val items = arrayOf("播放", "分享", "重命名")
        val builder = QMUIDialog.MenuDialogBuilder(activity)
        // which is the index into items: 0 plays, 1 shares and 2 renames; any other value runs no
        // action but still dismisses.
        builder.addItems(items) { dialog, which ->
            when (which) {
                0 -> SimplePlayer.start(activity, item.title, item.videoPath)
                1 -> FileSizeUtils.shareFile(activity, item.videoPath)
                2 -> showRenameDialog(item)
            }
            // The menu closes after every choice, including rename, whose own dialog has already
            // been shown by then.
            dialog.dismiss()
        }
        builder.show()
    }

    private fun showRenameDialog(product: VideoProduct) {
        val builder = QMUIDialog.EditTextDialogBuilder(activity)
        builder.setPlaceholder("在此输入名称")
        builder.setInputType(InputType.TYPE_CLASS_TEXT)
        builder.addAction("取消", DismissListener)
        builder.addAction("确定", object : QMUIDialogAction.ActionListener {
            override fun onClick(dialog: QMUIDialog, which: Int) {
                // The text is read when the confirm button is pressed, not when the dialog is
                // built.
                val et = builder.editText.text.toString()
                // isEmpty only rejects zero-length text, so a name of only spaces passes and is
                // saved.
                if (!TextUtils.isEmpty(et)) {
                    product.title = et
                    // Writes the changed fields to the row whose id matches the record's id.
                    product.update(product.id)
                    // Re-queries every record instead of refreshing one item, keeping the
                    // newest-first order from initData.
                    adapter.setList(LitePal.order("id desc").find(VideoProduct::class.java))
                    dialog.dismiss()
                } else {
                    // The dialog stays open on empty input, so the user can type a name and
                    // confirm again.
                    Toast.makeText(activity, "请输入文件名", Toast.LENGTH_SHORT).show()
                }
            }
        })
        builder.show()
    }
}
