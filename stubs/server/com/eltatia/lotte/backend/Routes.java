/*
 * Part of the backend stand-in (see BackendServer): the routing table, one line or block per endpoint that the app
 * calls, answered from the seed's tables and from what the app has sent.
 */
package com.eltatia.lotte.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    /** Keeps what the app sent as one row of the table: each parameter (a list when repeated) or the JSON body. */
    static JsonObject keep(BackendServer s, String table, BackendServer.Request r) {
        JsonObject row = new JsonObject();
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

    static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
