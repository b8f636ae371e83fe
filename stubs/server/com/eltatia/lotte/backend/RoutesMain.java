/*
 * Part of the backend stand-in (see BackendServer): the endpoints of registration, the main screen, settings, profile and ranking (JOBS.md A6, B1, B5-B8, B10).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RoutesMain {

    /** The profile fields that DaftarFirst / Daftar_Old send (model.InsertUser), kept on the user's row. */
    static final String[] PROFILE = {"firstname", "lastname", "email", "forgot", "provinsi", "area", "no_induk", "idjamsostek",
            "npwp", "jk", "ibukandung", "agama", "pendididkanterakhir", "tglmasuk", "tgllahir", "alamat", "nohp"};

    private RoutesMain() {
    }

    static void register(BackendServer s) {
        s.route("GetPrinciple.php", r -> list("barcode", where(s, "principles", null, null)));

        // Registration: a new active user who can log in at once; 2 when the user name is taken.
        s.route("InsertUser.php", r -> {
            if (find(s.table("users"), "user", r.get("user")) != null) {
                JsonObject taken = new JsonObject();
                taken.addProperty("success", 2);
                return taken;
            }
            String id = nextId(s.table("users"), "idLogin");
            JsonObject principle = find(s.table("principles"), "idPrinciple", r.get("idpriciple"));
            JsonObject user = new JsonObject();
            user.addProperty("idLogin", id);
            for (String key : new String[]{"user", "password", "idpriciple", "level", "jabatan"}) user.addProperty(key, r.get(key));
            user.addProperty("status", "aktif");
            user.addProperty("kode", principle == null ? "" : str(principle, "kode"));
            user.addProperty("namaP", principle == null ? "" : str(principle, "nama"));
            user.addProperty("image_url", "");
            for (String key : PROFILE) user.addProperty(key, r.get(key));
            s.table("users").add(user);
            return ok();
        });

        // Profile of a user (bar_daf3545 = id) under "profile", as Daftar_Old reads it into model.InsertUser.
        s.route("GetProfile.php", r -> {
            JsonObject user = find(s.table("users"), "idLogin", r.get("bar_daf3545"));
            JsonObject answer = new JsonObject();
            answer.addProperty("success", user == null ? 0 : 1);
            if (user != null) {
                JsonObject profile = user.deepCopy();
                profile.remove("password");
                answer.add("profile", profile);
            }
            return answer;
        });

        // Profile edit: the sent fields replace the user's; an empty password keeps the old one.
        s.route("UpdateUser.php", r -> {
            JsonObject user = find(s.table("users"), "idLogin", r.get("id_user"));
            if (user == null) return new JsonObject();
            for (String key : PROFILE) if (r.get(key) != null) user.addProperty(key, r.get(key));
            if (r.get("password") != null && !r.get("password").isEmpty()) user.addProperty("password", r.get("password"));
            return ok();
        });

        // Ranking on a day (tanggal "yyyy-M-d") among the users of the same principle (prin) and level: over the month up
        // to that day, the share of days with a check-in (absen) and with a report (any other kept row of the user's,
        // by id_user and tgl); ranked by their sum. 0 when nobody of them checked in that month by then.
        s.route("GetUserRanking.php", r -> {
            String[] ymd = r.get("tanggal").split("-");
            String month = String.format("%s-%02d-", ymd[0], Integer.parseInt(ymd[1]));
            int days = Integer.parseInt(ymd[2]);
            JsonObject me = find(s.table("users"), "idLogin", r.get("user"));
            List<JsonObject> peers = new ArrayList<>();
            for (JsonElement e : s.table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (str(u, "idpriciple").equals(r.get("prin")) && str(u, "level").equals(r.get("level"))) peers.add(u);
            }
            boolean any = false;
            for (JsonObject u : peers) any |= !days(s, true, str(u, "idLogin"), month, days).isEmpty();
            JsonObject answer = new JsonObject();
            answer.addProperty("success", me != null && any ? 1 : 0);
            if (me == null || !any) return answer;
            String user = str(me, "idLogin");
            int absen = 100 * days(s, true, user, month, days).size() / days;
            int report = 100 * days(s, false, user, month, days).size() / days;
            int rank = 1;
            for (JsonObject u : peers) {
                String id = str(u, "idLogin");
                if (100 * (days(s, true, id, month, days).size() + days(s, false, id, month, days).size()) / days > absen + report) rank++;
            }
            String fullname = (str(me, "firstname") == null ? "" : str(me, "firstname") + " " + str(me, "lastname")).trim();
            answer.addProperty("_rank", String.valueOf(rank));
            answer.addProperty("_fullname", fullname.isEmpty() ? str(me, "user") : fullname);
            answer.addProperty("_prec_absen", absen + "%");
            answer.addProperty("_prec_report", report + "%");
            answer.addProperty("area", str(me, "area"));
            return answer;
        });
    }

    /** The days (tgl) of the month up to the given day on which the user checked in (absen) or sent a report. */
    private static Set<String> days(BackendServer s, boolean absen, String user, String month, int upTo) {
        Set<String> days = new HashSet<>();
        for (Map.Entry<String, com.google.gson.JsonArray> table : s.tables.entrySet()) {
            if (table.getKey().equals("absen") != absen || table.getKey().equals("users")) continue;
            for (JsonElement e : table.getValue()) {
                JsonObject row = e.getAsJsonObject();
                String tgl = plain(row, "tgl");
                if (!user.equals(plain(row, "id_user")) || tgl == null || !tgl.matches(month + "\\d\\d.*")) continue;
                if (absen && !"CI".equals(plain(row, "type"))) continue;
                if (Integer.parseInt(tgl.substring(8, 10)) <= upTo) days.add(tgl.substring(0, 10));
            }
        }
        return days;
    }

    private static String plain(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
