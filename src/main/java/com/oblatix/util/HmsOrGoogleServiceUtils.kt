/*
 * Checks which service platforms the device offers: Google Play services through
 * GoogleApiAvailability, HMS through a navigator built by XRouter, and HarmonyOS through
 * reflection. isSupportGeofencing combines two of these checks. hasGoogleService does not catch
 * exceptions, while the other two checks turn any failure into false.
 */
package com.oblatix.util

import android.content.Context
import com.oblatix.xrouter.XRouter
import com.facebook.react.bridge.ReactMethod
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.videogo.xrouter.navigator.HuaweiNavigator

class HmsOrGoogleServiceUtils {

    companion object {

        /**
         * 是否存在谷歌服务
         *
         * @return true 说明存在谷歌服务
         */
        fun hasGoogleService(context: Context):Boolean{
            val api = GoogleApiAvailability.getInstance()
            return api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }


        /**
         * 是否存在Hms服务
         *
         * @return true 返回存在hms服务
         */
        fun hasHmsService(context: Context):Boolean {
            return try {
                // A failure in the router lookup, the navigator or the service call returns false.
                XRouter.getRouter().create(HuaweiNavigator::class.java).getHuaweiService().isHmsAvailable(context)
            } catch (e:Exception){
              false
            }
        }


        /**
         * 判断手机是否是鸿蒙系统
         *
         * true 是 false 否
         */
        fun isHarmonyOs(): Boolean {
            return try {
                // If this class is missing, the ClassNotFoundException is caught below and the
                // result is false.
                val clz = Class.forName("com.huawei.system.BuildEx")
                val method = clz.getMethod("getOsBrand")
                val o: Any? = method.invoke(clz)
                var harmonyOs = false
                o?.let {
                    // Case-insensitive comparison, so "Harmony" and "HARMONY" both match; a null
                    // brand leaves the result false.
                    harmonyOs = "harmony".equals(it.toString(), ignoreCase = true)
                }
                harmonyOs
            } catch (e: Throwable) {
                false
            }
        }

        @ReactMethod
        fun isSupportGeofencing(context: Context): Boolean {
            // For example, a device with Google services that runs HarmonyOS gives false; without
            // Google services the result is always false.
            if (hasGoogleService(context)) {
                return !isHarmonyOs()
            }
            return false
        }

    }


}
