// Stand-in for the youth banner 1.4 library's loader.ImageLoader: the app supplies how an image
// path is shown in one of the banner's ImageViews.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
