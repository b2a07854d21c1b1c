/*
 * Stand-in for the LAN device SDK: its search finds the devices on the LAN and its login opens a
 * session with one of them, filling the device's login answer. The LAN is played by the stand-in
 * server (system property oblatix.server), which keeps the devices in its seed ("lanDevices").
 */
package com.neutral.netsdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class NetSdk {

    /** A device the search found: its serial, MAC, address and what it says of itself. */
    public static class SearchResult {
        public String serial;
        public String mac;
        public String address;
        public int port;
        public String description;
        public String softwareVersion;
        public boolean ownBrand;
    }

    private static int lastError;

    private NetSdk() {
    }

    public static List<SearchResult> search() throws Exception {
        JSONArray devices = call("lan/search", "").getJSONArray("devices");
        List<SearchResult> found = new ArrayList<>();
        for (int i = 0; i < devices.length(); i++) {
            JSONObject device = devices.getJSONObject(i);
            SearchResult result = new SearchResult();
            result.serial = device.getString("serial");
            result.mac = device.getString("mac");
            result.address = device.getString("address");
            result.port = device.getInt("port");
            result.description = device.getString("description");
            result.softwareVersion = device.getString("softwareVersion");
            result.ownBrand = device.getBoolean("ownBrand");
            found.add(result);
        }
        return found;
    }

    /** Logs in; the user id of the session, or -1 with the reason in getLastError(). */
    public static int login(String address, int port, String user, String password, NET_DVR_DEVICEINFO_V30 info) throws Exception {
        JSONObject answer = call("lan/login", "address=" + URLEncoder.encode(address, "UTF-8") + "&port=" + port
                + "&user=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
        int code = answer.getJSONObject("meta").getInt("code");
        if (code != 200) {
            lastError = code;
            return -1;
        }
        byte[] serial = answer.getString("serial").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(serial, 0, info.sSerialNumber, 0, serial.length);
        info.byChanNum = (byte) answer.getInt("chanNum");
        info.byStartChan = (byte) answer.getInt("startChan");
        info.byIPChanNum = (byte) answer.getInt("ipChanNum");
        info.byStartDChan = (byte) answer.getInt("startDChan");
        return answer.getInt("userId");
    }

    public static int getLastError() {
        return lastError;
    }

    private static JSONObject call(String path, String form) throws Exception {
        String server = System.getProperty("oblatix.server", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(server + (server.endsWith("/") ? "" : "/") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
