/*
 * Checks that the stream layer's listener fan-outs hand each event to every registered listener on
 * the main thread. Listeners are dynamic proxies from recorder that append "method@thread" to a
 * list, so each test asserts both the order of calls and the thread they ran on. The first test
 * fires events from a worker thread and expects nothing until the main looper is idled. The second
 * drives a PlayTextureView through the listener it exposes and expects both the set and the added
 * listener to be called.
 */
package com.cydalin.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;

import com.cydalin.stream.listener.PlayListener;
import com.cydalin.stream.listener.PlayListenerWrapper;
import com.cydalin.stream.listener.StreamListener;
import com.cydalin.stream.view.PlayTextureView;
import com.oblatix.testing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class StreamLayerTest {

    /** A listener of the type that notes each call as "method@thread". */
    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // equals compares by identity, since args[0] is the other object; hashCode,
                // toString and any other Object method run on the calls list instead.
                return method.getName().equals("equals") ? proxy == args[0] : method.invoke(calls, args);
            }
            calls.add(method.getName() + "@" + (Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"));
            // Boolean methods answer true, so onSurfaceTextureDestroyed through a recorder reports
            // true; void methods get null.
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
    }

    @Test
    public void wrappersHandEventsToEveryListenerOnTheMainThread() throws Exception {
        List<String> plain = new CopyOnWriteArrayList<>();
        List<String> player = new CopyOnWriteArrayList<>();
        PlayListenerWrapper wrapper = new PlayListenerWrapper();
        wrapper.addListener(recorder(StreamListener.class, plain));
        wrapper.addListener(recorder(PlayListener.class, player));

        Thread worker = new Thread(() -> {
            wrapper.onStatusChange(new StreamStatus.Stop(), StreamStatus.Doing.INSTANCE);
            wrapper.onPlayDelay(1.5f);
            wrapper.onStreamLimitReset(2);
        });
        worker.start();
        worker.join();
        // After join the worker has finished, yet neither list has an entry: the wrapper is
        // expected to queue events for the main looper, not call listeners on the worker.
        assertTrue(plain.isEmpty() && player.isEmpty());
        AppHost.idle();
        // The plain StreamListener is expected to miss onPlayDelay, which only the PlayListener
        // receives.
        assertEquals(List.of("onStatusChange@main", "onStreamLimitReset@main"), plain);
        assertEquals(List.of("onStatusChange@main", "onPlayDelay@main", "onStreamLimitReset@main"), player);

        // The test thread is Robolectric's main-looper thread, so this call is expected to reach
        // the player listener at once, with no idle; the plain listener stays at two entries.
        wrapper.onRecordStop();
        assertEquals("onRecordStop@main", player.get(3));
        assertEquals(2, plain.size());
    }

    @Test
    public void textureViewHandsTheValidSurfaceToItsListeners() throws Exception {
        List<String> main = new CopyOnWriteArrayList<>();
        List<String> sub = new CopyOnWriteArrayList<>();
        PlayTextureView view = new PlayTextureView(AppHost.context());
        view.setSurfaceTextureListener(recorder(TextureView.SurfaceTextureListener.class, main));
        view.addSurfaceTextureListener(recorder(TextureView.SurfaceTextureListener.class, sub));
        // The view is expected to return a forwarding listener rather than the one set, since both
        // recorders receive the calls made on it.
        TextureView.SurfaceTextureListener forwarding = view.getSurfaceTextureListener();

        forwarding.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        AppHost.waitUntil(() -> !main.isEmpty() && !sub.isEmpty());
        assertEquals("onSurfaceTextureAvailable@main", main.get(0));
        assertEquals("onSurfaceTextureAvailable@main", sub.get(0));

        assertTrue(forwarding.onSurfaceTextureDestroyed(new SurfaceTexture(0)));
        assertEquals("onSurfaceTextureDestroyed@main", main.get(1));
        assertEquals("onSurfaceTextureDestroyed@main", sub.get(1));
    }
}
