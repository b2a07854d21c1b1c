package com.huawei.system;

/** The system class that Huawei phones have, with the OS brand a test sets. */
public class BuildEx {

    public static String osBrand;

    public static String getOsBrand() {
        return osBrand;
    }
}
