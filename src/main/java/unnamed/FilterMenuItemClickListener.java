/*
 * Click listener for one entry in the playback filter menu. When it is built it records whether
 * the entry was selected, its view holder, the filter data, the play data, the adapter and a
 * one-argument Kotlin callback. It passes all six, with the clicked view, to the holder's static
 * onMenuItemClick.
 */
package unnamed;

import android.view.View;

import com.videogo.playbackcomponent.ui.filter.FilterMenuItemAdapter;
import com.videogo.playerapi.model.filter.FilterDataInfo;
import com.videogo.playerdata.IPlayDataInfo;

import kotlin.jvm.functions.Function1;

public final class FilterMenuItemClickListener implements View.OnClickListener {

    /**
     * Selection state as it stood when the listener was created. It does not track later changes,
     * so a rebind needs a new listener.
     */
    public final boolean selected;
    public final FilterMenuItemAdapter.MenuItemVh menuItemVh;
    public final FilterDataInfo filterDataInfo;
    public final IPlayDataInfo iPlayDataInfo;
    public final FilterMenuItemAdapter filterMenuItemAdapter;
    /**
     * Kotlin callback of one argument; onMenuItemClick decides what it receives.
     */
    public final Function1 function1;

    public FilterMenuItemClickListener(boolean selected, FilterMenuItemAdapter.MenuItemVh menuItemVh, FilterDataInfo filterDataInfo, IPlayDataInfo iPlayDataInfo, FilterMenuItemAdapter filterMenuItemAdapter, Function1 function1) {
        this.selected = selected;
        this.menuItemVh = menuItemVh;
        this.filterDataInfo = filterDataInfo;
        this.iPlayDataInfo = iPlayDataInfo;
        this.filterMenuItemAdapter = filterMenuItemAdapter;
        this.function1 = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterMenuItemAdapter.MenuItemVh.onMenuItemClick(this.selected, this.menuItemVh, this.filterDataInfo, this.iPlayDataInfo, this.filterMenuItemAdapter, this.function1, view);
    }
}
