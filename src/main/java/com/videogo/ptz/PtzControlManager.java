package com.videogo.ptz;

import android.os.Handler;

import com.oblatix.playerdata_oblatix.PlayDataInfo;
import com.videogo.playerapi.PlayApiManager;
import com.videogo.playerapi.PlayerApiException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a camera's PTZ commands (move up, down, left, right, zoom in, out) through the server's
 * device control, one after another on its own thread; a refused command is told to the handler as
 * message 123 with the error code in arg2.
 */
public class PtzControlManager {

    public static final int MSG_PTZ_CONTROL_FAIL = 123;
    private static final String[] COMMANDS = {"UP", "DOWN", "LEFT", "RIGHT", "UP_LEFT", "ZOOMIN", "ZOOMOUT"};

    /** The camera that is controlled. */
    public PlayDataInfo dataInfo;
    /** The handler that hears refused commands. */
    public Handler handler;
    /** How the camera's stream is fetched when the control starts. */
    public int streamFetchType;
    private final String sign;
    private ExecutorService worker;
    private long reqCode;

    public PtzControlManager(String sign) {
        this.sign = sign;
    }

    /** Starts the control. */
    public synchronized void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
    }

    /** Releases the control: commands still queued are dropped. */
    public synchronized void release() {
        if (worker != null) {
            worker.shutdownNow();
            worker = null;
        }
    }

    /** Starts (or stops) moving by command 0 up, 1 down, 2 left, 3 right, 5 zoom in, 6 zoom out. */
    public synchronized void control(int command, int speed, boolean start) {
        start();
        final PlayDataInfo info = dataInfo;
        final long code = ++reqCode;
        worker.execute(() -> {
            try {
                PlayApiManager.INSTANCE.getPlayApiInfo().getDeviceControlRemote().ptzControl(info.getPlayDeviceSerial(),
                        info.getChannelNo(), COMMANDS[command], start ? "start" : "stop", speed, sign, code);
            } catch (PlayerApiException e) {
                Handler target = handler;
                if (target != null) {
                    target.obtainMessage(MSG_PTZ_CONTROL_FAIL, command, e.getErrorCode()).sendToTarget();
                }
            }
        });
    }
}
