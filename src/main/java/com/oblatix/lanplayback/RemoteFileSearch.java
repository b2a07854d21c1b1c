package com.oblatix.lanplayback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The search of one day's recordings: the day's span, the files found, and the mapping between a
 * time of the day and a position on a time bar of the given width (the day spread over it; mode 1
 * is the portrait bar, 2 the full-screen one, both mapped the same way over their own width).
 */
public class RemoteFileSearch {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Calendar startCalendar = Calendar.getInstance();
    private List<RemoteFileInfo> fileList = new ArrayList<>();
    private volatile boolean abort;

    public void setCurrentDate(Calendar date) {
        startCalendar.setTimeInMillis(date.getTimeInMillis());
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
    }

    /** Marks the search as replaced: files still arriving for it are dropped. */
    public void setAbort() {
        abort = true;
    }

    public boolean isAbort() {
        return abort;
    }

    public Calendar getStartCalendar() {
        return (Calendar) startCalendar.clone();
    }

    public Calendar getStopCalendar() {
        Calendar stop = getStartCalendar();
        stop.setTimeInMillis(stop.getTimeInMillis() + DAY - 1000);
        return stop;
    }

    public List<RemoteFileInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<RemoteFileInfo> fileList) {
        this.fileList = fileList;
    }

    /** The time at a bar position; null outside the day. */
    public Calendar pos2Calendar(int pos, int mode, int width) {
        if (width <= 0 || pos < 0 || pos > width) {
            return null;
        }
        Calendar time = getStartCalendar();
        time.setTimeInMillis(time.getTimeInMillis() + Math.min(DAY - 1000, (long) ((double) pos / width * DAY)));
        return time;
    }

    /** The bar position of a time of the day. */
    public float getScrollPosByPlayTime(long playTime, int mode, int width) {
        long offset = Math.max(0, Math.min(DAY, playTime - startCalendar.getTimeInMillis()));
        return (float) ((double) offset / DAY * width);
    }
}
