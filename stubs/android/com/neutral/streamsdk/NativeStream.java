/*
 * Stand-in for the native stream/player SDK, through which a camera's live video, its recordings
 * and two-way talk come from the device. A session asks the stand-in server (system property
 * oblatix.server) to open the device's stream, then reports loading progress, playing and stop
 * events to its callback from its own thread, with the video size of the quality level asked for,
 * the time to the first frame and the messages the server gives for the device, paints a plain
 * frame with the play time on the surface it is given, and writes captures and recordings of that
 * frame. Talk sessions are opened and closed the same way, with nothing to paint.
 */
package com.neutral.streamsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Surface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class NativeStream {

    public static final int TYPE_LIVE = 0;
    public static final int TYPE_PLAYBACK = 1;
    public static final int TYPE_TALK = 2;
    /** The server could not be reached. */
    public static final int ERROR_CONNECT = 209;

    public interface Callback {
        void onProgress(int percent);

        void onPlaying();

        void onStop(boolean complete, int errorCode);

        void onVideoSize(int width, int height);

        /** Seconds from the start to the first frame. */
        void onDelay(float seconds);

        /** A message the device sends with its video (type, JSON content). */
        void onMessage(int type, String content);
    }

    private static final long TICK = 100;
    private static final float[] RATES = {1f, 1f, 2f, 0.5f, 4f, 0.25f, 8f, 0.125f};
    /** The picture of video levels 0 (fluent) to 3 (super HD). */
    private static final int[][] SIZES = {{640, 480}, {1280, 720}, {1920, 1080}, {2560, 1440}};

    private final int type;
    private final String serial;
    private final int channel;
    private final Callback callback;
    private volatile Surface surface;
    private volatile boolean running;
    private volatile boolean paused;
    private volatile float rate = 1f;
    private volatile int[] size = SIZES[0];
    private volatile long playTime;
    private volatile FileOutputStream record;
    private long[][] segments = new long[0][];
    private Thread thread;

    public NativeStream(int type, String serial, int channel, Callback callback) {
        this.type = type;
        this.serial = serial;
        this.channel = channel;
        this.callback = callback;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** Opens the stream on the session's thread; a playback plays its span from seekTime. */
    public synchronized void start(final String password, final int videoLevel, final long startTime, final long stopTime,
                                   final long seekTime) {
        stop();
        running = true;
        paused = false;
        thread = new Thread(() -> run(password, videoLevel, startTime, stopTime, seekTime), "native-stream-" + serial);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        stopRecord();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Rate codes 1 to 7 stand for 1, 2, 1/2, 4, 1/4, 8 and 1/8 times; only a playback takes them. */
    public boolean setRate(int code) {
        if (type != TYPE_PLAYBACK || code < 1 || code >= RATES.length) {
            return false;
        }
        rate = RATES[code];
        return true;
    }

    /** The stand-in plays no audio, so there is no output to switch. */
    public void setSound(boolean open) {
    }

    public long getPlayTime() {
        return playTime;
    }

    /** Writes the current frame as a JPEG file. */
    public boolean capture(String path) {
        if (!running || playTime == 0) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return frame().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts writing the frames to path, with the first frame as a JPEG preview. */
    public boolean startRecord(String path, String previewPath) {
        if (!running || playTime == 0 || record != null || !capture(previewPath)) {
            return false;
        }
        try {
            record = new FileOutputStream(path);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized boolean stopRecord() {
        FileOutputStream out = record;
        record = null;
        if (out == null) {
            return false;
        }
        try {
            out.close();
        } catch (Exception ignored) {
        }
        return true;
    }

    private void run(String password, int videoLevel, long startTime, long stopTime, long seekTime) {
        long started = System.currentTimeMillis();
        try {
            callback.onProgress(0);
            JSONObject answer = open(password, videoLevel, startTime, stopTime);
            int code = answer.getJSONObject("meta").getInt("code");
            if (code != 200) {
                finish(false, code);
                return;
            }
            for (int percent = 30; percent <= 100; percent += 35) {
                Thread.sleep(TICK);
                callback.onProgress(Math.min(percent, 100));
            }
            if (type == TYPE_PLAYBACK) {
                JSONArray records = answer.getJSONArray("records");
                segments = new long[records.length()][];
                for (int i = 0; i < records.length(); i++) {
                    segments[i] = new long[]{records.getJSONArray(i).getLong(0), records.getJSONArray(i).getLong(1)};
                }
                playTime = next(Math.max(seekTime, startTime));
                if (playTime < 0) {
                    playTime = 0;
                    finish(true, 0);
                    return;
                }
            } else if (type == TYPE_LIVE) {
                playTime = System.currentTimeMillis();
            }
            if (type != TYPE_TALK) {
                size = SIZES[Math.max(0, Math.min(videoLevel, SIZES.length - 1))];
                callback.onVideoSize(size[0], size[1]);
            }
            callback.onPlaying();
            if (type != TYPE_TALK) {
                callback.onDelay((System.currentTimeMillis() - started) / 1000f);
            }
            JSONArray messages = answer.optJSONArray("messages");
            for (int i = 0; messages != null && i < messages.length(); i++) {
                callback.onMessage(messages.getJSONObject(i).getInt("type"), messages.getJSONObject(i).getString("content"));
            }
            while (running) {
                Thread.sleep(TICK);
                if (paused || type == TYPE_TALK) {
                    continue;
                }
                if (type == TYPE_LIVE) {
                    playTime = System.currentTimeMillis();
                } else {
                    long time = next(playTime + (long) (TICK * rate));
                    if (time < 0 || time >= stopTime) {
                        finish(true, 0);
                        return;
                    }
                    playTime = time;
                }
                paint();
            }
        } catch (InterruptedException e) {
            // stopped
        } catch (Exception e) {
            finish(false, ERROR_CONNECT);
        }
    }

    private void finish(boolean complete, int errorCode) {
        running = false;
        stopRecord();
        callback.onStop(complete, errorCode);
    }

    /** The time itself when a recording holds it, else the start of the next recording, else -1. */
    private long next(long time) {
        for (long[] segment : segments) {
            if (time < segment[1]) {
                return Math.max(time, segment[0]);
            }
        }
        return -1;
    }

    private JSONObject open(String password, int videoLevel, long startTime, long stopTime) throws Exception {
        String server = System.getProperty("oblatix.server", "");
        String query = "deviceSerial=" + URLEncoder.encode(serial, "UTF-8") + "&channelNo=" + channel + "&type=" + type
                + "&videoLevel=" + videoLevel + "&startTime=" + startTime + "&stopTime=" + stopTime
                + (password == null ? "" : "&password=" + URLEncoder.encode(password, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) new URL(server + (server.endsWith("/") ? "" : "/")
                + "stream/open?" + query).openConnection();
        connection.setConnectTimeout(3000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    private void paint() throws Exception {
        FileOutputStream out = record;
        if (out != null) {
            out.write((serial + " " + channel + " " + playTime + "\n").getBytes("UTF-8"));
        }
        Surface target = surface;
        if (target == null || !target.isValid()) {
            return;
        }
        Canvas canvas = target.lockCanvas(null);
        try {
            draw(canvas, canvas.getWidth(), canvas.getHeight());
        } finally {
            target.unlockCanvasAndPost(canvas);
        }
    }

    private Bitmap frame() {
        int[] picture = size;
        Bitmap bitmap = Bitmap.createBitmap(picture[0], picture[1], Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), picture[0], picture[1]);
        return bitmap;
    }

    private void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.rgb(40, 70 + Math.abs(serial.hashCode() % 120), 90 + channel * 20 % 120));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 10f);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(playTime));
        canvas.drawText(serial + " / " + channel, width / 20f, height / 5f, paint);
        canvas.drawText(time, width / 20f, height * 0.9f, paint);
    }
}
