// Stand-in for the youth banner 1.4 library's Banner: a slide show of images (drawn by the given
// ImageLoader) with a title line and one dot per slide, turning to the next slide every delay when
// auto-play is on and reporting the shown slide when tapped.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Children, in order: a FrameLayout holding one ImageView per image (only the current one
 * VISIBLE), the title TextView and a LinearLayout of dots (the current one selected).
 */
public class Banner extends FrameLayout {
    /** Style value for no indicator; any other style shows the dots. */
    private static final int STYLE_NO_INDICATOR = 0;
    /** Indicator gravity values: left, centre, right. */
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_RIGHT = 7;

    /**
     * Pages are stacked ImageViews in a FrameLayout rather than the ViewPager the library's Banner
     * uses, so slides cannot be swiped and only start() or the auto-play timer changes the shown
     * slide; the library's pause of auto-play while the banner is touched has no counterpart here.
     */
    private final FrameLayout pages;
    private final TextView titleView;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % pages.getChildCount());
            scheduleTurn();
        }
    };

    private ImageLoader imageLoader;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ViewPager.PageTransformer transformer;
    private OnBannerListener listener;
    private int style = 1;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int current;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int pad = dp(8);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x66000000);
        titleView.setSingleLine(true);
        titleView.setPadding(pad, pad, pad, dp(20));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        indicator = new LinearLayout(context);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        super.setOnClickListener(v -> {
            if (listener != null && pages.getChildCount() > 0) {
                listener.OnBannerClick(current);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        style = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setBannerTitles(List<String> bannerTitles) {
        titles.clear();
        titles.addAll(bannerTitles);
        return this;
    }

    /**
     * The class is instantiated through its no-argument constructor and applied to the pages on
     * every slide change.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            transformer = transformerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A transformer class that cannot be created throws here, whereas the library's Banner
            // only logs an error and goes on.
            throw new IllegalArgumentException("cannot create " + transformerClass, e);
        }
        return this;
    }

    public Banner setDelayTime(int delay) {
        delayTime = delay;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        int horizontal = gravity == GRAVITY_LEFT ? Gravity.START
                : gravity == GRAVITY_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        indicator.requestLayout();
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener bannerListener) {
        listener = bannerListener;
        return this;
    }

    /**
     * Builds one page per image, loads each through the ImageLoader and shows the first.
     */
    public Banner start() {
        handler.removeCallbacks(turn);
        pages.removeAllViews();
        indicator.removeAllViews();
        for (Object image : images) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages.addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), image, page);
            }
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, lp);
        }
        // Every style other than 0 shows plain dots, and the title line appears whenever the slide
        // has a non-empty title; the library instead shows a number text for its numeric indicator
        // styles and shows titles only under its title styles.
        indicator.setVisibility(style == STYLE_NO_INDICATOR ? GONE : VISIBLE);
        show(0);
        scheduleTurn();
        return this;
    }

    private void show(int position) {
        current = position;
        int count = pages.getChildCount();
        for (int i = 0; i < count; i++) {
            View page = pages.getChildAt(i);
            page.setVisibility(i == position ? VISIBLE : INVISIBLE);
            if (transformer != null) {
                // The transformer runs once per slide change with whole-number offsets, not on
                // every scroll frame with fractional positions as ViewPager calls it.
                transformer.transformPage(page, i - position);
            }
            View dot = indicator.getChildAt(i);
            dot.setSelected(i == position);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dot.setBackground(shape);
        }
        String title = position < titles.size() ? titles.get(position) : null;
        titleView.setText(title == null ? "" : title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    private void scheduleTurn() {
        handler.removeCallbacks(turn);
        if (autoPlay && pages.getChildCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
