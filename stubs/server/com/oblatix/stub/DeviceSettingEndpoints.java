/*
 * Stand-in server endpoints for a device's settings screens (see StubServer): alarm sound mode and
 * custom voice, alarm voice volume, the device's custom voices, voice preview and switches. State:
 * "deviceStatus" (by serial: "online", "alarmSoundMode", "globalStatus", "switches", "optionals",
 * "lastAudition") and "deviceVoices" (by serial). A device that is offline takes no setting (2003);
 * a preview needs the device armed (globalStatus 1), else 600079.
 */
package com.oblatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

final class DeviceSettingEndpoints {

    private DeviceSettingEndpoints() {
    }

    static void register(StubServer s) {
        s.route("PUT", "/v3/devices/([^/]+)/alarm/sound", r -> {
            JsonObject status = onlineStatus(s, r.groups.get(0));
            if (status == null) {
                return refusal(s, r.groups.get(0));
            }
            int voiceId = Integer.parseInt(r.param("voiceId"));
            if (voiceId != 0) {
                JsonObject voice = voice(s, r.groups.get(0), voiceId);
                if (voice == null) {
                    return s.fail(2009, "voice not found");
                }
                optionals(status).addProperty("voiceIndex", voiceId);
                optionals(status).add("currentCustomVoiceName", voice.get("voiceName"));
            }
            status.addProperty("alarmSoundMode", Integer.parseInt(r.param("soundType")));
            return s.ok(null);
        });
        s.route("PUT", "/v3/devices/([^/]+)/([0-9]+)/alarm/volume", r -> {
            JsonObject status = onlineStatus(s, r.groups.get(0));
            if (status == null) {
                return refusal(s, r.groups.get(0));
            }
            int volume = Integer.parseInt(r.param("volume"));
            if (volume < 0 || volume > 100) {
                return s.fail(2010, "volume out of range");
            }
            optionals(status).addProperty("customVoiceVolume", volume);
            return s.ok(null);
        });
        s.route("GET", "/v3/devices/([^/]+)/voices", r -> voices(s, r.groups.get(0)));
        s.route("GET", "/v3/devices/([^/]+)/[0-9]+/shared/voices", r -> voices(s, r.groups.get(0)));
        s.route("POST", "/v3/devices/([^/]+)/([0-9]+)/audition", r -> {
            JsonObject status = onlineStatus(s, r.groups.get(0));
            if (status == null) {
                return refusal(s, r.groups.get(0));
            }
            if (!status.has("globalStatus") || status.get("globalStatus").getAsInt() != 1) {
                return s.fail(600079, "device not armed");
            }
            status.add("lastAudition", JsonParser.parseString(r.param("siteInfo")));
            return s.ok(null);
        });
        s.route("PUT", "/v3/devices/([^/]+)/([0-9]+)/switch", r -> {
            JsonObject status = onlineStatus(s, r.groups.get(0));
            if (status == null) {
                return refusal(s, r.groups.get(0));
            }
            setSwitch(status, r.param("type"), r.param("enable"));
            return s.ok(null);
        });
    }

    /** Turns one of the switches in a device's status ("switches": the types that are on) on (enable "1") or off. */
    static void setSwitch(JsonObject status, String switchType, String enable) {
        JsonPrimitive type = new JsonPrimitive(Integer.parseInt(switchType));
        if (!status.has("switches")) {
            status.add("switches", new JsonArray());
        }
        JsonArray switches = status.getAsJsonArray("switches");
        switches.remove(type);
        if ("1".equals(enable)) {
            switches.add(type);
        }
    }

    /** The status of a device, by serial. */
    static JsonObject status(StubServer s, String serial) {
        return child(child(s.state, "deviceStatus"), serial);
    }

    /** The status of the device when it is there and online, else null. */
    private static JsonObject onlineStatus(StubServer s, String serial) {
        JsonObject device = DeviceEndpoints.device(s, serial);
        if (device == null) {
            return null;
        }
        JsonObject status = status(s, serial);
        return status.has("online") && status.get("online").getAsInt() == 0 ? null : status;
    }

    private static JsonObject refusal(StubServer s, String serial) {
        return DeviceEndpoints.device(s, serial) == null ? s.fail(2000, "device not found") : s.fail(2003, "device offline");
    }

    private static JsonObject optionals(JsonObject status) {
        return child(status, "optionals");
    }

    private static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static JsonObject voices(StubServer s, String serial) {
        JsonObject device = DeviceEndpoints.device(s, serial);
        if (device == null) {
            return s.fail(2000, "device not found");
        }
        JsonObject fields = new JsonObject();
        JsonElement voices = child(s.state, "deviceVoices").get(device.get("deviceSerial").getAsString());
        fields.add("voiceInfos", voices != null ? voices : new JsonArray());
        return s.ok(fields);
    }

    private static JsonObject voice(StubServer s, String serial, int voiceId) {
        for (JsonElement voice : voices(s, serial).getAsJsonArray("voiceInfos")) {
            if (voice.getAsJsonObject().get("voiceId").getAsInt() == voiceId) {
                return voice.getAsJsonObject();
            }
        }
        return null;
    }
}
