/*
 * Tests the ROM and push-service checks by building a phone for each case. phone() sets Build's
 * manufacturer and brand, writes system properties to the file named by GETPROP_FILE, and defines
 * RomUtils again in a new class loader so that its static setup runs for that phone. install()
 * adds packages to the shadow package manager, where they stay for the rest of the case, and the
 * checks are called by name through rom() and push().
 */
package com.oblatix.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * RomUtils reads the Build fields when its class loads, as on a phone: each case loads it afresh
 * on the phone it sets up (Build fields, system properties read by getprop, installed packages).
 */
@RunWith(RobolectricTestRunner.class)
public class RomUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * GETPROP_FILE must be set; otherwise the File constructor receives null and every case fails
     * when the class is built.
     */
    private final File props = new File(System.getenv("GETPROP_FILE"));
    private Class<?> romUtils;

    private void phone(String manufacturer, String brand, String... properties) throws Exception {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setBrand(brand);
        // One key=value property per line; with no properties given, the file is empty.
        Files.write(props.toPath(), String.join("\n", properties).getBytes(StandardCharsets.UTF_8));
        ClassLoader parent = RomUtils.class.getClassLoader();
        byte[] code;
        try (InputStream in = parent.getResourceAsStream("com/oblatix/utils/RomUtils.class")) {
            code = in.readAllBytes();
        }
        // All classes except RomUtils are delegated to the parent, so only RomUtils is loaded anew
        // and its dependencies are shared.
        romUtils = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(RomUtils.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                Class<?> loaded = findLoadedClass(name);
                // findLoadedClass makes sure the bytes are defined only once per loader; each
                // phone() call creates a new loader and so a new RomUtils class.
                return loaded != null ? loaded : defineClass(name, code, 0, code.length);
            }
        }.loadClass(RomUtils.class.getName());
    }

    private boolean rom(String check) throws Exception {
        // The checks are static methods that return boolean, so they are invoked with no receiver
        // and the result is unboxed.
        return (Boolean) romUtils.getMethod(check).invoke(null);
    }

    private boolean push(String check) throws Exception {
        return (Boolean) romUtils.getMethod(check, Context.class).invoke(null, context);
    }

    private void install(String packageName, int versionCode, Bundle metaData) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = metaData;
        // The Xiaomi case depends on a second install of the same package name replacing the
        // first.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @After
    public void forgetProperties() {
        // Deleting the file keeps one case's properties from carrying over into the next.
        props.delete();
    }

    @Test
    public void aXiaomiPhoneWithMiuiAndItsPushService() throws Exception {
        phone("Xiaomi", "Xiaomi", "ro.miui.ui.version.name=V14");
        install("com.xiaomi.xmsf", 105, null);

        assertEquals(true, rom("isMiuiRom"));
        assertEquals(true, push("checkXMDevice"));
        assertEquals(true, rom("isDomesticSpecialRom"));
        assertEquals(true, rom("isLimitBgStart"));
        assertEquals(false, rom("isHuaweiRom"));
        assertEquals(false, push("checkHWDevice"));

        // Version 105 of the Xiaomi push package passes and 104 fails, so the check depends on the
        // installed version code.
        install("com.xiaomi.xmsf", 104, null);
        assertEquals(false, push("checkXMDevice"));
    }

    @Test
    public void aHuaweiPhoneNeedsHmsCoreAndAnEmuiApiAboveNine() throws Exception {
        phone("HUAWEI", "HUAWEI", "ro.build.hw_emui_api_level=21");
        install("com.huawei.hwid", 20401300, null);

        assertEquals(true, rom("isHuaweiRom"));
        assertEquals(true, push("checkHWDevice"));
        assertEquals(false, rom("isMiuiRom"));

        // The HMS Core package from the first install is still present, so only the EMUI API level
        // changes: 21 passes and 9 fails.
        phone("HUAWEI", "HUAWEI", "ro.build.hw_emui_api_level=9");
        assertEquals(false, push("checkHWDevice"));

        // The HONOR phone has no properties, so checkHWDevice fails, while isHonorRom holds and
        // the phone does not count as a domestic special ROM.
        phone("HONOR", "HONOR");
        assertEquals(false, push("checkHWDevice"));
        assertEquals(true, rom("isHonorRom"));
        assertEquals(false, rom("isDomesticSpecialRom"));
    }

    @Test
    public void meizuPushNeedsFlymeFiveAndOppoPushItsServiceMetaData() throws Exception {
        phone("Meizu", "meizu");
        // DISPLAY is changed after the class has loaded and the result still changes, so
        // checkMZDevice reads it on each call: "Flyme 8.1.0" passes and "Flyme OS 4.5" fails.
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 8.1.0");
        assertEquals(true, push("checkMZDevice"));
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme OS 4.5");
        assertEquals(false, push("checkMZDevice"));

        phone("OPPO", "OPPO");
        assertEquals(false, push("checkMZDevice"));
        assertEquals(false, push("checkOPDevice"));
        Bundle openPush = new Bundle();
        openPush.putBoolean("supportOpenPush", true);
        // OPPO push needs com.coloros.mcs with the supportOpenPush meta-data set to true; the same
        // package with an empty Bundle fails.
        install("com.coloros.mcs", 1012, openPush);
        assertEquals(true, push("checkOPDevice"));
        install("com.coloros.mcs", 1012, new Bundle());
        assertEquals(false, push("checkOPDevice"));
    }
}
