/*
 * Stand-in server endpoints for the account's devices, groups and home sort index (see
 * StubServer). State: "devices" (each with its "resources"), "deviceStatus" (by serial), "groups", "qos", "customTags",
 * "sortIndex" (the sort index object), and "unavailableFilters" (sections the list can't give). A device may carry
 * "countDown", "whistle", "mirror" and "upgradeVersion", a resource "pushInterval" and "enable".
 */
package com.oblatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        s.route("GET", "/v3/userdevices/filter", r -> {
            List<JsonObject> owners = new ArrayList<>();
            for (String resourceId : r.param("resourceIds").split(",")) {
                JsonObject owner = owner(s, resourceId);
                if (owner == null) {
                    return s.fail(2000, "device not found");
                }
                if (!owners.contains(owner)) {
                    owners.add(owner);
                }
            }
            return deviceList(s, owners, r.param("filter"));
        });
        s.route("GET", "/v3/devices/countdown", r -> {
            JsonArray countDowns = new JsonArray();
            for (String serial : r.param("deviceSerials").isEmpty() ? new String[0] : r.param("deviceSerials").split(",")) {
                JsonObject device = device(s, serial);
                if (device == null) {
                    return s.fail(2000, "device not found");
                }
                JsonObject countDown = new JsonObject();
                countDown.add("deviceSerial", device.get("deviceSerial"));
                countDown.addProperty("countDown", device.has("countDown") ? device.get("countDown").getAsInt() : 0);
                countDowns.add(countDown);
            }
            JsonObject fields = new JsonObject();
            fields.add("countDownVos", countDowns);
            return s.ok(fields);
        });
        s.route("GET", "/v3/devices/([^/]+)/([0-9]+)/push/interval", r -> {
            JsonObject resource = resource(device(s, r.groups.get(0)), r.groups.get(1), r.param("resourceType"));
            if (resource == null) {
                return s.fail(2000, "device not found");
            }
            JsonObject fields = new JsonObject();
            fields.addProperty("value", resource.has("pushInterval") ? resource.get("pushInterval").getAsInt() : 0);
            return s.ok(fields);
        });
        s.route("PUT", "/v3/devices/switch", r -> {
            JsonObject resource = resource(device(s, r.param("productIdInfo")), r.param("localIndex"), r.param("resourceType"));
            if (resource == null) {
                return s.fail(2000, "device not found");
            }
            resource.addProperty("enable", Integer.parseInt(r.param("enable")));
            return s.ok(null);
        });
        s.route("PUT", "/v3/devices/([^/]+)/whistle/stop", r -> {
            JsonObject device = device(s, r.groups.get(0));
            if (device == null) {
                return s.fail(2000, "device not found");
            }
            device.addProperty("whistle", 0);
            return s.ok(null);
        });
        s.route("PUT", "/v3/devices/([^/]+)/mirror", r -> {
            JsonObject device = device(s, r.groups.get(0));
            if (device == null) {
                return s.fail(2000, "device not found");
            }
            JsonObject mirror = new JsonObject();
            mirror.addProperty("leftRight", Integer.parseInt(r.param("leftRight")));
            mirror.addProperty("upDown", r.param("upDown"));
            device.add("mirror", mirror);
            return s.ok(null);
        });
        s.route("PUT", "/v3/devices/([^/]+)/upgrade", r -> {
            JsonObject device = device(s, r.groups.get(0));
            if (device == null) {
                return s.fail(2000, "device not found");
            }
            device.addProperty("upgradeVersion", Integer.parseInt(r.param("version")));
            return s.ok(null);
        });
        s.route("PUT", "/v3/groups/([0-9]+)/name", r -> {
            JsonObject group = group(s, Integer.parseInt(r.groups.get(0)));
            if (group == null) {
                return s.fail(2000, "group not found");
            }
            group.addProperty("groupName", r.param("groupName"));
            return s.ok(null);
        });
        s.route("DELETE", "/v3/groups/([0-9]+)", r -> {
            int groupId = Integer.parseInt(r.groups.get(0));
            return group(s, groupId) == null ? s.fail(2000, "group not found") : moveMembers(s, groupId, -1);
        });
        s.route("PUT", "/v3/groups/([0-9]+)/merge", r -> {
            int groupId = Integer.parseInt(r.groups.get(0));
            int target = Integer.parseInt(r.param("targetGroupId"));
            return group(s, groupId) == null || group(s, target) == null ? s.fail(2000, "group not found") : moveMembers(s, groupId, target);
        });
        s.route("POST", "/v3/groups/quick", r -> {
            JsonObject resource = resource(s, r.param("resourceId"));
            return resource == null ? s.fail(2000, "device not found") : newGroup(s, text(resource, "resourceName"), List.of(resource));
        });
        s.route("POST", "/v3/groups/tag", r -> {
            JsonObject tag = customTag(s, Integer.parseInt(r.param("customSetTag")));
            return tag == null ? s.fail(2000, "tag not found") : newGroup(s, r.param("groupName"), List.of(tag));
        });
        s.route("PUT", "/v3/groups/([0-9]+)/tags", r -> {
            JsonObject group = group(s, Integer.parseInt(r.groups.get(0)));
            JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            List<JsonObject> tags = new ArrayList<>();
            for (String tagId : text(body, "customSetTags").split(",")) {
                tags.add(customTag(s, Integer.parseInt(tagId.trim())));
            }
            if (group == null || tags.contains(null)) {
                return s.fail(2000, group == null ? "group not found" : "tag not found");
            }
            tags.forEach(tag -> tag.add("groupId", group.get("groupId")));
            if (body.has("groupName") && body.get("groupName").isJsonPrimitive()) {
                group.add("groupName", body.get("groupName"));
            }
            return s.ok(null);
        });
        s.route("POST", "/v3/groups/resources", r -> {
            JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            List<JsonObject> members = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (JsonElement resourceId : body.has("resourceIds") ? body.getAsJsonArray("resourceIds") : new JsonArray()) {
                members.add(resource(s, resourceId.getAsString()));
            }
            for (JsonElement tagId : body.has("customSetTags") ? body.getAsJsonArray("customSetTags") : new JsonArray()) {
                members.add(customTag(s, tagId.getAsInt()));
            }
            if (members.contains(null)) {
                return s.fail(2000, "device not found");
            }
            members.forEach(m -> names.add(text(m, m.has("resourceName") ? "resourceName" : "tagName")));
            return newGroup(s, String.join(", ", names), members);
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
        JsonArray statuses = new JsonArray();
        for (JsonObject device : devices) {
            JsonObject info = device.deepCopy();
            info.remove("resources");
            info.remove("model");
            JsonElement status = s.state.has("deviceStatus") ? s.state.getAsJsonObject("deviceStatus").get(text(device, "deviceSerial")) : null;
            if (status != null) {
                JsonObject copy = status.getAsJsonObject().deepCopy();
                copy.add("deviceSerial", device.get("deviceSerial"));
                statuses.add(copy);
            }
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
        if (sections.contains("STATUS")) {
            fields.add("STATUS", statuses);
        }
        if (sections.contains("CUSTOM_TAG")) {
            fields.add("CUSTOM_TAG", array(s, "customTags"));
        }
        JsonObject answer = s.ok(fields);
        answer.getAsJsonObject("meta").add("moreInfo", moreInfo);
        return answer;
    }

    private static List<JsonObject> devices(StubServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement device : array(s, "devices")) {
            list.add(device.getAsJsonObject());
        }
        return list;
    }

    static JsonObject device(StubServer s, String serial) {
        for (JsonObject device : devices(s)) {
            if (device.get("deviceSerial").getAsString().equalsIgnoreCase(serial)) {
                return device;
            }
        }
        return null;
    }

    private static JsonObject resource(StubServer s, String resourceId) {
        for (JsonObject device : devices(s)) {
            for (JsonElement resource : device.getAsJsonArray("resources")) {
                if (resourceId.equals(text(resource.getAsJsonObject(), "resourceId"))) {
                    return resource.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The device that has the resource, or null. */
    private static JsonObject owner(StubServer s, String resourceId) {
        JsonObject resource = resource(s, resourceId);
        for (JsonObject device : devices(s)) {
            if (device.getAsJsonArray("resources").contains(resource)) {
                return device;
            }
        }
        return null;
    }

    /** The device's resource of that channel and type, or null. */
    private static JsonObject resource(JsonObject device, String localIndex, String resourceType) {
        for (JsonElement resource : device == null ? new JsonArray() : device.getAsJsonArray("resources")) {
            JsonObject r = resource.getAsJsonObject();
            if (localIndex.equals(text(r, "localIndex")) && resourceType.equals(text(r, "resourceType"))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject group(StubServer s, int groupId) {
        for (JsonElement group : array(s, "groups")) {
            if (group.getAsJsonObject().get("groupId").getAsInt() == groupId) {
                return group.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject customTag(StubServer s, int customSetTag) {
        for (JsonElement tag : array(s, "customTags")) {
            if (tag.getAsJsonObject().get("customSetTag").getAsInt() == customSetTag) {
                return tag.getAsJsonObject();
            }
        }
        return null;
    }

    /** The group's resources and custom tags move to the target (-1: no group) and the group is removed. */
    private static JsonObject moveMembers(StubServer s, int groupId, int target) {
        List<JsonElement> members = new ArrayList<>();
        devices(s).forEach(d -> d.getAsJsonArray("resources").forEach(members::add));
        array(s, "customTags").forEach(members::add);
        for (JsonElement member : members) {
            if (member.getAsJsonObject().has("groupId") && member.getAsJsonObject().get("groupId").getAsInt() == groupId) {
                member.getAsJsonObject().addProperty("groupId", target);
            }
        }
        s.state.getAsJsonArray("groups").remove(group(s, groupId));
        return s.ok(null);
    }

    /** A new group of the given name, with the next free id, that the resources and tags move into. */
    private static JsonObject newGroup(StubServer s, String name, List<JsonObject> members) {
        int groupId = 1;
        for (JsonElement group : array(s, "groups")) {
            groupId = Math.max(groupId, group.getAsJsonObject().get("groupId").getAsInt() + 1);
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", groupId);
        group.addProperty("groupName", name);
        if (!s.state.has("groups")) {
            s.state.add("groups", new JsonArray());
        }
        s.state.getAsJsonArray("groups").add(group);
        for (JsonObject member : members) {
            member.addProperty("groupId", groupId);
        }
        JsonObject fields = new JsonObject();
        fields.add("groupInfo", group.deepCopy());
        return s.ok(fields);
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
