/*
 * Binds one page of at most PAGE_SIZE cameras: the position on the page plus the page offset picks
 * a camera from the data holder, and each bound window gets a fresh controller and presenter that
 * starts at once. Every holder once bound is kept in windows, so stopAll can stop each presenter
 * when the page changes or the screen closes.
 */
package com.videogo.multiplay.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblatix.playerdata_oblatix.PlayDataInfo
import com.videogo.multiplay.item.MultiPlayItemPresenter
import com.videogo.multiplay.item.MultiPlayItemViewController
import com.videogo.multiplay.item.MultiPlayItemViewHolder
import com.videogo.multiplay.operation.MultiPlayOperationDataHolder
import com.videogo.mutilplay.R

/**
 * The windows of the grid's current page (its data holder's page index, from 1): each plays its
 * camera through a MultiPlayItemViewController and its presenter.
 */
class MultiPlayAdapter(
    private val activity: Activity,
    val dataHolder: MultiPlayOperationDataHolder,
    private val blackList: Set<String>
) : RecyclerView.Adapter<MultiPlayItemViewHolder>() {

    private val windows = mutableSetOf<MultiPlayItemViewHolder>()

    /**
     * Ceiling division: 9 cameras give (9 + 3) / 4 = 3 pages, 8 give 2, none give 0.
     */
    val pageCount: Int
        get() = (dataHolder.getCameraList().size + PAGE_SIZE - 1) / PAGE_SIZE

    fun setPage(pageIndex: Int) {
        stopAll()
        dataHolder.setPageIndex(pageIndex)
        notifyDataSetChanged()
    }

    fun stopAll() {
        windows.forEach { it.presenter?.stop() }
    }

    /**
     * The last page may be short: 9 cameras on page 3 give min(4, 9 - 8) = 1 window; a page past
     * the end goes negative and is held at 0.
     */
    override fun getItemCount(): Int =
        minOf(PAGE_SIZE, dataHolder.getCameraList().size - (dataHolder.getPageIndex() - 1) * PAGE_SIZE).coerceAtLeast(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiPlayItemViewHolder =
        MultiPlayItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_multi_play_window, parent, false))

    override fun onBindViewHolder(holder: MultiPlayItemViewHolder, position: Int) {
        // A reused holder still owns its last presenter, which is stopped before the new one takes
        // over.
        holder.presenter?.stop()
        // Page 2, position 1 reads camera index 5; a missing camera leaves the holder as it is.
        val camera = dataHolder.getCameraInfo((dataHolder.getPageIndex() - 1) * PAGE_SIZE + position) ?: return
        val controller = MultiPlayItemViewController(activity, holder)
        val presenter = MultiPlayItemPresenter(activity, holder.player, controller, camera.mDeviceSerial in blackList, dataHolder)
        val itemData = dataHolder.createItemDataHolder(camera.mDeviceSerial, camera.mChannelNo)
        // Data is bound and the controller linked before start, so the presenter can report to the
        // view from its first status.
        presenter.bind(itemData)
        controller.setPresenter(presenter)
        holder.presenter = presenter
        windows.add(holder)
        controller.clearView()
        controller.showPlayInfo((itemData.playDataInfo as PlayDataInfo?)?.cameraInfoEx?.resourceInfo?.resourceName, true)
        // For a black-listed camera, start shows the notice instead of playing.
        presenter.start()
    }

    override fun onViewRecycled(holder: MultiPlayItemViewHolder) {
        holder.presenter?.stop()
    }

    companion object {
        const val PAGE_SIZE = 4
    }
}
