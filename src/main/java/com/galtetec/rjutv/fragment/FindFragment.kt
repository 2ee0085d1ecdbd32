/*
 * Scrapes news items from several web pages and shows them as an auto-playing banner above a
 * two-column grid, opening a detail screen for a tapped item. initData sets up the grid and its
 * tap handler, then calls loadNews, which fetches pages on a background thread and posts the
 * results back through the list view. The first three items go to fillBanner and the rest to the
 * adapter. Tapping a banner slide first asks for the storage permission group, while tapping a
 * grid item opens the detail screen at once.
 */
package com.galtetec.rjutv.fragment

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.galtetec.rjutv.App
import com.galtetec.rjutv.R
import com.galtetec.rjutv.ad.BaseAdFragment
import com.galtetec.rjutv.activty.FindDetailActivity
import com.galtetec.rjutv.adapter.FindAdapter
import com.galtetec.rjutv.decoration.SpaceItemDecoration
import com.galtetec.rjutv.entity.FindEntity
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.fragment_find.*
import java.io.IOException
import java.util.ArrayList
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class FindFragment : BaseAdFragment() {
    /**
     * Set in initData before loadNews runs, because the result posted from the scrape thread calls
     * setList on it.
     */
    private lateinit var adapter: FindAdapter;
    override fun getLayoutId(): Int = R.layout.fragment_find

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initData() {
        super.initData()
        topBarFind.setTitle("日剧热播");
        adapter = FindAdapter()
        // The grid has two columns, and the decoration below is given the same count of 2 so its
        // spacing lines up with them.
        list.setLayoutManager(GridLayoutManager(requireActivity(), 2))
        // The two 14 dp gaps are turned into pixels for the screen's density.
        list.addItemDecoration(
            SpaceItemDecoration(
                2,
                QMUIDisplayHelper.dp2px(activity, 14),
                QMUIDisplayHelper.dp2px(activity, 14)
            )
        )
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // The position indexes only the adapter's own items, which start at the fourth
                // scraped entry, not the full scraped list.
                val entity = adapter.getItem(i)
                FindDetailActivity.start(requireActivity(), entity.href, entity.title)
            }
        })

        list.setAdapter(adapter)
        // Called last so the adapter is already attached when the scraped results are posted.
        loadNews()
    }

    private fun fillBanner(entities: List<FindEntity>) {
        // This local list of image paths hides the list view of the same name for the rest of this
        // method.
        val list = ArrayList<String?>()
        val title = ArrayList<String?>()
        // Images and titles are added in the same order as entities, so banner slide i matches
        // entities[i].
        for (entity in entities) {
            list.add(entity.img)
            title.add(entity.title)
        }

        banner.setBannerStyle(5)
        banner.setImageLoader(BannerImageLoader())
        banner.setImages(list)
        banner.setBannerTitles(title)
        banner.setBannerAnimation(Transformer.Default)
        banner.setDelayTime(1500)
        banner.isAutoPlay(true)
        banner.setIndicatorGravity(6)
        // Called after the style, loader, images, titles, animation, delay and indicator are set,
        // so the banner starts with all of them.
        banner.start()
        banner.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(i: Int) {
                // The permission request runs again on every tap, and the detail screen opens only
                // from its callback.
                XXPermissions.with(activity)
                    .permission(*Permission.Group.STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onDenied(
                            denied: List<String>,
                            doNotAskAgain: Boolean
                        ) {
                            Toast.makeText(
                                activity,
                                "获取权限失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onGranted(
                            granted: List<String>,
                            allGranted: Boolean
                        ) {
                            // When only some of the permissions are granted, allGranted is false
                            // and the user sees the same toast as when the request is denied.
                            if (allGranted) {
                                // The banner position is used directly as an index into entities.
                                val entity = entities[i]
                                FindDetailActivity.start(
                                    requireActivity(),
                                    entity.href,
                                    entity.title
                                )
                            } else {
                                Toast.makeText(
                                    activity,
                                    "获取权限失败",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
            }
        })
    }

    // Scrapes five news list pages; the first three items fill the banner, the rest the grid.
    private fun loadNews() {
        showLoading("")
        // Taken now, while the view is there: if the user leaves before the scrape ends, a post to it
        // waits until the view is shown again.
        val list: View = this.list
        // The Jsoup fetch blocks on the network, and Android does not allow network calls on the
        // main thread.
        val thread = Thread(Runnable {
            val mlist: MutableList<FindEntity> = ArrayList()
            // Page counter: pages 1 to 5 are fetched one after another.
            var i = 1
            try {
                while (i <= 5) {
                    val doc: Document =
                        Jsoup.connect(System.getProperty("rjutv.news.host", "https://www.1905.com") + "/news/zixun/rb/$i.shtml").get()
                    // Items are gathered from every matching list container on the page.
                    val headers = doc.select("ul.public-news-list")
                    for (link in headers.select("li")) {
                        val news = FindEntity()
                        // For each field, Jsoup's attr returns the attribute from the first
                        // matching element that has it.
                        val img = link.select("a").select("img").attr("data-original") as String
                        val title = link.select("a").attr("title") as String
                        val href = link.select("a").attr("href") as String
                        val desc = link.select("p.des").text() as String
                        news.img = img
                        news.title = title
                        news.href = href
                        news.desc = desc
                        // Items are appended in page order and then in list order, so the banner
                        // gets the first three items found.
                        mlist.add(news)
                    }
                    i++
                }
            } catch (e: IOException) {
                // A page that fails to load ends the scrape: the loading closes and nothing is shown.
                list.post { dismissLoading() }
                return@Runnable
            }
            // The post runs on the main thread, where views and the adapter may be changed.
            list.post(Runnable {
                // For example, five pages of 20 items give 100 entries: indices 0 to 2 go to the
                // banner and 3 to 99 go to the grid.
                fillBanner(mlist.subList(0, 3))
                adapter.setList(mlist.subList(3, mlist.size))
                dismissLoading()
            })
        })
        thread.start()
    }

    /**
     * A nested class that is not inner holds no reference to the fragment.
     */
    private class BannerImageLoader : ImageLoader() {
        override fun displayImage(context: Context, path: Any, imageView: ImageView) {
            // Loading through the application instance ties the Glide request to the app's
            // lifecycle rather than to the banner's context.
            Glide.with(App.getInstance()).load(path).into(imageView)
        }
    }


    /**
     * Both ad-close callbacks are overridden to do nothing.
     */
    override fun onAdClosed() {

    }

    override fun onAdDialogClosed() {

    }
}
