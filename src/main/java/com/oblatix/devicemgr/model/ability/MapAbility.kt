package com.oblatix.devicemgr.model.ability

import org.json.JSONException
import org.json.JSONObject

/**
 * Abilities by number, read from a supportExt string: a JSON object whose keys are the numbers.
 * A number that is missing or not a number reads as the default.
 */
open class MapAbility(supportExt: String?) {

    private val abilities: JSONObject = try {
        JSONObject(supportExt ?: "")
    } catch (e: JSONException) {
        JSONObject()
    }

    fun getInt(index: Int): Int = getInt(index, 0)

    fun getInt(index: Int, defaultValue: Int): Int =
        abilities.optString(index.toString()).trim().toIntOrNull() ?: defaultValue

    fun getString(index: Int): String = abilities.optString(index.toString())

    /** Every ability the device has takes the given value. */
    fun refreshAllAbilitiesFlag(type: Int) {
        abilities.keys().asSequence().toList().forEach { abilities.put(it, type.toString()) }
    }

    @Throws(JSONException::class)
    fun setAbilityByIndexInner(index: Int, value: Any) {
        abilities.put(index.toString(), value.toString())
    }
}
