/*
 * Stand-in server endpoints for the account's devices, groups and home sort index (see
 * StubServer). State: "devices" (each with its "resources"), "groups", "qos", "customTags",
 * "sortIndex" (the sort index object), and "unavailableFilters" (sections the list can't give).
 */
package com.oblatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class DeviceEndpoints {

    private DeviceEndpoints() {
    }

    static void register(StubServer s) {
        s.route("GET", "/v3/userdevices/resources", r -> {
            int offset = Integer.parseInt(r.param("offset"));
            int limit = Integer.parseInt(r.param("limit"));
            List<JsonObject> devices = devices(s);
            List<JsonObject> page = devices.subList(Math.min(offset, devices.size()), Math.min(offset + limit, devices.size()));
            JsonObject answer = deviceList(s, page, r.param("filter"));
            JsonObject paging = new JsonObject();
            paging.addProperty("offset", offset);
            paging.addProperty("limit", limit);
            paging.addProperty("hasNext", offset + limit < devices.size());
            answer.add("page", paging);
            return answer;
        });
        s.route("GET", "/v3/userdevices/resources/([^/]+)", r -> {
            JsonObject device = device(s, r.groups.get(0));
            return device == null ? s.fail(2000, "device not found") : deviceList(s, List.of(device), r.param("filter"));
        });
        s.route("DELETE", "/v3/devices/([^/]+)", r -> {
            String serial = r.groups.get(0);
            if (device(s, serial) == null) {
                return s.fail(2000, "device not found");
            }
            devices(s).forEach(d -> {
                if (serial.equals(d.get("deviceSerial").getAsString()) || serial.equals(text(d, "superDeviceSerial"))) {
                    s.state.getAsJsonArray("devices").remove(d);
                }
            });
            return s.ok(null);
        });
        s.route("DELETE", "/v3/devices/([^/]+)/subdevices/([^/]+)", r -> {
            JsonObject device = device(s, r.groups.get(1));
            if (device == null || !r.groups.get(0).equals(text(device, "superDeviceSerial"))) {
                return s.fail(2000, "device not found");
            }
            s.state.getAsJsonArray("devices").remove(device);
            return s.ok(null);
        });
        s.route("PUT", "/v3/devices/([^/]+)/group", r -> {
            JsonObject device = device(s, r.groups.get(0));
            if (device == null) {
                return s.fail(2000, "device not found");
            }
            for (JsonElement resource : device.getAsJsonArray("resources")) {
                resource.getAsJsonObject().addProperty("groupId", Integer.parseInt(r.param("groupId")));
            }
            return s.ok(null);
        });
        s.route("GET", "/v3/groups", r -> {
            JsonObject fields = new JsonObject();
            fields.add("groups", array(s, "groups"));
            return s.ok(fields);
        });
        s.route("GET", "/v3/users/config/sort", r -> {
            String content = s.state.has("sortIndex") ? s.state.get("sortIndex").toString() : "{}";
            JsonObject result = new JsonObject();
            result.addProperty("content", content);
            result.addProperty("md5", md5(content));
            JsonObject fields = new JsonObject();
            fields.add("result", result);
            return s.ok(fields);
        });
    }

    /** The devices' entries and their resources, with the sections that the filter asks for. */
    private static JsonObject deviceList(StubServer s, List<JsonObject> devices, String filter) {
        List<String> sections = new ArrayList<>(Arrays.asList(filter == null ? new String[0] : filter.split(",")));
        JsonObject moreInfo = new JsonObject();
        for (JsonElement unavailable : array(s, "unavailableFilters")) {
            if (sections.remove(unavailable.getAsString())) {
                moreInfo.addProperty(unavailable.getAsString(), "unavailable");
            }
        }
        JsonArray deviceInfos = new JsonArray();
        JsonArray resourceInfos = new JsonArray();
        JsonArray qos = new JsonArray();
        JsonArray products = new JsonArray();
        for (JsonObject device : devices) {
            JsonObject info = device.deepCopy();
            info.remove("resources");
            info.remove("model");
            deviceInfos.add(info);
            for (JsonElement element : device.getAsJsonArray("resources")) {
                JsonObject resource = element.getAsJsonObject().deepCopy();
                for (String key : new String[]{"deviceSerial", "superDeviceSerial", "deviceCategory", "createTime"}) {
                    if (device.has(key)) {
                        resource.add(key, device.get(key));
                    }
                }
                resourceInfos.add(resource);
                JsonObject product = new JsonObject();
                product.add("resourceId", resource.get("resourceId"));
                product.add("productId", device.get("model"));
                products.add(product);
            }
            for (JsonElement q : array(s, "qos")) {
                if (q.getAsJsonObject().get("deviceSerial").equals(device.get("deviceSerial"))) {
                    qos.add(q);
                }
            }
        }
        JsonObject fields = new JsonObject();
        fields.add("deviceInfos", deviceInfos);
        fields.add("resourceInfos", resourceInfos);
        if (sections.contains("QOS")) {
            fields.add("QOS", qos);
        }
        if (sections.contains("PRODUCT_INFO")) {
            fields.add("PRODUCT_INFO", products);
        }
        if (sections.contains("CUSTOM_TAG")) {
            fields.add("CUSTOM_TAG", array(s, "customTags"));
        }
        JsonObject answer = s.ok(fields);
        if (moreInfo.size() > 0) {
            answer.getAsJsonObject("meta").add("moreInfo", moreInfo);
        }
        return answer;
    }

    private static List<JsonObject> devices(StubServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement device : array(s, "devices")) {
            list.add(device.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject device(StubServer s, String serial) {
        for (JsonObject device : devices(s)) {
            if (device.get("deviceSerial").getAsString().equalsIgnoreCase(serial)) {
                return device;
            }
        }
        return null;
    }

    private static JsonArray array(StubServer s, String key) {
        return s.state.has(key) ? s.state.getAsJsonArray(key) : new JsonArray();
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : null;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
