/*
 * Opens a two by two grid whose adapter is built off the main thread: the data holder from the
 * intent's source extras and the black list from a blocking call, both handed to MultiPlayAdapter.
 * The paging buttons move the data holder's page index within 1..pageCount, and showPage refreshes
 * the title and page label after load and after each turn. A MultiPlayEvent with KEY_CLOSE_PAGE
 * finishes the screen; onDestroy unregisters, cancels a pending load and stops every window.
 */
package com.videogo.multiplay

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblatix.playcommon.eventbus.multiplay.MultiPlayEvent
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.http.core.RetrofitFactory
import com.videogo.liveplay.LivePlayApi
import com.videogo.multiplay.adapter.MultiPlayAdapter
import com.videogo.multiplay.operation.MultiPlayOperationDataHolder
import com.videogo.mutilplay.R
import com.videogo.play.component.base.operation.PlayerMode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The multi-camera grid: the cameras of a source (a space, an NVR, its favourites, nearby, every
 * space or the account) in pages of four windows; closes when a page asks the grid to.
 */
class MultiPlayActivity : BasePlayerActivity() {

    private lateinit var title: TextView
    private lateinit var pageLabel: TextView
    private lateinit var windows: RecyclerView
    private var adapter: MultiPlayAdapter? = null
    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_play)
        title = findViewById(R.id.multi_play_title)
        pageLabel = findViewById(R.id.multi_play_page)
        windows = findViewById(R.id.multi_play_windows)
        // Two columns hold four windows per page as two rows of two.
        windows.layoutManager = GridLayoutManager(this, 2)
        findViewById<Button>(R.id.multi_play_previous).setOnClickListener { turnPage(-1) }
        findViewById<Button>(R.id.multi_play_next).setOnClickListener { turnPage(1) }
        // Registered before loading starts, so a close event during the load still finishes the
        // screen.
        EventBus.getDefault().register(this)
        title.setText(R.string.multiplay_loading)
        // Any failure, in the data holder or the black list call, leaves no adapter and replaces
        // the title with the load-failed text.
        loading = Observable.fromCallable {
            // Missing extras fall back to group id -1 and type 0; the player mode is always live.
            val dataHolder = MultiPlayOperationDataHolder(this, intent.getIntExtra(EXTRA_GROUP_ID, -1),
                intent.getStringExtra(EXTRA_NVR_SERIAL), intent.getStringExtra(EXTRA_GROUP_KEY),
                intent.getIntExtra(EXTRA_TYPE, 0), PlayerMode.LIVE)
            // execute blocks, which is why the whole build runs on IO; a null serial list becomes
            // an empty set, so no camera counts as black-listed.
            val blackList = RetrofitFactory.getRetrofit().create(LivePlayApi::class.java).getBlackList().execute().deviceSerials
            MultiPlayAdapter(this, dataHolder, blackList?.toSet() ?: emptySet())
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The adapter field stays null until here, and turnPage and showPage return early
            // while it is null.
            adapter = it
            windows.adapter = it
            showPage()
        }, { title.setText(R.string.multiplay_load_failed) })
    }

    private fun turnPage(step: Int) {
        val adapter = adapter ?: return
        // Pages count from 1: with 9 cameras pageCount is 3, so next on page 3 asks for 4 and is
        // ignored; with no cameras the range 1..0 is empty and no turn happens.
        val page = adapter.dataHolder.getPageIndex() + step
        if (page in 1..adapter.pageCount) {
            // setPage stops the current windows before rebinding the new page.
            adapter.setPage(page)
            showPage()
        }
    }

    private fun showPage() {
        val adapter = adapter ?: return
        val count = adapter.dataHolder.getCameraList().size
        // The title counts every camera of the source, not just this page's.
        title.text = resources.getQuantityString(R.plurals.multiplay_cameras, count, count)
        pageLabel.text = getString(R.string.multiplay_page, adapter.dataHolder.getPageIndex(), adapter.pageCount)
        // No cameras hides the page label, which would otherwise read a page of 0.
        pageLabel.visibility = if (count == 0) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiPlayEvent(event: MultiPlayEvent) {
        // Other event keys are ignored.
        if (event.key == KEY_CLOSE_PAGE) {
            finish()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Disposing keeps a still-running load from setting an adapter on a destroyed screen.
        loading?.dispose()
        // Stops every window's presenter so no window keeps playing after the screen goes.
        adapter?.stopAll()
        super.onDestroy()
    }

    companion object {
        /**
         * Read in onCreate; HomeDeviceList sends the source type, group id and NVR serial.
         */
        const val EXTRA_TYPE = "com.oblatix.multiplay.EXTRA_TYPE"
        const val EXTRA_GROUP_ID = "com.oblatix.multiplay.EXTRA_GROUP_ID"
        const val EXTRA_NVR_SERIAL = "com.oblatix.multiplay.EXTRA_NVR_SERIAL"
        const val EXTRA_GROUP_KEY = "com.oblatix.multiplay.EXTRA_GROUP_KEY"
        const val KEY_CLOSE_PAGE = "KEY_CLOSE_PAGE"
    }
}
