/*
 * Read-only Kotlin extension properties that each forward to the matching DeviceSupport getter on
 * every read, with no caching, so a value changed on the object shows at the next read.
 */
package com.oblatix.realplay

import com.oblatix.devicemgr.model.ability.DeviceSupport

// The live view reads these abilities in property form.
val DeviceSupport.supportActiveDefense: Int get() = getSupportActiveDefense()
val DeviceSupport.supportAudioCollect: Int get() = getSupportAudioCollect()
val DeviceSupport.supportAudioOnoff: Int get() = getSupportAudioOnoff()
val DeviceSupport.supportPtzLeftRight: Int get() = getSupportPtzLeftRight()
val DeviceSupport.supportPtzPrivacy: Int get() = getSupportPtzPrivacy()
val DeviceSupport.supportPtzTopBottom: Int get() = getSupportPtzTopBottom()
val DeviceSupport.supportPtzZoom: Int get() = getSupportPtzZoom()
