package com.oblatix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblatix.stub.StubServer;
import com.videogo.device.DeviceManager;
import com.videogo.util.LocalInfo;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Plays the Android launcher for tests and for the start command: the stand-in server from a
 * seed, the app's server setting pointed at it, the launcher activity that the manifest names,
 * and the screens that the app itself starts.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the stand-in server from a seed file on a free port and points the app at it. The
     * devices' data kept in memory (typed video passwords) goes, as in a new app process.
     */
    public static StubServer startServer(String seedFile) throws Exception {
        Field kept = DeviceManager.class.getDeclaredField("mDeviceInfoExs");
        kept.setAccessible(true);
        ((Map<?, ?>) kept.get(DeviceManager.getInstance())).clear();
        StubServer stub = StubServer.start(seedFile, 0);
        System.setProperty(LocalInfo.SERVER_PROPERTY, stub.address());
        return stub;
    }

    /** Starts the stand-in server from the default seed, changed by the edit. */
    public static StubServer startServer(Consumer<JsonObject> edit) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/seed.json").toPath()))).getAsJsonObject();
        edit.accept(seed);
        File file = File.createTempFile("seed", ".json");
        Files.write(file.toPath(), seed.toString().getBytes());
        return startServer(file.getPath());
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the activity that the manifest declares as the launcher. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context().getPackageName());
        List<ResolveInfo> found = context().getPackageManager().queryIntentActivities(intent, 0);
        return open(intent.setClassName(context(), found.get(0).activityInfo.name));
    }

    /**
     * Opens the activity that an intent names, as Android would: an intent that no screen
     * registers throws ActivityNotFoundException, and a screen that finishes in onCreate is not
     * started or resumed but destroyed.
     */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(context().getPackageManager()));
        }
        if (intent.getComponent() == null) {
            throw new ActivityNotFoundException("No screen registers the route " + intent.getAction());
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        idle();
        return controller.get();
    }

    /** Opens the next activity that the app started, if any. */
    public static Activity openStarted() throws ClassNotFoundException {
        Intent next = shadowOf((android.app.Application) context()).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
