package com.oblatix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.oblatix.stub.StubServer;
import com.oblatix.testing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README), not a test: surefire runs it only when asked with -Dtest=AppStart.
 * It starts the stand-in server from -Dseed (default stubs/seed.json), opens the launcher or the
 * activity class or route path given as -Dscreen, prints the texts on screen and writes the window
 * to -Dpng (default target/screen.png). -Dextra=name=value[,name=value] gives the screen string
 * extras, or int extras where a value reads int:N; the launcher then opens first, as the user comes from it (it loads the account's devices).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer stub = AppHost.startServer(System.getProperty("seed", "stubs/seed.json"));
        try {
            String screen = System.getProperty("screen", "");
            Activity activity;
            if (screen.isEmpty()) {
                activity = AppHost.launch();
            } else {
                Intent intent = screen.startsWith("/") ? new Intent(screen) : new Intent();
                if (!System.getProperty("extra", "").isEmpty()) {
                    AppHost.launch();
                    Thread.sleep(3000);
                    AppHost.idle();
                    for (String extra : System.getProperty("extra").split(",")) {
                        String name = extra.substring(0, extra.indexOf('='));
                        String value = extra.substring(extra.indexOf('=') + 1);
                        if (value.startsWith("int:")) {
                            intent.putExtra(name, Integer.parseInt(value.substring(4)));
                        } else {
                            intent.putExtra(name, value);
                        }
                    }
                }
                intent.setPackage(AppHost.context().getPackageName());
                if (screen.startsWith("/")) {
                    intent.setComponent(intent.resolveActivity(AppHost.context().getPackageManager()));
                } else {
                    intent.setClassName(AppHost.context(), screen);
                }
                try {
                    activity = AppHost.open(intent);
                } catch (ActivityNotFoundException e) {
                    System.out.println("[start] " + e.getMessage());
                    return;
                }
            }
            if (activity.isFinishing()) {
                System.out.println("[start] screen " + activity.getClass().getName() + " closed itself in onCreate");
                return;
            }
            long end = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < end) {
                AppHost.idle();
                Thread.sleep(50);
            }
            View window = activity.getWindow().getDecorView();
            System.out.println("[start] screen " + activity.getClass().getName());
            for (String text : AppHost.texts(window)) {
                System.out.println("[start] text: " + text);
            }
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            String png = System.getProperty("png", "target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] window written to " + png);
        } finally {
            stub.stop();
        }
    }
}
