/*
 * Stand-in server endpoint behind the stand-in stream SDK (stubs/android/com/neutral/streamsdk): a
 * camera's live view, playback or talk opens only when its device and channel are known
 * ("devices", or "lanDevices" by their analog and IP channels), the device is online ("deviceStatus".online) and, for a device whose video is
 * encrypted ("deviceStatus".encrypt 1), the MD5 of the given password is its "encryptPwd". A
 * playback answers the device's recordings ("deviceRecords") within the asked span, a live view the
 * messages the device sends with its video ("deviceMessages", by serial: type and JSON content). The video
 * password itself ("deviceStatus".encryptKey) is given to the app after an SMS code check.
 */
package com.oblatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

final class StreamEndpoints {

    static final int DEVICE_OFFLINE = 121;
    static final int PASSWORD_ERROR = 260021;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private StreamEndpoints() {
    }

    static void register(StubServer s) {
        s.route("GET", "/v3/devices/([^/]+)/encryptkey", r -> {
            JsonObject status = s.state.has("deviceStatus") ? s.state.getAsJsonObject("deviceStatus").getAsJsonObject(r.groups.get(0)) : null;
            if (status == null || !status.has("encryptKey")) {
                return s.fail(2000, "no video password");
            }
            JsonObject answer = new JsonObject();
            answer.add("encryptKey", status.get("encryptKey"));
            return s.ok(answer);
        });
        s.route("GET", "/stream/open", r -> {
            String serial = r.param("deviceSerial");
            String channel = r.param("channelNo");
            String type = r.param("type");
            JsonObject device = DeviceEndpoints.device(s, serial);
            if (device == null ? !lanChannel(s, serial, Integer.parseInt(channel)) : !hasChannel(device, channel)) {
                return s.fail(DEVICE_OFFLINE, "device not found");
            }
            JsonObject status = s.state.has("deviceStatus") && s.state.getAsJsonObject("deviceStatus").has(serial)
                    ? s.state.getAsJsonObject("deviceStatus").getAsJsonObject(serial) : new JsonObject();
            if (status.has("online") && status.get("online").getAsInt() != 1) {
                return s.fail(DEVICE_OFFLINE, "device offline");
            }
            if (!"2".equals(type) && status.has("encrypt") && status.get("encrypt").getAsInt() == 1
                    && (r.param("password") == null || !md5(r.param("password")).equals(status.get("encryptPwd").getAsString()))) {
                return s.fail(PASSWORD_ERROR, "wrong video password");
            }
            JsonObject answer = new JsonObject();
            if ("1".equals(type)) {
                long start = Long.parseLong(r.param("startTime"));
                long stop = Long.parseLong(r.param("stopTime"));
                JsonArray records = new JsonArray();
                JsonObject all = s.state.has("deviceRecords") ? s.state.getAsJsonObject("deviceRecords") : new JsonObject();
                JsonArray found = all.has(serial + "|" + channel) ? all.getAsJsonArray(serial + "|" + channel) : new JsonArray();
                for (JsonElement element : found) {
                    long from = millis(element.getAsJsonObject().get("startTime").getAsString());
                    long to = millis(element.getAsJsonObject().get("stopTime").getAsString());
                    if (to > start && from < stop) {
                        JsonArray span = new JsonArray();
                        span.add(Math.max(from, start));
                        span.add(Math.min(to, stop));
                        records.add(span);
                    }
                }
                answer.add("records", records);
            }
            JsonObject messages = s.state.has("deviceMessages") ? s.state.getAsJsonObject("deviceMessages") : new JsonObject();
            if ("0".equals(type) && messages.has(serial)) {
                answer.add("messages", messages.get(serial));
            }
            System.out.println("[stub] stream " + type + " opened on " + serial + " channel " + channel);
            return s.ok(answer);
        });
    }

    private static boolean hasChannel(JsonObject device, String channel) {
        for (JsonElement resource : device.getAsJsonArray("resources")) {
            JsonObject object = resource.getAsJsonObject();
            if (object.get("resourceType").getAsInt() == 1 && object.get("localIndex").getAsString().equals(channel)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lanChannel(StubServer s, String serial, int channel) {
        for (JsonElement element : LanEndpoints.devices(s)) {
            JsonObject device = element.getAsJsonObject();
            int start = device.get("startChan").getAsInt();
            int digital = device.get("startDChan").getAsInt();
            if (device.get("serial").getAsString().equals(serial) && (channel >= start && channel < start + device.get("chanNum").getAsInt()
                    || channel >= digital && channel < digital + device.get("ipChanNum").getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
