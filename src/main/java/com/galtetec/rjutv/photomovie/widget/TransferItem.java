package com.galtetec.rjutv.photomovie.widget;

import com.hw.photomovie.PhotoMovieFactory.PhotoMovieType;

/**
 * A transition menu entry: the name shown and the movie type it builds.
 */
public class TransferItem {
    private final String name;
    private final PhotoMovieType type;

    public TransferItem(String name, PhotoMovieType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public PhotoMovieType getType() {
        return type;
    }
}
