/*
 * A TextureView that passes every surface-texture callback from one internal listener on to a
 * single main listener and any number of extra listeners, and lets a callback see touch events
 * first. The internal listener wraps the texture in a Surface kept in currentSurface. Availability
 * is passed on only after a main-thread coroutine finds that Surface valid, and getSurfaceTexture
 * returns null until then. On destruction the Surface is released and cleared before the listeners
 * hear of it.
 */
package com.cydalin.stream.view

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Texture View
 *
 */
class PlayTextureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {
    private var pendingReleaseSurface: SurfaceTexture? = null
    /**
     * Filled by the overridden setSurfaceTextureListener, so setting again replaces the earlier
     * listener rather than adding one.
     */
    private var mainSurfaceTextureListener: SurfaceTextureListener? = null
    /**
     * Called after the main listener, in the order they were added. The list allows duplicates, so
     * a listener added twice is called twice.
     */
    private var subSurfaceTextureListeners: ArrayList<SurfaceTextureListener> = ArrayList()
    /**
     * If this returns true the event is consumed. A false result or a null listener falls through
     * to normal dispatch.
     */
    internal var dispatchTouchEventListener: ((View, MotionEvent) -> Boolean)? = null
    internal var isTracing = false
    internal var regionNum = 0

    init {
        // Registered on super because this class's own override only stores the main listener, so
        // this is the one listener the platform calls.
        super.setSurfaceTextureListener(object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture, width: Int, height: Int
            ) {
                currentSurface = Surface(surface)
                // Wait until the surface becomes valid before notifying listeners
                GlobalScope.launch(Dispatchers.Main) {
                    // Polls every 20 ms and stops when the Surface turns valid or when destruction
                    // sets currentSurface to null; in the second case no availability is reported.
                    while (currentSurface != null && !currentSurface!!.isValid) {
                        delay(20)
                    }
                    if (currentSurface != null) {
                        mainSurfaceTextureListener?.onSurfaceTextureAvailable(
                            surface, width, height
                        )

                        for (subSurfaceTextureListener in subSurfaceTextureListeners) {
                            subSurfaceTextureListener.onSurfaceTextureAvailable(
                                surface, width, height
                            )
                        }
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture, width: Int, height: Int
            ) {
                mainSurfaceTextureListener?.onSurfaceTextureSizeChanged(
                    surface, width, height
                )
                for (subSurfaceTextureListener in subSurfaceTextureListeners) {
                    subSurfaceTextureListener.onSurfaceTextureSizeChanged(
                        surface, width, height
                    )
                }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                currentSurface?.release()
                currentSurface = null
                // The result tells TextureView whether to release the SurfaceTexture. Only the
                // main listener decides, and the result is true when no main listener is set;
                // answers from the extra listeners are ignored.
                val res = mainSurfaceTextureListener?.onSurfaceTextureDestroyed(surface) ?: true
                for (subSurfaceTextureListener in subSurfaceTextureListeners) {
                    subSurfaceTextureListener.onSurfaceTextureDestroyed(surface)
                }
                return res
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                mainSurfaceTextureListener?.onSurfaceTextureUpdated(surface)
                for (subSurfaceTextureListener in subSurfaceTextureListeners) {
                    subSurfaceTextureListener.onSurfaceTextureUpdated(surface)
                }
            }
        })
    }

    override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        this.mainSurfaceTextureListener = listener
    }

    fun addSurfaceTextureListener(listener: SurfaceTextureListener) {
        subSurfaceTextureListeners.add(listener)
    }

    fun removeSurfaceTextureListener(listener: SurfaceTextureListener) {
        subSurfaceTextureListeners.remove(listener)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (dispatchTouchEventListener?.invoke(this, event) != true) {
            return super.dispatchTouchEvent(event)
        }
        return true
    }

    private var currentSurface: Surface? = null

    override fun getSurfaceTexture(): SurfaceTexture? {
        // Returns null both before the wrapped Surface is valid and after destruction, matching
        // the delayed availability callback.
        if (currentSurface != null && currentSurface!!.isValid) {
            return super.getSurfaceTexture()

        }
        return null
    }

    /**
     * 压缩
     */
    private fun center(videoWidth: Int, videoHeight: Int) {
        // Fits the whole frame inside the view. For a 1080x1920 view and 1920x1080 video,
        // preScale(1.78, 0.5625) turns view-sized content into video size, and the translate
        // centres it. screenScaleX 0.5625 is smaller than screenScaleY 1.78, so the content scales
        // about the centre to 1080x607.5, leaving bars above and below.
        val scaleX = videoWidth.toFloat() / width
        val scaleY = videoHeight.toFloat() / height
        val screenScaleX = width / videoWidth.toFloat()
        val screenScaleY = height / videoHeight.toFloat()
        val matrix = Matrix()

        // 先移动到屏幕中间
        matrix.preTranslate(
            (width - videoWidth) / 2f,
            (height - videoHeight) / 2f)
        // 缩放到视频大小，然后pre调用的才能按正确比例显示
        matrix.preScale(scaleX, scaleY)
        // 再从视频大小缩放到屏幕大小，这里post掉之前preScale的效果
        if (screenScaleX >= screenScaleY) {
            matrix.postScale(screenScaleY, screenScaleY, width / 2f, height / 2f)
        } else {
            matrix.postScale(screenScaleX, screenScaleX, width / 2f, height / 2f)
        }
        setTransform(matrix)
        postInvalidate()
    }

    /**
     * 裁切
     */
    private fun centerCrop(videoWidth: Int, videoHeight: Int) {
        val scaleX = videoWidth.toFloat() / width
        val scaleY = videoHeight.toFloat() / height
        val hscale = width / videoWidth.toFloat()
        val vscale = height / videoHeight.toFloat()
        val matrix = Matrix()
        // The larger factor fills the view and crops the rest. In the same example the factor is
        // 1.78, giving about 3413x1920 with the sides cut off.
        val scale = Math.max(hscale, vscale)
        matrix.preTranslate(
            (width - videoWidth) / 2f,
            (height - videoHeight) / 2f)
        matrix.preScale(scaleX, scaleY)
        matrix.postScale(
            scale,
            scale,
            width / 2f,
            height / 2f)
        setTransform(matrix)
        postInvalidate()
    }

    /**
     * 重置比例
     */
    private fun reset() {
        // An identity matrix removes any fit or crop, so the buffer is again stretched to the
        // view's bounds.
        val matrix = Matrix()
        setTransform(matrix)
        postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
