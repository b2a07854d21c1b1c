/*
 * Stand-in server endpoints of the player API (see StubServer): a channel's cloud videos per day
 * with their labels, faces, deletes and promotions (state "cloudVideos", "cloudActivities",
 * "cloudAds"), the recordings and AI labels on a device's own storage (state "deviceRecords",
 * "deviceLabels"), answered in the device's encoded forms (Base64 of zlib data: JSON, a bit per
 * second of the day, 8 bytes per recording), and the commands passed on to devices, which it keeps
 * in state "deviceControls", "panoramas", "highRiskDevices" and "deviceBatteries"; a switch command
 * also sets the switch in the device's status.
 */
package com.oblatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.zip.Deflater;

final class PlayerEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PARTIAL_DELETE = 1300037;
    private static final int NOT_FOUND = 2000;
    private static final int ALREADY_ACTIVATED = 2001;

    private PlayerEndpoints() {
    }

    static void register(StubServer s) {
        registerCloud(s);
        registerRecords(s);
        registerControl(s);
    }

    private static void registerCloud(StubServer s) {
        s.route("GET", "/v3/cloud/videos/update", r -> {
            JsonObject c = channel(s, r.param("deviceSerial"), r.param("channelNo"));
            String day = r.param("day");
            String after = text(r.param("startTime"));
            int labelType = Integer.parseInt(r.param("labelType"));
            List<JsonObject> dayVideos = ofDay(c, "videos", day);
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject v : dayVideos) {
                if ((after.isEmpty() || str(v, "startTime").compareTo(after) > 0)
                        && (labelType <= 0 || v.get("videoType").getAsInt() == labelType)
                        && page.size() < Integer.parseInt(r.param("pageSize"))) {
                    page.add(v);
                }
            }
            List<JsonObject> deleted = ofDay(c, "deleted", day);
            StringBuilder ids = new StringBuilder();
            deleted.forEach(v -> ids.append(v.get("seqId").getAsLong()).append(','));
            String hash = deleted.isEmpty() ? "" : Integer.toHexString(ids.toString().hashCode());
            boolean seen = hash.equals(text(r.param("delListHash")));
            JsonObject videos = new JsonObject();
            videos.addProperty("allDelType", !seen && !deleted.isEmpty() && dayVideos.isEmpty() ? 1 : 0);
            videos.add("videos", out(page, r.param("deviceSerial"), r.param("channelNo")));
            videos.add("deleteVideos", seen ? new JsonArray() : out(deleted, r.param("deviceSerial"), r.param("channelNo")));
            videos.addProperty("deleteVideosHash", hash);
            return s.ok(field("videos", videos));
        });
        s.route("POST", "/v3/cloud/videos/detail", r -> {
            JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            String serial = str(body, "deviceSerial");
            String ch = body.get("channelNo").getAsString();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement asked : body.getAsJsonArray("videos")) {
                JsonObject v = bySeqId(channel(s, serial, ch), asked.getAsJsonObject().get("seqId").getAsLong());
                if (v != null) {
                    found.add(v);
                }
            }
            return s.ok(field("videos", out(found, serial, ch)));
        });
        s.route("POST", "/v3/cloud/videos/delete", r -> {
            JsonObject body = JsonParser.parseString(r.bodyText()).getAsJsonObject();
            String serial = str(body, "deviceSerial");
            String ch = body.get("channelNo").getAsString();
            JsonObject c = channel(s, serial, ch);
            List<JsonObject> fails = new ArrayList<>();
            for (JsonElement asked : body.getAsJsonArray("videos")) {
                JsonObject v = bySeqId(c, asked.getAsJsonObject().get("seqId").getAsLong());
                if (v != null && !delete(c, v)) {
                    fails.add(v);
                }
            }
            if (fails.isEmpty()) {
                return s.ok(field("fails", new JsonArray()));
            }
            JsonObject answer = s.fail(PARTIAL_DELETE, "locked videos were not deleted");
            answer.add("fails", out(fails, serial, ch));
            return answer;
        });
        s.route("POST", "/v3/cloud/videos/delete/all", r -> {
            JsonObject c = channel(s, r.param("deviceSerial"), r.param("channelNo"));
            List<JsonObject> fails = new ArrayList<>();
            for (JsonObject v : list(c, "videos", x -> true)) {
                if (!delete(c, v)) {
                    fails.add(v);
                }
            }
            return s.ok(field("fails", out(fails, r.param("deviceSerial"), r.param("channelNo"))));
        });
        s.route("GET", "/v3/cloud/files", r -> {
            String key = text(r.param("key"));
            List<JsonObject> files = new ArrayList<>();
            for (JsonObject v : ofDay(channel(s, r.param("deviceSerial"), r.param("channelNo")), "videos", r.param("day"))) {
                if (str(v, "stopTime").compareTo(key) >= 0) {
                    files.add(v);
                }
            }
            return s.ok(field("videos", out(files, r.param("deviceSerial"), r.param("channelNo"))));
        });
        s.route("GET", "/v3/cloud/labels", r -> {
            List<JsonObject> labels = labels(channel(s, r.param("deviceSerial"), r.param("channelNo")), r.param("day"),
                    Integer.parseInt(r.param("labelType")));
            return s.ok(field("label", field("labelDetail", array(labels))));
        });
        s.route("GET", "/v3/cloud/faces", r -> {
            String day = r.param("day");
            List<JsonObject> faces = list(channel(s, r.param("deviceSerial"), r.param("channelNo")), "faces", f -> {
                for (JsonElement t : f.getAsJsonArray("alarmTimes")) {
                    if (t.getAsString().startsWith(day)) {
                        return true;
                    }
                }
                return false;
            });
            return s.ok(field("detectList", array(faces)));
        });
        s.route("GET", "/v3/cloud/labels/videos", r -> {
            JsonObject c = channel(s, r.param("deviceSerial"), r.param("channelNo"));
            List<JsonObject> labels = labels(c, r.param("day"), Integer.parseInt(r.param("labelType")));
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject v : ofDay(c, "videos", r.param("day"))) {
                for (JsonObject l : labels) {
                    String t = str(l, "labelTime");
                    if (t.compareTo(str(v, "startTime")) >= 0 && t.compareTo(str(v, "stopTime")) <= 0) {
                        videos.add(v);
                        break;
                    }
                }
            }
            return s.ok(field("videos", out(videos, r.param("deviceSerial"), r.param("channelNo"))));
        });
        s.route("GET", "/v3/cloud/videos/latest", r -> {
            List<JsonObject> videos = list(channel(s, r.param("deviceSerial"), r.param("channelNo")), "videos", v -> true);
            videos.sort(Comparator.comparing((JsonObject v) -> str(v, "startTime")).reversed());
            videos = videos.subList(0, Math.min(videos.size(), Integer.parseInt(r.param("pageSize"))));
            return s.ok(field("videos", out(videos, r.param("deviceSerial"), r.param("channelNo"))));
        });
        s.route("GET", "/v3/cloud/days", r -> {
            JsonObject c = channel(s, r.param("deviceSerial"), r.param("channelNo"));
            TreeSet<String> kept = new TreeSet<>();
            if (c.has("storageDays")) {
                c.getAsJsonArray("storageDays").forEach(d -> kept.add(d.getAsString()));
            }
            TreeSet<String> days = new TreeSet<>(kept);
            list(c, "videos", v -> true).forEach(v -> days.add(str(v, "startTime").substring(0, 10)));
            JsonArray out = new JsonArray();
            for (String d : days) {
                JsonObject item = new JsonObject();
                item.addProperty("day", d);
                item.addProperty("cloudStorage", kept.contains(d) ? 1 : 0);
                out.add(item);
            }
            return s.ok(field("videoDays", out));
        });
        s.route("GET", "/v3/cloud/filter/rule", r -> {
            JsonObject c = channel(s, r.param("deviceSerial"), r.param("channelNo"));
            for (JsonObject rule : list(c, "filterRules", x -> true)) {
                if (rule.get("serviceType").getAsString().equals(r.param("serviceType"))) {
                    return s.ok(field("filterRule", rule));
                }
            }
            return s.fail(NOT_FOUND, "no filter rule for this service");
        });
        s.route("GET", "/v3/ads/space", r -> {
            JsonObject ads = object(s.state, "cloudAds");
            JsonObject ad = ads.getAsJsonObject(r.param("spaceId"));
            boolean shown = ad != null && ad.get("type").getAsString().equals(r.param("type"));
            return s.ok(shown ? field("advertising", ad) : null);
        });
        s.route("GET", "/v3/cloud/activity", r -> {
            List<String> serials = Arrays.asList(r.param("deviceSerials").split(","));
            JsonObject found = new JsonObject();
            object(s.state, "cloudActivities").asMap().forEach((cameraId, a) -> {
                if (serials.contains(str(a.getAsJsonObject(), "deviceSerial"))) {
                    found.add(cameraId, a);
                }
            });
            return s.ok(field("cloudActivityInfos", found));
        });
        s.route("POST", "/v3/cloud/activity/activate", r -> {
            for (JsonElement e : object(s.state, "cloudActivities").asMap().values()) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "deviceSerial").equals(r.param("deviceSerial")) && a.get("channelNo").getAsString().equals(r.param("channelNo"))
                        && str(a, "dataId").equals(r.param("dataId"))) {
                    if (a.get("openType").getAsInt() == 1) {
                        return s.fail(ALREADY_ACTIVATED, "promotion already activated");
                    }
                    a.addProperty("openType", 1);
                    JsonObject info = new JsonObject();
                    info.addProperty("planType", Integer.parseInt(r.param("planType")));
                    info.add("totalDay", a.get("totalDay"));
                    return s.ok(field("activateInfo", info));
                }
            }
            return s.fail(NOT_FOUND, "no promotion for this camera");
        });
    }

    private static void registerRecords(StubServer s) {
        s.route("GET", "/v3/devices/records/v2", r -> {
            if (!recordsKnown(s, r.param("deviceSerial"))) {
                return s.fail(NOT_FOUND, "device not found");
            }
            String key = r.param("deviceSerial") + "|" + r.param("channelNo");
            boolean labels = "1".equals(r.param("type"));
            String start = r.param("startTime");
            String end = r.param("endTime");
            List<JsonObject> found = labels
                    ? list(object(s.state, "deviceLabels"), key, l -> str(l, "labelTime").compareTo(start) >= 0 && str(l, "labelTime").compareTo(end) <= 0)
                    : list(object(s.state, "deviceRecords"), key, v -> str(v, "stopTime").compareTo(start) > 0 && str(v, "startTime").compareTo(end) <= 0);
            String order = labels ? "labelTime" : "startTime";
            found.sort("1".equals(r.param("sortBy")) ? Comparator.comparing((JsonObject v) -> str(v, order)).reversed()
                    : Comparator.comparing((JsonObject v) -> str(v, order)));
            int size = Integer.parseInt(r.param("size"));
            JsonArray page = array(found.subList(0, Math.min(size, found.size())));
            JsonObject answer = new JsonObject();
            answer.addProperty("isFinished", found.size() <= size);
            if (labels) {
                answer.addProperty("label", page.size() == 0 ? "" : encode(field("AIInfo", page).toString().getBytes(StandardCharsets.UTF_8)));
            } else {
                answer.addProperty("records", encode(page.toString().getBytes(StandardCharsets.UTF_8)));
            }
            return s.ok(answer);
        });
        s.route("GET", "/v3/devices/records/filter", r -> {
            if (!recordsKnown(s, r.param("deviceSerial"))) {
                return s.fail(NOT_FOUND, "device not found");
            }
            LocalDateTime start = LocalDateTime.parse(r.param("startTime"), TIME);
            LocalDateTime end = LocalDateTime.parse(r.param("endTime"), TIME);
            LocalDateTime day = start.toLocalDate().atStartOfDay();
            int fileType = Integer.parseInt(r.param("fileType"));
            String filter = text(r.param("filter"));
            List<String> types = Arrays.asList(filter.split(","));
            String key = r.param("deviceSerial") + "|" + r.param("channelNo");
            List<JsonObject> labels = list(object(s.state, "deviceLabels"), key, l -> types.contains(l.get("labelType").getAsString()));
            byte[] bits = new byte[86400 / 8];
            int count = 0;
            for (JsonObject v : records(s, key, start, end, fileType)) {
                if (!filter.isEmpty() && labels.stream().noneMatch(l -> str(l, "labelTime").compareTo(str(v, "startTime")) >= 0
                        && str(l, "labelTime").compareTo(str(v, "stopTime")) < 0)) {
                    continue;
                }
                long from = second(day, max(start, LocalDateTime.parse(str(v, "startTime"), TIME)));
                long to = second(day, min(end.plusSeconds(1), LocalDateTime.parse(str(v, "stopTime"), TIME)));
                for (long sec = from; sec < to; sec++) {
                    bits[(int) (sec / 8)] |= (byte) (1 << (sec % 8));
                }
                count++;
            }
            return s.ok(dayAnswer(day, true, encode(bits), count));
        });
        s.route("GET", "/v3/devices/records/v3", r -> {
            if (!recordsKnown(s, r.param("deviceSerial"))) {
                return s.fail(NOT_FOUND, "device not found");
            }
            LocalDateTime start = LocalDateTime.parse(r.param("startTime"), TIME);
            LocalDateTime end = LocalDateTime.parse(r.param("endTime"), TIME);
            LocalDateTime day = start.toLocalDate().atStartOfDay();
            List<JsonObject> found = records(s, r.param("deviceSerial") + "|" + r.param("channelNo"), start, end,
                    Integer.parseInt(r.param("fileType")));
            int size = Integer.parseInt(r.param("size"));
            ByteArrayOutputStream entries = new ByteArrayOutputStream();
            for (JsonObject v : found.subList(0, Math.min(size, found.size()))) {
                long from = second(day, max(day, LocalDateTime.parse(str(v, "startTime"), TIME)));
                long to = second(day, min(day.plusDays(1), LocalDateTime.parse(str(v, "stopTime"), TIME)));
                entries.writeBytes(new byte[]{(byte) (from / 3600), (byte) (from / 60 % 60), (byte) (from % 60),
                        (byte) (to / 3600), (byte) (to / 60 % 60), (byte) (to % 60), v.get("recType").getAsByte(), 0});
            }
            return s.ok(dayAnswer(day, found.size() <= size, encode(entries.toByteArray()), Math.min(size, found.size())));
        });
    }

    private static void registerControl(StubServer s) {
        for (String kind : new String[]{"baby", "ptz", "ptz/direction", "feature", "microscope", "switch"}) {
            s.route("PUT", "/v3/devices/control/" + kind, r -> {
                String serial = r.param("deviceSerial");
                if (!deviceKnown(s, serial)) {
                    return s.fail(NOT_FOUND, "device not found");
                }
                JsonObject command = new JsonObject();
                r.params.forEach(command::addProperty);
                object(object(s.state, "deviceControls"), serial).add(kind, command);
                if (kind.equals("switch")) {
                    DeviceSettingEndpoints.setSwitch(DeviceSettingEndpoints.status(s, serial), r.param("type"), r.param("enable"));
                }
                return s.ok(null);
            });
        }
        s.route("GET", "/v3/devices/highrisk", r -> {
            JsonObject devices = object(s.state, "highRiskDevices");
            if (!deviceKnown(s, r.param("deviceSerial"))) {
                return s.fail(NOT_FOUND, "device not found");
            }
            return s.ok(field("permission", devices.has(r.param("deviceSerial")) && devices.get(r.param("deviceSerial")).getAsBoolean()));
        });
        s.route("GET", "/v3/devices/battery", r -> {
            if (!deviceKnown(s, r.param("deviceSerial"))) {
                return s.fail(NOT_FOUND, "device not found");
            }
            return s.ok(field("batteryInfos", array(list(object(s.state, "deviceBatteries"), r.param("deviceSerial"),
                    b -> b.get("channelNo").getAsString().equals(r.param("channelNo"))))));
        });
        s.route("GET", "/v3/panoramic/([^/]+)", r -> {
            JsonObject p = object(s.state, "panoramas").getAsJsonObject(r.groups.get(0));
            if (p == null) {
                return s.fail(NOT_FOUND, "camera not found");
            }
            JsonObject info = new JsonObject();
            info.add("picUrl", p.get("picUrl"));
            info.addProperty("collecting", p.has("collecting") ? p.get("collecting").getAsInt() : 0);
            return s.ok(field("panoramicInfo", info));
        });
        s.route("PUT", "/v3/panoramic/([^/]+)/(operate|mark)", r -> {
            JsonObject p = object(s.state, "panoramas").getAsJsonObject(r.groups.get(0));
            if (p == null) {
                return s.fail(NOT_FOUND, "camera not found");
            }
            JsonObject command = new JsonObject();
            r.params.forEach(command::addProperty);
            if (!p.has(r.groups.get(1))) {
                p.add(r.groups.get(1), new JsonArray());
            }
            p.getAsJsonArray(r.groups.get(1)).add(command);
            return s.ok(null);
        });
        s.route("POST", "/v3/panoramic/([^/]+)/collect", r -> {
            JsonObject p = object(s.state, "panoramas").getAsJsonObject(r.groups.get(0));
            if (p == null) {
                return s.fail(NOT_FOUND, "camera not found");
            }
            p.addProperty("collecting", 1);
            return s.ok(null);
        });
        s.route("POST", "/v3/panoramic/pic", r -> {
            String serial = r.param("deviceSerial");
            if (!deviceKnown(s, serial) || r.body.length == 0) {
                return s.fail(NOT_FOUND, "device not found or no picture");
            }
            String url = "/pics/" + serial + "/panorama-" + Integer.toHexString(Arrays.hashCode(r.body)) + ".jpg";
            for (JsonElement e : object(s.state, "panoramas").asMap().values()) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "deviceSerial").equals(serial)) {
                    p.addProperty("picUrl", url);
                    p.addProperty("collecting", 0);
                }
            }
            return s.ok(field("picInfo", field("picUrl", url)));
        });
    }

    private static boolean deviceKnown(StubServer s, String serial) {
        if (s.state.has("devices")) {
            for (JsonElement d : s.state.getAsJsonArray("devices")) {
                if (str(d.getAsJsonObject(), "deviceSerial").equals(serial)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Records are also searched on the LAN devices' storage. */
    private static boolean recordsKnown(StubServer s, String serial) {
        for (JsonElement d : LanEndpoints.devices(s)) {
            if (str(d.getAsJsonObject(), "serial").equals(serial)) {
                return true;
            }
        }
        return deviceKnown(s, serial);
    }

    private static JsonObject channel(StubServer s, String serial, String channelNo) {
        return object(object(s.state, "cloudVideos"), serial + "|" + channelNo);
    }

    /** The seeded object under a name, made empty when the seed has none. */
    private static JsonObject object(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    /** The objects of an array in parent that pass the test. */
    private static List<JsonObject> list(JsonObject parent, String name, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        if (parent.has(name)) {
            for (JsonElement e : parent.getAsJsonArray(name)) {
                if (test.test(e.getAsJsonObject())) {
                    found.add(e.getAsJsonObject());
                }
            }
        }
        return found;
    }

    private static List<JsonObject> ofDay(JsonObject c, String name, String day) {
        List<JsonObject> found = list(c, name, v -> str(v, "startTime").startsWith(day));
        found.sort(Comparator.comparing(v -> str(v, "startTime")));
        return found;
    }

    private static List<JsonObject> labels(JsonObject c, String day, int labelType) {
        return list(c, "labels", l -> str(l, "labelTime").startsWith(day) && (labelType <= 0 || l.get("videoType").getAsInt() == labelType));
    }

    private static List<JsonObject> records(StubServer s, String key, LocalDateTime start, LocalDateTime end, int fileType) {
        List<JsonObject> found = list(object(s.state, "deviceRecords"), key,
                v -> LocalDateTime.parse(str(v, "stopTime"), TIME).isAfter(start) && !LocalDateTime.parse(str(v, "startTime"), TIME).isAfter(end)
                        && (fileType <= 0 || v.get("recType").getAsInt() == fileType));
        found.sort(Comparator.comparing(v -> str(v, "startTime")));
        return found;
    }

    private static JsonObject bySeqId(JsonObject c, long seqId) {
        List<JsonObject> found = list(c, "videos", v -> v.get("seqId").getAsLong() == seqId);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Moves an unlocked video to the channel's deleted list; a locked one stays. */
    private static boolean delete(JsonObject c, JsonObject video) {
        if (video.has("locked") && video.get("locked").getAsInt() == 1) {
            return false;
        }
        c.getAsJsonArray("videos").remove(video);
        if (!c.has("deleted")) {
            c.add("deleted", new JsonArray());
        }
        c.getAsJsonArray("deleted").add(video);
        return true;
    }

    /** Videos as the server lists them: with their device and channel. */
    private static JsonArray out(List<JsonObject> videos, String serial, String channelNo) {
        JsonArray out = new JsonArray();
        for (JsonObject v : videos) {
            JsonObject copy = v.deepCopy();
            copy.addProperty("deviceSerial", serial);
            copy.addProperty("channelNo", Integer.parseInt(channelNo));
            out.add(copy);
        }
        return out;
    }

    private static JsonObject dayAnswer(LocalDateTime day, boolean finished, String data, int count) {
        JsonObject answer = new JsonObject();
        answer.addProperty("baseDay", day.toLocalDate().toString());
        answer.addProperty("isFinished", finished);
        answer.addProperty("data", data);
        answer.addProperty("searchCount", count);
        return answer;
    }

    private static long second(LocalDateTime day, LocalDateTime t) {
        return Math.max(0, Math.min(86400, ChronoUnit.SECONDS.between(day, t)));
    }

    private static LocalDateTime max(LocalDateTime a, LocalDateTime b) {
        return a.isAfter(b) ? a : b;
    }

    private static LocalDateTime min(LocalDateTime a, LocalDateTime b) {
        return a.isBefore(b) ? a : b;
    }

    /** Base64 text of zlib data, as the devices answer. */
    private static String encode(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static JsonObject field(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonObject field(String name, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    private static JsonObject field(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
