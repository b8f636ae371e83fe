/*
 * Part of the backend stand-in (see BackendServer): the routing table, one line or block per endpoint that the app
 * calls, answered from the seed's tables and from what the app has sent.
 */
package com.eltatia.lotte.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class Routes {

    private Routes() {
    }

    static void register(BackendServer s) {
        // Login: the user's name and password as Login sends them; level 2 users may be suspended.
        s.route("login.php", r -> {
            JsonObject user = find(s.table("users"), "user", r.get("usr_cghde5"));
            JsonObject answer = settings(s);
            if (user == null || !user.get("password").getAsString().equals(r.get("pss_ilg664etgcn"))) {
                answer.addProperty("success", 0);
            } else if ("suspend".equals(str(user, "status"))) {
                answer.addProperty("success", 2);
            } else {
                answer.addProperty("success", 1);
                JsonObject login = user.deepCopy();
                login.remove("password");
                login.remove("status");
                answer.add("login", login);
                user.addProperty("dev_id", r.get("dev_id"));
            }
            return answer;
        });

        // Files by url (url_upload + "uploads_fs/" + name): one the app uploaded, kept under that name, or one of the
        // seed's (stubs/server/files: the users' photos, the presentations); any other name is not found.
        s.route("uploads_fs/*", r -> {
            String name = r.path.substring(r.path.indexOf("uploads_fs/") + 11);
            File file = new File("stubs/server/files", name);
            for (File kept : s.uploads) if (kept.getName().equals(name)) file = kept;
            if (name.contains("..") || !file.isFile()) return null;
            String type = java.net.URLConnection.guessContentTypeFromName(name);
            return new BackendServer.Raw(type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
        });

        RoutesMain.register(s);
        RoutesHome.register(s);
        RoutesStock.register(s);
        RoutesSync.register(s);
        RoutesCheckin.register(s);
        RoutesReports.register(s);
        RoutesSurveys.register(s);
        RoutesInfo.register(s);
        RoutesItinerary.register(s);
    }

    /** The PHP endpoints' plain answer: {"success": 1}. */
    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        return answer;
    }

    /** The PHP endpoints' list answer: success 1 with the rows under the key the app reads, success 0 when empty. */
    static JsonObject list(String key, JsonArray rows) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", rows.size() > 0 ? 1 : 0);
        answer.add(key, rows);
        return answer;
    }

    /** The REST api's answer to an insert: SuccessResponses {status, messages, value}. */
    static JsonObject saved(String messages, String value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("messages", messages);
        answer.addProperty("value", value);
        return answer;
    }

    /** The REST api's answer to a read: {"value": ...}. */
    static JsonObject value(JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add("value", value);
        return answer;
    }

    /** Keeps what the app sent as one row of the table: each parameter (a list when repeated) or the JSON body, and when
     *  it came (doc). */
    static JsonObject keep(BackendServer s, String table, BackendServer.Request r) {
        JsonObject row = new JsonObject();
        row.addProperty("doc", now("yyyy-MM-dd HH:mm:ss"));
        for (java.util.Map.Entry<String, java.util.List<String>> p : r.params.entrySet()) {
            if (p.getValue().size() == 1 && !p.getKey().endsWith("[]")) {
                row.addProperty(p.getKey(), p.getValue().get(0));
            } else {
                JsonArray values = new JsonArray();
                for (String v : p.getValue()) values.add(v);
                row.add(p.getKey(), values);
            }
        }
        if (r.json != null) row.add("body", r.json);
        s.table(table).add(row);
        return row;
    }

    /** The rows of a table whose key equals the value (all rows when the value is null). */
    static JsonArray where(BackendServer s, String table, String key, String value) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : s.table(table)) {
            if (value == null || value.equals(str(row.getAsJsonObject(), key))) rows.add(row.deepCopy());
        }
        return rows;
    }

    /** The GPS rules that every login hands to the app. */
    static JsonObject settings(BackendServer s) {
        JsonObject settings = s.table("settings").get(0).getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.add("toleransi", settings.get("toleransi"));
        answer.add("lock_gps", settings.get("lock_gps"));
        return answer;
    }

    static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (value != null && value.equals(str(row.getAsJsonObject(), key))) return row.getAsJsonObject();
        }
        return null;
    }

    static String userName(BackendServer s, String id) {
        JsonObject u = find(s.table("users"), "idLogin", id);
        return u == null ? "" : str(u, "user");
    }

    static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The next id of a table: one more than the greatest of its rows' key (1 when it has none). */
    static String nextId(JsonArray rows, String key) {
        int id = 0;
        for (JsonElement e : rows) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), key)));
        return String.valueOf(id + 1);
    }

    /** The check-out that followed the check-in at index i of api/absen at its outlet (before any next check-in there). */
    static JsonObject checkout(JsonArray absen, int i) {
        JsonObject ci = absen.get(i).getAsJsonObject();
        for (int j = i + 1; j < absen.size(); j++) {
            JsonObject row = absen.get(j).getAsJsonObject();
            if (str(ci, "id_user").equals(str(row, "id_user")) && str(ci, "id_outlet").equals(str(row, "id_outlet"))) {
                return "CO".equals(str(row, "type")) ? row : null;
            }
        }
        return null;
    }

    /** The same for a check-in given by its content (a copy, as where gives it): the first kept row equal to it. */
    static JsonObject checkout(BackendServer s, JsonObject ci) {
        JsonArray absen = s.table("absen");
        for (int i = 0; i < absen.size(); i++) {
            if (absen.get(i).getAsJsonObject().equals(ci)) return checkout(absen, i);
        }
        return null;
    }

    /** When a kept row was sent (tgl and jam), in milliseconds; 0 when they are no date and time. */
    static long time(JsonObject row) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(str(row, "tgl") + " " + str(row, "jam")).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A plain HTML page: the pages that the app opens in a browser or a WebView. */
    static BackendServer.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Text as it stands in HTML ("" for none). */
    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static String now(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
