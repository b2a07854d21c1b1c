package com.videogo.playbackcomponent.ui.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.playerapi.model.filter.FilterDataInfo;
import com.videogo.playerdata.IPlayDataInfo;

import kotlin.jvm.functions.Function1;

public class FilterMenuItemAdapter {

    /** The filter that the list is filtered by. */
    public FilterDataInfo selectedFilter;

    public static class MenuItemVh extends RecyclerView.ViewHolder {

        public MenuItemVh(View itemView) {
            super(itemView);
        }

        /** A tap on an entry that is not chosen yet chooses it and reports it to the callback. */
        public static void onMenuItemClick(boolean selected, MenuItemVh holder, FilterDataInfo filterDataInfo, IPlayDataInfo playDataInfo, FilterMenuItemAdapter adapter, Function1 callback, View view) {
            if (selected) {
                return;
            }
            adapter.selectedFilter = filterDataInfo;
            callback.invoke(filterDataInfo);
        }
    }
}
