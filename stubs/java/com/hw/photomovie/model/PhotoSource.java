// Stand-in for the PhotoMovie library's PhotoSource: the photos (file paths) a movie is made of.
package com.hw.photomovie.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoSource {
    private final List<String> paths;

    public PhotoSource(List<String> paths) {
        this.paths = Collections.unmodifiableList(new ArrayList<>(paths));
    }

    public List<String> getPaths() {
        return paths;
    }
}
