/*
 * Listener for a video player's events beyond its status: zoom, delay, device messages, capture,
 * recording, seek, video size, fetch type and frames.
 */
package com.cydalin.stream.listener

/**
 * Hears what a video player reports besides the stream status.
 */
interface PlayListener : StreamListener {
    fun onZoomScale(regionNum: Int, scale: Float)
    fun onPlayDelay(delayTime: Float)
    fun onPlayAdditionalInfo(info: PlayAdditionalInfo)
    fun onCaptureOnStop(filePath: String)
    /**
     * Either recording path may be null; the picture path may not.
     */
    fun onRecordComplete(psFilePath: String?, mp4FilePath: String?, picturePath: String)
    fun onRecordStop()
    fun onSeekStart(seekTime: Long)
    fun onSeekStop(result: Int)
    fun onVideoSizeChange(width: Int, height: Int)
    fun onStreamFetchTypeChange(streamFetchType: Int)
    fun onCloudIFrameChange()
    fun onPlayDisplay(data: ByteArray, width: Int, height: Int)
}
