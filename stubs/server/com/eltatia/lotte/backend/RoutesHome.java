/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the home dashboard, missions, menu dialogs and the merchant survey (JOBS.md B2, B3, B4, B9).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

final class RoutesHome {

    private RoutesHome() {
    }

    static void register(BackendServer s) {
        // Dashboards: the month's figures of one user, from the check-ins (api/absen), sales (api/salesprintout3) and
        // OOS reports (api/oos2) kept so far, against the user's targets; ranked among users of the same principle and level.
        s.route("api/user/target/spg/*", r -> {
            String user = r.get("$0");
            JsonObject target = target(s, user);
            JsonObject v = new JsonObject();
            v.add("target", target.get("target"));
            long sales = sales(s, user);
            v.addProperty("achivement", sales);
            v.addProperty("call", calls(s, user).size());
            v.add("call_target", target.get("call_target"));
            v.addProperty("work_hour", workHours(s, user));
            v.add("work_hour_target", target.get("work_hour_target"));
            int rank = 1;
            for (String peer : peers(s, user, r.get("$1"), r.get("$2"))) if (sales(s, peer) > sales) rank++;
            v.addProperty("ranking", rank);
            return value(v);
        });
        s.route("api/user/target/md/*", r -> {
            String user = r.get("$0");
            JsonObject target = target(s, user);
            java.util.List<JsonObject> calls = calls(s, user);
            Set<String> visited = new HashSet<>();
            for (JsonObject ci : calls) visited.add(str(ci, "id_outlet"));
            Set<String> oos = oosOutlets(s, user);
            visited.removeAll(oos);
            JsonObject v = new JsonObject();
            v.addProperty("store_oos", oos.size());
            v.addProperty("available_oos", visited.size());
            v.addProperty("call", calls.size());
            v.add("call_target", target.get("call_target"));
            v.addProperty("work_hour", workHours(s, user));
            v.add("work_hour_target", target.get("work_hour_target"));
            int rank = 1;
            for (String peer : peers(s, user, r.get("$1"), r.get("$2"))) if (calls(s, peer).size() > calls.size()) rank++;
            v.addProperty("ranking", rank);
            return value(v);
        });

        // Missions: the promos running today for the outlet's account (and area, channel where a promo names one); a promo
        // audited today at that outlet (api/promocompliance2) is done, and its status is the last audit's answer.
        s.route("api/promo/*", r -> {
            String today = today();
            JsonArray missions = new JsonArray();
            for (JsonElement e : s.table("promos")) {
                JsonObject p = e.getAsJsonObject();
                if (!r.get("$1").equals(str(p, "id_account")) || !any(p, "id_area", r.get("$0")) || !any(p, "channel", r.get("$2"))
                        || today.compareTo(str(p, "date_start")) < 0 || today.compareTo(str(p, "date_end")) > 0) continue;
                JsonObject m = p.deepCopy();
                m.remove("id_area");
                m.remove("id_account");
                m.remove("channel");
                m.addProperty("id_outlet", r.get("$4"));
                m.addProperty("is_exist", false);
                m.addProperty("status", "Belum Diaudit");
                for (JsonElement a : s.table("promo_compliance")) {
                    JsonObject audit = a.getAsJsonObject();
                    if (!str(p, "id").equals(str(audit, "id_promo")) || !r.get("$4").equals(str(audit, "id_outlet"))) continue;
                    m.addProperty("status", str(audit, "status_promo"));
                    if (today.equals(str(audit, "tgl"))) m.addProperty("is_exist", true);
                }
                missions.add(m);
            }
            return value(missions);
        });

        // Merchant survey: kept as sent, photos under photo[].
        s.route("api/surveytokped2", r -> {
            keep(s, "surveytokped", r);
            return saved("Survey berhasil disimpan", "1");
        });
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Rows of a table sent by the user this month (tgl "yyyy-MM-dd"). */
    private static JsonArray thisMonth(BackendServer s, String table, String userKey, String user) {
        JsonArray rows = new JsonArray();
        String month = today().substring(0, 7);
        for (JsonElement row : where(s, table, userKey, user)) {
            String tgl = str(row.getAsJsonObject(), "tgl");
            if (tgl != null && tgl.startsWith(month)) rows.add(row);
        }
        return rows;
    }

    /** The user's check-ins this month. */
    private static java.util.List<JsonObject> calls(BackendServer s, String user) {
        java.util.List<JsonObject> calls = new java.util.ArrayList<>();
        for (JsonElement row : thisMonth(s, "absen", "id_user", user)) {
            if ("CI".equals(str(row.getAsJsonObject(), "type"))) calls.add(row.getAsJsonObject());
        }
        return calls;
    }

    /** Whole hours between each check-out and the check-in at the same outlet that day. */
    private static long workHours(BackendServer s, String user) {
        long minutes = 0;
        java.util.List<JsonObject> calls = calls(s, user);
        for (JsonElement row : thisMonth(s, "absen", "id_user", user)) {
            JsonObject co = row.getAsJsonObject();
            if (!"CO".equals(str(co, "type"))) continue;
            for (JsonObject ci : calls) {
                if (str(ci, "id_outlet").equals(str(co, "id_outlet")) && str(ci, "tgl").equals(str(co, "tgl"))) {
                    minutes += Math.max(0, minutes(str(co, "jam")) - minutes(str(ci, "jam")));
                    break;
                }
            }
        }
        return minutes / 60;
    }

    private static long minutes(String jam) {
        String[] hm = jam.split(":");
        return Long.parseLong(hm[0]) * 60 + Long.parseLong(hm[1]);
    }

    /** The value of the user's sales reported this month (sum of total[]). */
    private static long sales(BackendServer s, String user) {
        long sum = 0;
        for (JsonElement row : thisMonth(s, "salesprintout", "id_user", user)) {
            JsonElement totals = row.getAsJsonObject().get("total[]");
            if (totals != null) for (JsonElement t : totals.getAsJsonArray()) sum += Math.round(Double.parseDouble(t.getAsString()));
        }
        return sum;
    }

    /** Outlets where the user reported a product out of stock this month. */
    private static Set<String> oosOutlets(BackendServer s, String user) {
        Set<String> outlets = new HashSet<>();
        for (JsonElement row : thisMonth(s, "oos", "sender", user)) outlets.add(str(row.getAsJsonObject(), "id_outlet"));
        return outlets;
    }

    private static JsonObject target(BackendServer s, String user) {
        JsonObject target = find(s.table("dashboard_targets"), "id_user", user);
        if (target != null) return target;
        target = new JsonObject();
        for (String key : new String[]{"target", "call_target", "work_hour_target"}) target.addProperty(key, 0);
        return target;
    }

    /** The other users of the same principle and level. */
    private static Set<String> peers(BackendServer s, String user, String level, String principle) {
        Set<String> peers = new HashSet<>();
        for (JsonElement e : s.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (level.equals(str(u, "level")) && principle.equals(str(u, "idpriciple")) && !user.equals(str(u, "idLogin"))) {
                peers.add(str(u, "idLogin"));
            }
        }
        return peers;
    }

    /** A promo's key that is blank applies to any value. */
    private static boolean any(JsonObject promo, String key, String value) {
        String v = str(promo, key);
        return v == null || v.isEmpty() || v.equals(value);
    }
}
