package com.videogo.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The header or footer that a PullToRefreshBase reveals while it is pulled; subclasses show the
 * pull, release, refreshing and no-more states.
 */
public abstract class LoadingLayout extends FrameLayout {

    public final boolean header;
    public final PullToRefreshBase.Orientation orientation;

    public LoadingLayout(Context context, boolean header, PullToRefreshBase.Orientation orientation) {
        super(context);
        this.header = header;
        this.orientation = orientation;
    }

    /** Inflates the state views, held against the edge that meets the list. */
    public void setContentLayout(int layoutId) {
        View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        if (orientation == PullToRefreshBase.Orientation.VERTICAL) {
            lp.gravity = header ? Gravity.BOTTOM : Gravity.TOP;
        } else {
            lp.gravity = header ? Gravity.END : Gravity.START;
        }
        addView(content, lp);
    }

    public abstract void showNoMore();

    public abstract void pullToRefresh();

    public abstract void refreshing();

    public abstract void releaseToRefresh();

    public abstract void reset();

    /** @param scale how far it is pulled, 1 = its whole height */
    public abstract void onPull(float scale);
}
