/*
 * Fans out playback events to every registered listener that also implements PlayListener, and
 * inherits the status and stream-limit fan-out from StreamListenerWrapper. Each event method first
 * checks whether it is running on the main looper's thread. If it is, it calls the listeners at
 * once; otherwise it wraps the same loop in a Runnable and posts it to the inherited handler. The
 * listeners collection and the handler both come from the parent and are only read here, never
 * modified.
 */
package com.cydalin.stream.listener

import android.os.Looper

/**
 * The inherited list holds StreamListener instances, so one wrapper can serve plain stream
 * listeners and PlayListeners together. Only PlayListeners receive the events declared below,
 * while every listener receives the inherited StreamListener events.
 */
open class PlayListenerWrapper : StreamListenerWrapper(), PlayListener {
    override fun onZoomScale(regionNum: Int, scale: Float) {
        // Comparing the main looper's thread with the current thread decides how delivery happens.
        // When they match, every listener has been called before this method returns. When they
        // differ, the listeners run later, whenever the handler's looper processes the posted
        // Runnable.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                // Entries that are not PlayListener are skipped silently rather than treated as
                // errors. For example, with three registered listeners of which two implement
                // PlayListener, exactly two onZoomScale calls are made.
                if (listener !is PlayListener) continue
                listener.onZoomScale(regionNum, scale)
            }
        } else {
            // The posted loop reads listeners when it runs, not when it is posted, so listeners
            // added or removed in between change who receives this event. The arguments regionNum
            // and scale are primitives, so their call-time values are what get delivered.
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onZoomScale(regionNum, scale)
                    }
                }

            })
        }
    }

    override fun onPlayDelay(delayTime: Float) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onPlayDelay(delayTime)
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onPlayDelay(delayTime)
                    }
                }

            })
        }
    }

    override fun onPlayAdditionalInfo(info: PlayAdditionalInfo) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onPlayAdditionalInfo(info)
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onPlayAdditionalInfo(info)
                    }
                }

            })
        }
    }

    /**
     * The filePath value is forwarded exactly as received, and nothing here checks that the path
     * exists or is non-empty.
     */
    override fun onCaptureOnStop(filePath: String) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onCaptureOnStop(filePath)
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onCaptureOnStop(filePath)
                    }
                }

            })
        }
    }

    /**
     * The psFilePath and mp4FilePath arguments may be null and reach listeners as null. Only
     * picturePath is guaranteed non-null by the signature.
     */
    override fun onRecordComplete(psFilePath: String?, mp4FilePath: String?, picturePath: String) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onRecordComplete(psFilePath, mp4FilePath, picturePath)
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onRecordComplete(psFilePath, mp4FilePath, picturePath)
                    }
                }

            })
        }
    }

    /**
     * Events without arguments still go through the thread check, so a background caller never
     * invokes listeners directly on its own thread.
     */
    override fun onRecordStop() {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onRecordStop()
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onRecordStop()
                    }
                }

            })
        }
    }

    /**
     * The seekTime value is delivered unchanged as a Long. The matching onSeekStop below reports
     * its Int result through the same dispatch path.
     */
    override fun onSeekStart(seekTime: Long) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onSeekStart(seekTime)
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onSeekStart(seekTime)
                    }
                }

            })
        }
    }

    override fun onSeekStop(result: Int) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onSeekStop(result)
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onSeekStop(result)
                    }
                }

            })
        }
    }

    override fun onVideoSizeChange(width: Int, height: Int) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onVideoSizeChange(width, height)
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onVideoSizeChange(width, height)
                    }
                }

            })
        }
    }

    override fun onStreamFetchTypeChange(streamFetchType: Int) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onStreamFetchTypeChange(streamFetchType)
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onStreamFetchTypeChange(streamFetchType)
                    }
                }

            })
        }
    }

    override fun onCloudIFrameChange() {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onCloudIFrameChange()
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onCloudIFrameChange()
                    }
                }

            })
        }
    }

    /**
     * The posted Runnable holds a reference to data rather than a copy of it. When this is called
     * off the main thread, listeners therefore see the array's contents as they are when the post
     * runs, not as they were at call time.
     */
    override fun onPlayDisplay(data: ByteArray, width: Int, height: Int) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            for (listener in listeners) {
                if (listener !is PlayListener) continue
                listener.onPlayDisplay(data, width, height)
            }
        } else {
            handler.post(object : Runnable {
                override fun run() {
                    for (listener in listeners) {
                        if (listener !is PlayListener) continue
                        listener.onPlayDisplay(data, width, height)
                    }
                }

            })
        }
    }
}
