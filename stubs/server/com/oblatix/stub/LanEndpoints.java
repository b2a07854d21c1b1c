/*
 * Stand-in server endpoints that play the LAN for the stand-in LAN device SDK
 * (stubs/android/com/neutral/netsdk): the search lists the devices of state "lanDevices" without
 * their credentials, and a login at a device's address with its user and password answers its
 * channels and a new session id.
 */
package com.oblatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LanEndpoints {

    static final int LOGIN_FAILED = 1;
    static final int NO_DEVICE = 7;
    private static int sessions;

    private LanEndpoints() {
    }

    static void register(StubServer s) {
        s.route("POST", "/lan/search", r -> {
            JsonArray found = new JsonArray();
            for (JsonElement element : devices(s)) {
                JsonObject device = element.getAsJsonObject().deepCopy();
                device.remove("user");
                device.remove("password");
                found.add(device);
            }
            JsonObject answer = new JsonObject();
            answer.add("devices", found);
            return s.ok(answer);
        });
        s.route("POST", "/lan/login", r -> {
            for (JsonElement element : devices(s)) {
                JsonObject device = element.getAsJsonObject();
                if (device.get("address").getAsString().equals(r.param("address")) && device.get("port").getAsString().equals(r.param("port"))) {
                    if (!device.get("user").getAsString().equals(r.param("user")) || !device.get("password").getAsString().equals(r.param("password"))) {
                        return s.fail(LOGIN_FAILED, "wrong user or password");
                    }
                    JsonObject answer = device.deepCopy();
                    answer.remove("password");
                    answer.addProperty("userId", ++sessions);
                    return s.ok(answer);
                }
            }
            return s.fail(NO_DEVICE, "no device at this address");
        });
    }

    static JsonArray devices(StubServer s) {
        return s.state.has("lanDevices") ? s.state.getAsJsonArray("lanDevices") : new JsonArray();
    }
}
