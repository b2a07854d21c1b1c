package com.videogo.local.download;

/** A download task shown in the album. */
public class TaskBean {
}
