/*
 * Article detail screen. start puts a link and a title into the intent, and initData shows the
 * title and calls loadDetail. loadDetail fetches the page with Jsoup on a worker thread and keeps
 * the paragraphs inside the pic-content block. It then trims and rewrites them, scales every image
 * to full width and posts the result to the main thread, where loadHtml renders it and hides the
 * loading view. An IOException is only printed.
 */
package com.galtetec.rjutv.activty;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.galtetec.rjutv.R;
import com.galtetec.rjutv.base.BaseActivity;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FindDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webview)
    WebView webview;


    /**
     * initData reads both extras back under the same keys, "href" and "title".
     */
    public static void start(Context context, String href, String title) {
        Intent intent = new Intent(context, FindDetailActivity.class);
        intent.putExtra("href", href);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Gives every img tag width 100% and height auto, so images fit the WebView's width and keep
     * their aspect ratio. It returns the whole reparsed document, so Jsoup wraps the fragment in
     * html and body tags.
     */
    private String formatImages(String html) {
        Document document = Jsoup.parse(html);
        Elements eles = document.getElementsByTag("img");
        for (Element e : eles) {
            e.attr("width", "100%").attr("height", "auto");
        }
        Log.d("VACK", document.toString());
        return document.toString();
    }

    private void loadDetail(String href) {
        showLoading("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Document doc = Jsoup.connect(href).get();
                    Elements ele = doc.select("div.pic-content").select("p");
                    String html = ele.toString();
                    // Keeps only text after the marker string, whose four characters are skipped.
                    // If the marker is absent the whole text is kept.
                    // Links become paragraphs so they are not clickable.
                    int marker = html.indexOf("电影网讯");
                    String content = html.substring(marker < 0 ? 0 : marker + 4).replaceAll("<a", "<p").replaceAll("a/>", "p/>");
                    String body = formatImages(content);
                    // A WebView may only be used on the main thread, so the worker posts the
                    // rendering to it.
                    webview.post(() -> {
                        loadHtml(body);
                    });
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }

            private void loadHtml(String body) {
                // With a null base URL, relative links and image paths in the fragment have no
                // page to resolve against.
                webview.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
                webview.setWebViewClient(new WebViewClient() {
                    //拦截链接点击，不做跳转
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return true;

                    }
                });
                dismissLoading();
            }
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_detail;
    }

    @Override
    protected void initData() {
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);


        loadDetail(getIntent().getStringExtra("href"));

    }
}
