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
