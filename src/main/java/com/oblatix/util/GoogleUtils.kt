/*
 * Reports whether Google Play services can be used on the device. Only ConnectionResult.SUCCESS
 * counts, so a status such as missing or outdated services gives false.
 */
package com.oblatix.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.videogo.util.LogUtil

class GoogleUtils {

    companion object {


        /**
         * 是否存在谷歌服务
         *
         * @return true 说明存在谷歌服务
         */
        fun hasGoogleService(context: Context):Boolean{
            try {
                val api = GoogleApiAvailability.getInstance()
                return api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
            } catch (e:Exception) {
               LogUtil.error("GoogleUtils",e.message,e)
            }
            return  false
        }

    }



}
