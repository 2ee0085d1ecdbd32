package com.galtetec.rjutv.entity;

/**
 * One frame of the frame strip: the path of its image file.
 */
public class VideoEditInfo {
    public String path;
}
