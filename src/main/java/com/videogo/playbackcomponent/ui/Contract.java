package com.videogo.playbackcomponent.ui;

public class Contract {

    public static class YsPlaybackBusPresenter {

        /** Playback items in their own order (earliest first). */
        @SuppressWarnings("unchecked")
        public static int compareItems(Object item, Object other) {
            return ((Comparable<Object>) item).compareTo(other);
        }
    }
}
