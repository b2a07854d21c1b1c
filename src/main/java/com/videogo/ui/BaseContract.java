package com.videogo.ui;

/**
 * The parts that every screen contract shares.
 */
public interface BaseContract {

    interface Presenter {
        /** Stops what the presenter still runs; the view is going away. */
        void release();
    }

    interface View<P extends Presenter> {
    }
}
