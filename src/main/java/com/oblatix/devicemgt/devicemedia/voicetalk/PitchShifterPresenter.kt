/*
 * Records microphone audio on a worker thread as little-endian samples, sends the seconds left and
 * a 0–4 volume to the view through the main-thread handler, then saves the audio to voiceFile.
 * Playback reads that file, resamples it by picking the nearest sample and plays it from a static
 * AudioTrack on another thread. The volatile flags are the only link to the threads: clearing a
 * flag ends its loop. session lets a newer recording make an older thread exit without saving.
 */
package com.oblatix.devicemgt.devicemedia.voicetalk

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.videogo.util.LocalInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.concurrent.thread
import kotlin.math.abs
import kotlin.math.pow

/**
 * Records a voice sample (16-bit mono PCM, at most MAX_SECONDS) into the file the screen checks,
 * and plays it back with its pitch moved by the level: lower for negative (male), higher for
 * positive (female) levels.
 */
class PitchShifterPresenter(private val view: PitchShifterContract.View) : PitchShifterContract.Presenter {

    private val voiceFile = File(LocalInfo.getAppFolder() + "/recordvoice/pitch_shifter_${LocalInfo.getInstance().getUserId().takeLast(4)}")
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var recording = false

    @Volatile
    private var playing = false

    @Volatile
    private var session = 0

    override fun startRecord() {
        if (recording) {
            return
        }
        // Clearing playing ends any playback thread's wait loop, so playback stops when recording
        // starts.
        recording = true
        playing = false
        val id = ++session
        thread {
            val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
                .coerceAtLeast(SAMPLE_RATE / 10 * 2)
            val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            val pcm = ByteArrayOutputStream()
            val buffer = ShortArray(bufferSize / 2)
            val start = SystemClock.elapsedRealtime()
            record.startRecording()
            while (recording && session == id) {
                val read = record.read(buffer, 0, buffer.size)
                var peak = 0
                for (i in 0 until read.coerceAtLeast(0)) {
                    // Each sample is written low byte first, to match the little-endian read in
                    // startPlay.
                    pcm.write(buffer[i].toInt() and 0xff)
                    pcm.write(buffer[i].toInt() shr 8 and 0xff)
                    peak = maxOf(peak, abs(buffer[i].toInt()))
                }
                // This counts whole seconds left. Once 10 s have elapsed it reaches 0, and the
                // loop ends after this chunk's update.
                val left = MAX_SECONDS - ((SystemClock.elapsedRealtime() - start) / 1000).toInt()
                // A peak of 20000 gives 100000 / 32768 = 3, and a full-scale peak gives 4.
                val volume = (peak * 5 / (Short.MAX_VALUE + 1)).coerceIn(0, 4)
                handler.post { view.updateRecordDialog(true, left.coerceAtLeast(0), volume) }
                if (left <= 0) {
                    break
                }
            }
            record.stop()
            record.release()
            // A newer session has started, so this thread's audio is dropped and neither the file
            // nor the view is touched.
            if (session != id) {
                return@thread
            }
            recording = false
            voiceFile.parentFile?.mkdirs()
            voiceFile.writeBytes(pcm.toByteArray())
            handler.post {
                view.updateRecordDialog(false, -1, -1)
                view.recordSuccess()
            }
        }
    }

    override fun stopRecord() {
        recording = false
    }

    override fun startPlay(level: Int) {
        if (recording || !voiceFile.exists()) {
            return
        }
        playing = true
        thread {
            val samples = ByteBuffer.wrap(voiceFile.readBytes()).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            val source = ShortArray(samples.remaining()).also { samples.get(it) }
            // Reading the sample faster raises the pitch: half a semitone per level.
            val step = 2.0.pow(level / 24.0)
            // Output sample i takes source sample i·step. Level 24 gives step 2: half the samples,
            // one octave up. Level −24 gives step 0.5, so each sample plays twice. The clamp stops
            // rounding from reading past the end.
            val shifted = ShortArray((source.size / step).toInt()) { source[(it * step).toInt().coerceAtMost(source.size - 1)] }
            val track = AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, (shifted.size * 2).coerceAtLeast(2), AudioTrack.MODE_STATIC)
            track.write(shifted, 0, shifted.size)
            track.play()
            // playbackHeadPosition counts frames, one per mono sample, so this waits until every
            // sample has played or playing is cleared. An empty file makes the loop exit at once.
            while (playing && track.playbackHeadPosition < shifted.size) {
                Thread.sleep(50)
            }
            track.stop()
            track.release()
        }
    }

    override fun release() {
        recording = false
        playing = false
    }

    companion object {
        private const val SAMPLE_RATE = 8000
        private const val MAX_SECONDS = 10
    }
}
