package com.galtetec.rjutv.photomovie.widget;

import com.hw.photomovie.filter.MovieFilter;

/**
 * A filter menu entry: the name shown and the filter it applies.
 */
public class MovieItem {
    private final String name;
    private final MovieFilter filter;

    public MovieItem(String name, MovieFilter filter) {
        this.name = name;
        this.filter = filter;
    }

    public String getName() {
        return name;
    }

    public MovieFilter getFilter() {
        return filter;
    }
}
