/*
 * Identifies the device vendor and system build from Build fields and system properties, and
 * checks whether a vendor push component is installed at a usable version. The brand and ROM
 * predicates compare MANUFACTURER, BRAND, MODEL or FINGERPRINT, read into static fields, against
 * the constants. Several of them also read a property through getSystemProperty, which runs the
 * getprop command. The check*Device methods combine a brand test with PackageManager lookups
 * through getVersionCode, isExistPackage and isSupportPush, and mostly turn lookup failures into
 * false. isDomesticSpecialRom ORs eleven of the predicates, and isLimitBgStart combines the API
 * level with two of them.
 */
package com.oblatix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
    public static final String TAG = "RomUtils";

    public static final String MANUFACTURER_XIAOMI = "XIAOMI";
    public static final String SYSTEM_VERSION_MIUI = "ro.miui.ui.version.name";

    public static final String MANUFACTURER_HUAWEI = "HUAWEI";

    public static final String MANUFACTURER_HONOR = "HONOR";
    public static final String SYSTEM_VERSION_EMUI = "ro.build.version.emui";

    public static final String MANUFACTURER_OPPO = "OPPO";
    public static final String SYSTEM_VERSION_OPPO = "ro.build.version.opporom";

    public static final String MANUFACTURER_VIVO = "vivo";
    public static final String SYSTEM_VERSION_VIVO = "ro.vivo.os.version";

    public static final String MANUFACTURER_MEIZU = "Meizu";
    public static final String SYSTEM_VERSION_FLYME = "ro.build.display.id";

    public static final String MANUFACTURER_SAMSUNG = "samsung";
    public static final String MANUFACTURER_ZTE = "zte";
    public static final String MANUFACTURER_NUBIA = "nubia";
    public static final String MANUFACTURER_SMARTISAN = "smartisan";
    public static final String SYSTEM_VERSION_SMARTISAN = "ro.smartisan.version";
    public static final String MANUFACTURER_COOLPAD = "coolpad";
    public static final String MANUFACTURER_360 = "360";
    public static final String MANUFACTURER_QIKU = "qiku";

    public final static String SYSTEM_VERSION_LENOVO = "ro.lenovo.lvp.version";

    public final static String SYSTEM_VERSION_LETV = "ro.letv.eui";

    /**
     * Captured once when the class loads; the predicates below match against these copies.
     */
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String brand = Build.BRAND;
    public static final String fingerPrint = Build.FINGERPRINT;
    public static final String model = Build.MODEL;

    /*
     * 华为手机检查
     */
    public static boolean checkHWDevice(Context context) {
        try {
            boolean ret = false;
            // The brand is compared ignoring case. getPackageInfo throws NameNotFoundException
            // when the package is absent, and the outer catch turns that into false.
            if ("HUAWEI".equalsIgnoreCase(brand) || "HONOR".equalsIgnoreCase(brand)) { // 是华为的手机
                PackageInfo pi = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
                int hwApiLevel = 0;
                try {
                    // If the property is missing or not numeric, the level stays at 0 and fails
                    // the > 9 test below; getSystemProperty can return null, and parseInt throws
                    // on null.
                    hwApiLevel = Integer.parseInt(RomUtils.getSystemProperty("ro.build.hw_emui_api_level"));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // All three conditions must hold: the package is present, its versionCode is at
                // least 20401300, and the API level is above 9. For example, level 9 gives false
                // even when the package is new enough.
                if (pi != null && pi.versionCode >= 20401300 && hwApiLevel > 9) { // 已安装华为推送服务
                    ret = true;
                }
            }
            return ret;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
     * 魅族手机检查
     */
    public static boolean checkMZDevice(Context context) {
        try {
            boolean ret = false;
            if (!RomUtils.isBrandMeizu()) { // 不是魅族品牌，不检测
                return ret;
            } else {
                String version = Build.DISPLAY;
                // A display string without either prefix counts as supported outright.
                if (!TextUtils.isEmpty(version) && (version.startsWith("Flyme OS") || version.startsWith("Flyme"))) {
                    try {
                        // Strips the prefix and keeps the first dotted part. "Flyme OS 5.1.2"
                        // becomes "5.1.2", splits to 5, 1, 2, and 5 passes the >= 5 test; "Flyme
                        // 4.5" gives 4 and false.
                        String[] versionArr = version.replaceAll("Flyme OS", "").replaceAll("Flyme", "").trim().split("\\.");
                        int versionNum = Integer.valueOf(versionArr[0]);
                        ret = versionNum>=5?true:false;
                    } catch (Throwable t) {
                        t.printStackTrace();
                        // A version that cannot be parsed is treated as supported, not rejected.
                        ret = true;
                    }
                }else{
                    ret = true;
                }
            }
            return ret;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }


    /*
     * OP手机检查
     */
    public static boolean checkOPDevice(Context context) {
        boolean isMCSDK = false;
        if (isExistPackage(context,"com.coloros.mcs")){
            // Both conditions are needed: a version of at least 1012 and a true boolean meta-data
            // flag under the given key. getVersionCode returns 0 on failure, which fails the first
            // test.
            isMCSDK = getVersionCode(context,"com.coloros.mcs") >= 1012;
            isMCSDK = isMCSDK && isSupportPush(context, "com.coloros.mcs", "supportOpenPush");
        }
        return isMCSDK;
    }

 /*
     * 小米手机检查
     */
    public static boolean checkXMDevice(Context context) {
        try {
            boolean ret = false;
            if (!"XIAOMI".equalsIgnoreCase(brand)) { // 不是小米品牌，不用检测
                return false;
            }
            // If the package is absent, the call throws and the catch returns false; otherwise the
            // versionCode must be at least 105.
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", 0);
            if (pi != null && pi.versionCode >= 105) {
                ret = true;
            }

            return ret;
        } catch (Throwable ignored) {
            return false;
        }
    }


    /**
     * Returns 0 when the lookup throws, so callers can compare against a threshold without a
     * separate check that the package exists.
     */
    public static int getVersionCode(Context ctx, String pkg) {
        int versionCode = 0;
        try {
           versionCode =  ctx.getPackageManager().getPackageInfo(pkg,0).versionCode;
        } catch (Exception e) {
            Log.d(TAG,"getVersionCode--" + "Exception:" + e.getMessage());
        }
        return versionCode;
    }

    /**
     * 判断应用程序是否存在
     * @param packageName 包名
     */
    public static boolean isExistPackage(Context context, String packageName){
        try {
            // Only whether this call throws matters, and the returned info is discarded; exception
            // types other than NameNotFoundException propagate to the caller.
            context.getPackageManager().getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "isExistPackage NameNotFoundException:" + e.getMessage());
        }
        return false;
    }

    public static boolean isSupportPush(Context context, String pkg, String key){
        ApplicationInfo appInfo = null;
        try {
            // Meta-data is filled in only when GET_META_DATA is requested; a missing package
            // leaves appInfo null, so the result is false.
            appInfo = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "isSupportPush NameNotFoundException:" + e.getMessage());
        }

        if (appInfo != null && appInfo.metaData != null){
            // A key that is absent or not a boolean reads as the default false.
            return appInfo.metaData.getBoolean(key, false);
        } else {
            return false;
        }
    }

    /**
     * 获取指定属性名称的系统服务值
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Reads only the first line the command prints. readLine returns null if nothing is
            // printed, so callers use TextUtils.isEmpty to cover both null and empty results.
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
           android.util.Log.e(TAG, "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                   android.util.Log.e(TAG, "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    /**
     * check if MIUI ROM or not
     */
    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_MIUI));
    }

    /**
     * check if Flyme ROM or not
     */
    public static boolean isFlymeRom() {
        // Tests the build user property; a null result gives false, because equalsIgnoreCase
        // called on the literal accepts null.
        return "flyme".equalsIgnoreCase(getSystemProperty("ro.build.user"));
    }

    /**
     * check if Huawei ROM or not
     */
    public static boolean isHuaweiRom() {
        // A case-sensitive substring match on the manufacturer, unlike the brand checks above,
        // which ignore case.
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains(MANUFACTURER_HUAWEI);
    }

    public static boolean isHonorRom() {
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains(MANUFACTURER_HONOR);
    }

    /**
     * 是否是魅族品牌
     *
     * @return 返回true表示是魅族品牌，false表示不是魅族品牌
     */
    public static boolean isBrandMeizu() {
        // True if any of three signals holds: the model property is non-empty, or the brand
        // matches either literal, ignoring case.
        return !TextUtils.isEmpty(getSystemProperty("ro.meizu.product.model"))
                || MANUFACTURER_MEIZU.equalsIgnoreCase(brand)
                || "22c4185e".equalsIgnoreCase(brand);
    }


    /**
     * Oppo
     */
    public static boolean isOppoRom() {
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains(MANUFACTURER_OPPO);
    }

    /**
     * VIVO
     */
    public static boolean isVivoRom() {
        String osName = getSystemProperty("ro.vivo.os.name");
        // ORs three independent signals: an OS name property containing the literal in any case, a
        // manufacturer containing the lower-case constant, or a non-empty version property.
        return (!TextUtils.isEmpty(osName) && osName.toLowerCase().contains("funtouch")) || (!TextUtils.isEmpty(manufacturer) && manufacturer.contains(MANUFACTURER_VIVO)) || !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_VIVO));
    }


    /**
     * 判断三星
     */
    public static boolean isSamsungRom() {
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains(MANUFACTURER_SAMSUNG);
    }

    public static boolean isZTERom() {
        // Prefers the manufacturer and lower-cases it before matching either constant; the
        // fingerprint is used only when the manufacturer is empty.
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.toLowerCase().contains(MANUFACTURER_NUBIA) || manufacturer.toLowerCase().contains(MANUFACTURER_ZTE);
        } else {
            if (!TextUtils.isEmpty(fingerPrint)) {
                return fingerPrint.toLowerCase().contains(MANUFACTURER_NUBIA) || fingerPrint.toLowerCase().contains(MANUFACTURER_ZTE);
            } else {
                return false;
            }
        }
    }

    /**
     * 判断锤子
     */
    public static boolean isSmartisanRom() {
        // True on an exact manufacturer match ignoring case, or when the version property is
        // non-empty.
        return MANUFACTURER_SMARTISAN.equalsIgnoreCase(manufacturer) || !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_SMARTISAN));
    }

    /**
     * 判断酷派
     */
    public static boolean isCoolPadRom() {
        // Matches the lower-cased model or fingerprint against the constant; the manufacturer is
        // not consulted.
        return (!TextUtils.isEmpty(model) && model.toLowerCase().contains(MANUFACTURER_COOLPAD)) || (!TextUtils.isEmpty(fingerPrint) && fingerPrint.toLowerCase().contains(MANUFACTURER_COOLPAD));
    }

    /**
     * check if 360 rom or not
     */
    public static boolean checkIs360Rom() {
        // Lower-cases the manufacturer, so either constant matches regardless of case.
        return !TextUtils.isEmpty(manufacturer) && (manufacturer.toLowerCase().contains(MANUFACTURER_QIKU) || manufacturer.toLowerCase().contains(MANUFACTURER_360));
    }

    /**
     * lenovo
     */
    public static boolean isLenovoRom() {
        // When a fingerprint exists, only the fingerprint is tested, case-sensitively; the
        // incremental-version property is read only when the fingerprint is empty.
        if (!TextUtils.isEmpty(fingerPrint)) {
            return fingerPrint.contains("VIBEUI_V2");
        } else {
            String BUILD_DESC = getSystemProperty("ro.build.version.incremental");
            return !TextUtils.isEmpty(BUILD_DESC) && BUILD_DESC.contains("VIBEUI_V2");
        }
    }

    /**
     * letv
     */
    public static boolean isLetvRom() {
        return !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_LETV));
    }

    /**
     * 判断国产特殊定制Rom
     */
    public static boolean isDomesticSpecialRom() {
        // isSamsungRom, isHonorRom and isFlymeRom are not part of this OR. Evaluation stops at the
        // first true, and each property-reading predicate it reaches starts a getprop process.
        return isMiuiRom() || isHuaweiRom() || isMeizuRom() || checkIs360Rom() || isOppoRom() || isVivoRom() || isLetvRom() || isZTERom() || isLenovoRom() || isCoolPadRom() || isSmartisanRom();
    }

    /**
     * 是否是魅族厂商
     */
    public static boolean isMeizuRom() {
        return !TextUtils.isEmpty(manufacturer) && manufacturer.contains(MANUFACTURER_MEIZU);
    }

    public static boolean isLimitBgStart() {
        // True on every device above API 28, and at exactly API 28 when isMiuiRom or isVivoRom
        // holds; for example, API 28 on any other ROM gives false.
        return ((Build.VERSION.SDK_INT > 28) || ((isMiuiRom() || isVivoRom()) && Build.VERSION.SDK_INT >= 28));
    }
}
