/*
 * Footer for pull-up history lists that inflates history_pull_to_refresh_footer and, as its base
 * class calls the state methods, switches the hint text and the visibility of the hint, the
 * loading row and the extra "more" hint. The Style chosen at construction decides only how the
 * no-more state looks.
 */
package com.videogo.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.ui.R;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;

public class HistoryPullToRefreshFooter extends LoadingLayout {
	
	public enum Style{
		/** 没有更多 */
		NORMAL,
		/** 有更多 */
		MORE,
		/**
		 * In the no-more state, hides the main hint entirely.
		 */
		EMPTY_NO_MORE;
	}
	public LinearLayout loadingLayout;
    public TextView hintView;
    public TextView moreHintView;
    public Style style = Style.NORMAL;

	public HistoryPullToRefreshFooter(Context context){
		this(context, Style.NORMAL);
	}

	public HistoryPullToRefreshFooter(Context context, Style style) {
		super(context, false, PullToRefreshBase.Orientation.VERTICAL);
		
		setContentLayout(R.layout.history_pull_to_refresh_footer);
		
		loadingLayout = (LinearLayout) findViewById(R.id.footer_loading_layout);
		hintView = (TextView) findViewById(R.id.footer_hint);
		moreHintView = (TextView) findViewById(R.id.footer_hint_more);
		// Stored only; it affects nothing until showNoMore.
		this.style = style;
	}

	@Override
	public void showNoMore() {
		if(style == Style.MORE){
			moreHintView.setVisibility(View.VISIBLE);
		}else if(style == Style.EMPTY_NO_MORE){
			hintView.setVisibility(View.GONE);
		}
		hintView.setText(R.string.playback_video_no_more_video);
	}

	@Override
	public void pullToRefresh() {
		hintView.setText(R.string.xlistview_footer_hint_normal);
	}

	@Override
	public void refreshing() {
		hintView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void releaseToRefresh() {
		hintView.setText(R.string.xlistview_footer_hint_ready);
	}

	@Override
	public void reset() {
		hintView.setText(R.string.xlistview_footer_hint_normal);
		hintView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		moreHintView.setVisibility(View.GONE);
	}

	@Override
	public void onPull(float scale) {
		
	}

}
