package com.cydalin.stream.view

import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.cydalin.error.NoException
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.call.Callback
import com.cydalin.stream.controller.StreamController
import com.cydalin.stream.listener.PlayListener
import com.cydalin.stream.listener.LimitHandler
import com.cydalin.stream.listener.PlayListenerWrapper
import com.cydalin.stream.listener.StreamListener
import com.cydalin.stream.source.internal.PlaySource
import com.videogo.midware.ext.CaptureCallback
import com.videogo.midware.ext.StartRecordCallback
import java.util.concurrent.Executors

/**
 * The video view: plays a source on its PlayTextureView's surface once that surface is valid, and
 * tells its controller listener the stream status and what the player reports.
 */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), TextureView.SurfaceTextureListener {

    private val listenerWrapper = PlayListenerWrapper()
    private val controller = StreamController(listenerWrapper)
    private val textureView = PlayTextureView(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var source: PlaySource? = null
    private var playRate = 1
    private var soundOpen = true
    private var recordFiles: Triple<String, String, String>? = null

    /** 0 until a stream plays; the stand-in streams always come through the server. */
    var streamFetchType = 0
        private set

    /** Fisheye correction; none of the streams needs it. */
    val fecController: Any?
        get() = null

    val status: StreamStatus
        get() = controller.status

    /** Ends a recording when its stream stops. */
    private val recordStopper = object : StreamListener {
        override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
            if (newStatus is StreamStatus.Stop) finishRecord()
        }

        override fun onStreamLimit(battery: Boolean, limitTime: Int, countDown: Int, handler: LimitHandler, first: Boolean, index: Int) {
        }

        override fun onStreamLimitReset(index: Int) {
        }
    }

    init {
        listenerWrapper.addListener(recordStopper)
        setBackgroundColor(Color.BLACK)
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        textureView.addSurfaceTextureListener(this)
    }

    fun setSource(source: PlaySource) {
        stop()
        this.source = source
    }

    fun setControllerListener(listener: PlayListener) {
        listenerWrapper.listeners.retainAll(listOf(recordStopper))
        listenerWrapper.addListener(listener)
    }

    fun start(password: String?) {
        open(password, 0)
    }

    /** Plays the source from the given time. */
    fun seek(time: Long) {
        listenerWrapper.onSeekStart(time)
        open(null, time)
    }

    private fun open(password: String?, seekTime: Long) {
        val source = source ?: return
        finishRecord()
        streamFetchType = 1
        controller.open(source, password, seekTime, playRate)
        controller.session?.setSound(soundOpen)
    }

    fun stop() {
        finishRecord()
        controller.stop()
    }

    fun pause() {
        controller.session?.pause()
    }

    fun resume() {
        controller.session?.resume()
    }

    fun setPlayRate(rate: Int, callback: Callback<Boolean, NoException>?) {
        playRate = rate
        val result = controller.session?.setRate(rate) ?: false
        callback?.onResult(result)
    }

    fun setSoundOpen(open: Boolean) {
        soundOpen = open
        controller.session?.setSound(open)
    }

    fun getPlayTime(): Long = controller.session?.playTime ?: 0

    fun getPlayViewRegionNum(): Int = textureView.regionNum

    fun zoomReset(regionNum: Int) {
        textureView.setTransform(null)
        listenerWrapper.onZoomScale(regionNum, 1f)
    }

    /** Writes the current picture to path on a worker thread; the callback hears the result here. */
    fun capture(path: String, callback: CaptureCallback) {
        val session = controller.session
        worker.execute {
            val done = session != null && session.capture(path)
            mainHandler.post { if (done) callback.onPostResult(path) else callback.onError(ERROR_NO_PICTURE) }
        }
    }

    fun startRecord(path: String, mp4Path: String?, previewPath: String, callback: StartRecordCallback) {
        val session = controller.session
        if (session != null && recordFiles == null && session.startRecord(path, previewPath)) {
            val files = Triple(path, mp4Path ?: "", previewPath)
            recordFiles = files
            callback.onPostResult(files)
        } else {
            callback.onError(ERROR_NO_PICTURE)
        }
    }

    fun stopRecord() {
        finishRecord()
    }

    private fun finishRecord() {
        val files = recordFiles ?: return
        recordFiles = null
        controller.session?.stopRecord()
        listenerWrapper.onRecordComplete(files.first, files.second.ifEmpty { null }, files.third)
        listenerWrapper.onRecordStop()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        controller.surface = Surface(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        controller.surface?.release()
        controller.surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    companion object {
        const val ERROR_NO_PICTURE = 1
        private val worker = Executors.newSingleThreadExecutor()
    }
}
