package com.videogo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.oblatix.R;

import java.util.Locale;

/**
 * The app's local settings and account values, kept in shared preferences. The Application
 * creates it once (init), and getInstance() returns it.
 */
public class LocalInfo {

    /** The system property that overrides the server address resource. */
    public static final String SERVER_PROPERTY = "oblatix.server";

    private static LocalInfo sInstance;

    /** Sound on for every live view window. */
    public boolean soundOn = true;

    private final Context mContext;
    private final SharedPreferences mPrefs;

    private LocalInfo(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = mContext.getSharedPreferences("local_info", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        sInstance = new LocalInfo(context);
    }

    public static LocalInfo getInstance() {
        return sInstance;
    }

    /** The folder that the app keeps its own files in. */
    public static String getAppFolder() {
        return sInstance.mContext.getFilesDir().getAbsolutePath();
    }

    public Context getContext() {
        return mContext;
    }

    /** The server address: the system property when set, else the server_address resource. */
    public String getServerAddress() {
        String address = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(address)) {
            address = mContext.getString(R.string.server_address);
        }
        return address.endsWith("/") ? address : address + "/";
    }

    /** The stored login name. */
    public String getUserName() {
        return mPrefs.getString("user_name", "");
    }

    public void setUserName(String userName) {
        mPrefs.edit().putString("user_name", userName).apply();
    }

    /** The signed-in account's user id. */
    public String getUserId() {
        return mPrefs.getString("user_id", "");
    }

    public void setUserId(String userId) {
        mPrefs.edit().putString("user_id", userId).apply();
    }

    /** Stored account values that a deleted account resets. */
    public void O(int value) {
        mPrefs.edit().putInt("O", value).apply();
    }

    public void T(int value) {
        mPrefs.edit().putInt("T", value).apply();
    }

    public void b0(String value) {
        mPrefs.edit().putString("b0", value).apply();
    }

    /** Whether the app runs in the Russian region, whose texts differ. */
    public boolean isRussianRegion() {
        return "RU".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    /** Stored flags that the live view reads. */
    public boolean N() {
        return mPrefs.getBoolean("N", false);
    }

    public boolean H() {
        return mPrefs.getBoolean("H", false);
    }

    /** Screen height in pixels. */
    public int getScreenHeight() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** Screen width in pixels. */
    public int getScreenWidth() {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** The stored app language, empty for the system's. */
    public String getSystemLocale() {
        return mPrefs.getString("system_locale", "");
    }
}
