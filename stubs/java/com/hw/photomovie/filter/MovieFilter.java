// Stand-in for the PhotoMovie library's movie filters: one constant per filter kind; the stand-in
// draws nothing and only keeps which filter is on.
package com.hw.photomovie.filter;

public enum MovieFilter {
    NONE, GRAY, OLD_MOVIE, SNOW, CAMEO, KUWAHARA
}
