/*
 * Stand-in server endpoints for the live play page and the multi-camera grid (see StubServer): a
 * device's entries on the live play page ("liveOperations", by serial: name and detail) with its
 * presets ("livePresets", by serial: name and detail), an NVR's
 * favourite channels ("nvrCollects", by serial), the cameras near the user that the user selected
 * and the nearby group ("nearby": groupId, selected), and the grid's black list of devices that do
 * not play by themselves ("multiPlayBlackList"). An unknown device is refused (2000).
 */
package com.oblatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LivePlayEndpoints {

    static final int DEVICE_NOT_FOUND = 2000;

    private LivePlayEndpoints() {
    }

    static void register(StubServer s) {
        s.route("GET", "/v3/liveplay/([^/]+)/operations", r -> {
            if (DeviceEndpoints.device(s, r.groups.get(0)) == null) {
                return s.fail(DEVICE_NOT_FOUND, "device not found");
            }
            JsonObject answer = new JsonObject();
            answer.add("operations", bySerial(s, "liveOperations", r.groups.get(0)));
            answer.add("presets", bySerial(s, "livePresets", r.groups.get(0)));
            return s.ok(answer);
        });
        s.route("GET", "/v3/nvr/([^/]+)/collect", r -> {
            if (DeviceEndpoints.device(s, r.groups.get(0)) == null) {
                return s.fail(DEVICE_NOT_FOUND, "device not found");
            }
            JsonObject answer = new JsonObject();
            answer.add("channels", bySerial(s, "nvrCollects", r.groups.get(0)));
            return s.ok(answer);
        });
        s.route("GET", "/v3/nearby/devices", r ->
                s.ok(s.state.has("nearby") ? s.state.getAsJsonObject("nearby") : new JsonObject()));
        s.route("GET", "/v3/multiplay/blacklist", r -> {
            JsonObject answer = new JsonObject();
            JsonElement list = s.state.get("multiPlayBlackList");
            answer.add("deviceSerials", list == null ? new JsonArray() : list);
            return s.ok(answer);
        });
    }

    private static JsonArray bySerial(StubServer s, String key, String serial) {
        JsonObject all = s.state.has(key) ? s.state.getAsJsonObject(key) : new JsonObject();
        return all.has(serial) ? all.getAsJsonArray(serial) : new JsonArray();
    }
}
