// Stand-in for the libyuv wrapper's LibyuvUtil: loads the native image-conversion library. The
// stand-in has no native part (the app calls no conversion), so there is nothing to load.
package com.libyuv;

public class LibyuvUtil {

    public static void loadLibrary() {
    }
}
