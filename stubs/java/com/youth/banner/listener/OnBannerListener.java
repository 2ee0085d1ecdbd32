// Stand-in for the youth banner 1.4 library's listener.OnBannerListener: told which slide was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position the tapped slide, counted from 0 in the order of setImages
     */
    void OnBannerClick(int position);
}
