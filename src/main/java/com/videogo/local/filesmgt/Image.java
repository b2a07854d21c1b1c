package com.videogo.local.filesmgt;

/** A picture or video file of the album. */
public class Image {
}
