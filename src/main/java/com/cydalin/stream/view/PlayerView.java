/*
 * A StreamController owned by the view does the streaming, while the view keeps settings it
 * reapplies on each open: play rate and sound. Recording state lives in recordFiles. finishRecord
 * ends it on stop, on a new open, on request, and through recordStopper whenever the stream
 * reaches Stop. Capture runs on one shared worker thread and reports back on the main thread.
 */
package com.cydalin.stream.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.cydalin.error.NoException;
import com.cydalin.stream.StreamStatus;
import com.cydalin.stream.call.Callback;
import com.cydalin.stream.controller.StreamController;
import com.cydalin.stream.listener.LimitHandler;
import com.cydalin.stream.listener.PlayListener;
import com.cydalin.stream.listener.PlayListenerWrapper;
import com.cydalin.stream.listener.StreamListener;
import com.cydalin.stream.source.internal.PlaySource;
import com.neutral.streamsdk.NativeStream;
import com.videogo.midware.ext.CaptureCallback;
import com.videogo.midware.ext.StartRecordCallback;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Triple;

/**
 * The video view: plays a source on its PlayTextureView's surface once that surface is valid, and
 * tells its controller listener the stream status and what the player reports.
 */
public class PlayerView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public static final int ERROR_NO_PICTURE = 1;
    /**
     * Shared by all views, so captures from any view run one at a time in the order they were
     * submitted.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final PlayListenerWrapper listenerWrapper = new PlayListenerWrapper();
    private final StreamController<PlayListenerWrapper> controller = new StreamController<>(listenerWrapper);
    private final PlayTextureView textureView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlaySource source;
    /**
     * Kept so each later open starts at the last rate asked for, even if no session existed when
     * it was set.
     */
    private int playRate = 1;
    private boolean soundOpen = true;
    /**
     * Non-null only while a recording runs: record path, mp4 path with "" for none, and preview
     * path.
     */
    private Triple<String, String, String> recordFiles;
    private int streamFetchType;

    /** Ends a recording when its stream stops. */
    private final StreamListener recordStopper = new StreamListener() {
        @Override
        public void onStatusChange(StreamStatus oldStatus, StreamStatus newStatus) {
            if (newStatus instanceof StreamStatus.Stop) {
                finishRecord();
            }
        }

        @Override
        public void onStreamLimit(boolean battery, int limitTime, int countDown, LimitHandler handler, boolean first, int index) {
        }

        @Override
        public void onStreamLimitReset(int index) {
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added once here and kept by setControllerListener, so a recording ends whenever the
        // stream stops.
        listenerWrapper.addListener(recordStopper);
        setBackgroundColor(Color.BLACK);
        textureView = new PlayTextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.addSurfaceTextureListener(this);
    }

    public StreamStatus getStatus() {
        return controller.getStatus();
    }

    /** How the stream came: 0 before any, 1 through the server (as every stand-in stream does). */
    public int getStreamFetchType() {
        return streamFetchType;
    }

    /** Fisheye correction; none of the streams needs it. */
    public Object getFecController() {
        return null;
    }

    public void setSource(PlaySource source) {
        stop();
        this.source = source;
    }

    public void setControllerListener(PlayListener listener) {
        // Removes every listener but recordStopper before the new one is added.
        listenerWrapper.getListeners().retainAll(Collections.singleton(recordStopper));
        listenerWrapper.addListener(listener);
    }

    public void start(String password) {
        open(password, 0);
    }

    /** Plays the source from the given time. */
    public void seek(long time) {
        // Listeners hear the seek before the new session opens from that time; the null password
        // falls back to the source's.
        listenerWrapper.onSeekStart(time);
        open(null, time);
    }

    private void open(String password, long seekTime) {
        // Without a source, start and seek do nothing.
        if (source == null) {
            return;
        }
        // Ends the recording while the old session is still current, since controller.open stops
        // and replaces that session.
        finishRecord();
        streamFetchType = 1;
        controller.open(source, password, seekTime, playRate);
        NativeStream session = controller.getSession();
        if (session != null) {
            // Each new session gets the stored sound flag.
            session.setSound(soundOpen);
        }
    }

    public void stop() {
        // Ending the recording first stops it on the still-current session; recordStopper then
        // finds nothing left to finish.
        finishRecord();
        controller.stop();
    }

    public void pause() {
        NativeStream session = controller.getSession();
        if (session != null) {
            session.pause();
        }
    }

    public void resume() {
        NativeStream session = controller.getSession();
        if (session != null) {
            session.resume();
        }
    }

    public void setPlayRate(int rate, Callback<Boolean, NoException> callback) {
        playRate = rate;
        NativeStream session = controller.getSession();
        // Example: with no session, the callback hears false, yet the rate is still stored for the
        // next open.
        boolean result = session != null && session.setRate(rate);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void setSoundOpen(boolean open) {
        soundOpen = open;
        NativeStream session = controller.getSession();
        if (session != null) {
            session.setSound(open);
        }
    }

    public long getPlayTime() {
        NativeStream session = controller.getSession();
        return session == null ? 0 : session.getPlayTime();
    }

    /** The picture region a zoom applies to; an uncorrected picture is the one region 0. */
    public int getPlayViewRegionNum() {
        return 0;
    }

    public void zoomReset(int regionNum) {
        // A null transform puts the picture back to identity, and listeners hear scale 1 for the
        // region.
        textureView.setTransform(null);
        listenerWrapper.onZoomScale(regionNum, 1f);
    }

    /** The picture the view shows now; null while it shows none. */
    public Bitmap getBitmap() {
        return textureView.getBitmap();
    }

    /** Writes the current picture to path on a worker thread; the callback hears the result here. */
    public void capture(String path, CaptureCallback callback) {
        // The session is read on the caller's thread; capture runs on the worker, and the result
        // is posted to the main thread.
        NativeStream session = controller.getSession();
        WORKER.execute(() -> {
            // Having no session counts as a failure and reports ERROR_NO_PICTURE.
            boolean done = session != null && session.capture(path);
            mainHandler.post(() -> {
                if (done) {
                    callback.onPostResult(path);
                } else {
                    callback.onError(ERROR_NO_PICTURE);
                }
            });
        });
    }

    public void startRecord(String path, String mp4Path, String previewPath, StartRecordCallback callback) {
        NativeStream session = controller.getSession();
        // Fails with ERROR_NO_PICTURE when nothing plays, a recording already runs, or the native
        // start refuses.
        if (session != null && recordFiles == null && session.startRecord(path, previewPath)) {
            recordFiles = new Triple<>(path, mp4Path == null ? "" : mp4Path, previewPath);
            callback.onPostResult(recordFiles);
        } else {
            callback.onError(ERROR_NO_PICTURE);
        }
    }

    public void stopRecord() {
        finishRecord();
    }

    private void finishRecord() {
        Triple<String, String, String> files = recordFiles;
        if (files == null) {
            return;
        }
        // Cleared before the listeners are called, so a call back into finishRecord from them
        // returns at once.
        recordFiles = null;
        NativeStream session = controller.getSession();
        if (session != null) {
            session.stopRecord();
        }
        // The "" stored for a missing mp4 path turns back into null here.
        listenerWrapper.onRecordComplete(files.getFirst(), files.getSecond().isEmpty() ? null : files.getSecond(), files.getThird());
        listenerWrapper.onRecordStop();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The controller hands the new surface to the current session and to any later one.
        controller.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Detaches the surface from the session before releasing it; returning true lets the
        // TextureView release the SurfaceTexture.
        Surface current = controller.getSurface();
        controller.setSurface(null);
        if (current != null) {
            current.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
