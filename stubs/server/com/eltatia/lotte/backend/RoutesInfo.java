/*
 * Part of the backend stand-in (see BackendServer): the endpoints of information and team screens (JOBS.md area H).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Locale;

final class RoutesInfo {

    private RoutesInfo() {
    }

    static void register(BackendServer s) {
        // Messages: a broadcast to a job level ("ALL" or a jabatan, within the sender's principle; an admin's reach
        // every principle) or to one user; the inbox lists those that reach the user, newest first.
        s.route("gcm/send.php", r -> message(s, r));
        s.route("gcm/sendbuyser.php", r -> message(s, r));
        s.route("getInbox.php", r -> {
            JsonObject user = find(s.table("users"), "idLogin", r.get("bar_daf3545"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("inbox")) {
                JsonObject m = e.getAsJsonObject();
                if (user == null || !(str(user, "idLogin").equals(str(m, "idLogin")) || m.has("idp") && reaches(s, m, user))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("title", str(m, "judul"));
                row.addProperty("content", str(m, "msg"));
                row.addProperty("datetime", str(m, "datetime"));
                row.addProperty("from", str(m, "from"));
                rows.add(row);
            }
            JsonArray newest = new JsonArray();
            for (int i = rows.size() - 1; i >= 0; i--) newest.add(rows.get(i));
            return list("data", newest);
        });

        // Users a user may pick (messages, team activity): of the principle ("all" = every one), of the province when
        // one is sent.
        s.route("GetUser_work.php", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject u : users(s, r.get("bar_daf3545"))) {
                if (blank(r.get("prov")) || r.get("prov").equals(str(u, "provinsi"))) rows.add(userRow(u, true));
            }
            return list("product", rows);
        });
        // The field staff (level 2) under a team leader: of the principle ("all" = every one), in the leader's area.
        s.route("GetUserByTL.php", r -> {
            JsonObject tl = find(s.table("users"), "idLogin", r.get("id_user"));
            JsonArray rows = new JsonArray();
            for (JsonObject u : users(s, r.get("bar_daf3545"))) {
                if ("2".equals(str(u, "level")) && (tl == null || "1".equals(str(tl, "level")) || str(tl, "area").equals(str(u, "area")))) {
                    rows.add(userRow(u, false));
                }
            }
            return list("product", rows);
        });

        // Leave requests: kept with status "n" (new) until approved ("a"); the photo (base64) is kept as a file.
        s.route("InsertIzin.php", r -> {
            JsonObject user = find(s.table("users"), "idLogin", r.get("id_user"));
            String photo = r.params.containsKey("photo") ? r.params.remove("photo").get(0) : "";
            JsonObject row = keep(s, "izin", r);
            row.addProperty("id", s.table("izin").size());
            row.addProperty("status", "n");
            row.addProperty("photo", blank(photo) ? "" : "uploads_fs/" + s.upload(Base64.getDecoder().decode(photo), "izin.jpg").getName());
            for (String key : new String[]{"jabatan", "area", "provinsi"}) row.addProperty(key, user == null ? "" : str(user, key));
            row.addProperty("firstname", user == null ? "" : str(user, "user"));
            row.addProperty("lastname", "");
            return ok();
        });
        // The requests of the principle with the asked status ("n" to approve, "a" approved), of the leave date if sent.
        s.route("GetIzin.php", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("izin")) {
                JsonObject row = e.getAsJsonObject();
                if (r.get("status").equals(str(row, "status")) && r.get("id_principle").equals(str(row, "id_principle"))
                        && (blank(r.get("date")) || day(r.get("date")).equals(day(str(row, "tgl"))))) rows.add(row);
            }
            return list("value", rows);
        });
        s.route("ApproveIzin.php", r -> {
            JsonObject row = find(s.table("izin"), "id", r.get("idb_5436"));
            if (row != null) row.addProperty("status", "a");
            JsonObject answer = ok();
            answer.addProperty("success", row == null ? 0 : 1);
            return answer;
        });

        // The pay slip page (SlipGajiActivity opens it in the browser): the slip of the user whose id hashes (md5) to soc, of
        // the month of per (yyyy-MM-dd), from table "slip_gaji" (id_user, periode yyyy-MM, then its amounts).
        s.route("slip_gaji.php", r -> {
            for (JsonElement e : s.table("slip_gaji")) {
                JsonObject slip = e.getAsJsonObject();
                if (!md5(str(slip, "id_user")).equals(r.get("soc")) || !String.valueOf(r.get("per")).startsWith(str(slip, "periode"))) continue;
                StringBuilder rows = new StringBuilder();
                for (java.util.Map.Entry<String, JsonElement> field : slip.entrySet()) {
                    rows.append("<tr><td>").append(field.getKey()).append("</td><td>").append(esc(str(slip, field.getKey()))).append("</td></tr>");
                }
                return page("Slip Gaji " + esc(userName(s, str(slip, "id_user"))), "<table>" + rows + "</table>");
            }
            return page("Slip Gaji", "<p>Slip gaji periode " + esc(r.get("per")) + " tidak ditemukan.</p>");
        });

        // Sales targets set by a team leader: input adds, edit replaces, delete removes (by id).
        s.route("InsertTarget.php", r -> {
            JsonArray targets = s.table("targets");
            JsonObject old = find(targets, "id", r.get("id"));
            if (old != null) targets.remove(old);
            if ("delete".equals(r.get("type"))) return ok();
            JsonObject row = new JsonObject();
            row.addProperty("id", old != null ? r.get("id") : nextId(targets, "id"));
            row.addProperty("id_outlet", r.get("nama_654"));
            row.addProperty("nama_outlet", r.get("nama_outlet"));
            row.addProperty("id_product", r.get("id_product"));
            row.addProperty("nama_product", r.get("nama_product"));
            row.addProperty("id_user", r.get("idb_5436"));
            row.addProperty("nama_user", r.get("nama_user"));
            row.addProperty("id_user_tl", r.get("id_user_tl"));
            row.addProperty("id_principle", r.get("id_principle"));
            row.addProperty("date", day(r.get("date")));
            row.addProperty("so", r.get("so"));
            row.addProperty("target", r.get("target"));
            targets.add(row);
            return ok();
        });
        // The leader's targets of a day, for one user (all of the leader's when none is picked).
        s.route("GetTarget.php", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("targets")) {
                JsonObject row = e.getAsJsonObject();
                if (r.get("id_user_tl").equals(str(row, "id_user_tl")) && day(r.get("date")).equals(str(row, "date"))
                        && (blank(r.get("id_user")) || r.get("id_user").equals(str(row, "id_user")))) rows.add(row);
            }
            return list("value", rows);
        });

        // Who was on site on a day: each check-in (api/absen) of the users in reach, with the check-out that followed
        // it at that outlet and the time in between.
        s.route("GetOnSite.php", r -> {
            JsonArray rows = new JsonArray();
            JsonArray absen = s.table("absen");
            for (int i = 0; i < absen.size(); i++) {
                JsonObject ci = absen.get(i).getAsJsonObject();
                JsonObject user = find(s.table("users"), "idLogin", str(ci, "id_user"));
                if (!"CI".equals(str(ci, "type")) || !r.get("date").equals(str(ci, "tgl")) || user == null
                        || !inPrinciple(user, r.get("bar_daf3545")) || !blank(r.get("prov")) && !r.get("prov").equals(str(user, "provinsi"))) continue;
                JsonObject co = checkout(absen, i);
                JsonObject principle = find(s.table("principles"), "idPrinciple", str(user, "idpriciple"));
                JsonObject row = new JsonObject();
                row.addProperty("nama_outlet", str(ci, "nama_outlet"));
                row.addProperty("nama_user", str(user, "user"));
                row.addProperty("jam_checkin", str(ci, "jam"));
                row.addProperty("jam_checkout", co == null ? "-" : str(co, "jam"));
                long spent = co == null ? 0 : minutes(ci, co);
                row.addProperty("lama", co == null ? "-" : spent / 60 + " jam " + spent % 60 + " menit");
                row.addProperty("jabatan", str(user, "jabatan"));
                row.addProperty("principle", principle == null ? "" : str(principle, "nama"));
                row.addProperty("area", str(user, "area"));
                row.addProperty("provinsi", str(user, "provinsi"));
                rows.add(row);
            }
            return list("value", rows);
        });

        // Presentation files of a level and principle; a presentation shown at an outlet is recorded.
        s.route("api/file/presentation/*", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : where(s, "presentations", "id_principle", r.get("$1"))) {
                JsonObject row = e.getAsJsonObject();
                if (!r.get("$0").equals(str(row, "level"))) continue;
                row.addProperty("url", base() + "uploads_fs/presentation/" + str(row, "file_name"));
                rows.add(row);
            }
            return value(rows);
        });
        s.route("api/presentation", r -> {
            keep(s, "presentation_views", r);
            return saved("Presentasi berhasil di catat", String.valueOf(s.table("presentation_views").size()));
        });

        // Team activity: the kinds of a principle (api/activity/{id_principle}), and the records of one kind for a
        // day and user (its url api/activity/{kind}, then /{tgl}/{id_user}): "absen" = check-ins and check-outs.
        s.route("api/activity/*", r -> {
            if (r.get("$1") == null) return value(where(s, "activities", "id_principle", r.get("$0")));
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table(r.get("$0"))) {
                JsonObject kept = e.getAsJsonObject();
                if (!r.get("$1").equals(str(kept, "tgl")) || !r.get("$2").equals(str(kept, "id_user"))) continue;
                JsonObject data = new JsonObject();
                data.addProperty("outlet", str(kept, "nama_outlet"));
                data.addProperty("keterangan", str(kept, "type"));
                data.addProperty("time", str(kept, "jam"));
                data.addProperty("date", str(kept, "tgl"));
                JsonArray images = new JsonArray();
                if (kept.has("photo[]")) {
                    for (JsonElement file : kept.getAsJsonArray("photo[]")) {
                        if (blank(file.getAsString())) continue;
                        JsonObject image = new JsonObject();
                        image.addProperty("nama_file", base() + "uploads_fs/" + file.getAsString());
                        images.add(image);
                    }
                }
                JsonObject row = new JsonObject();
                row.add("data", data);
                row.add("images", images);
                rows.add(row);
            }
            return value(rows);
        });
    }

    private static JsonObject message(BackendServer s, BackendServer.Request r) {
        keep(s, "inbox", r).addProperty("datetime", now("yyyy-MM-dd HH:mm:ss"));
        return ok();
    }

    /** A level broadcast reaches the user when sent to ALL or to the user's jabatan (by name or its code). */
    private static boolean reaches(BackendServer s, JsonObject m, JsonObject user) {
        JsonObject jabatan = find(s.table("jabatan"), "nama", str(m, "idp"));
        String to = str(m, "idp"), job = str(user, "jabatan");
        return inPrinciple(user, "1".equals(str(m, "level")) ? "all" : str(m, "principle"))
                && ("ALL".equals(to) || to.equals(job) || jabatan != null && str(jabatan, "kode").equals(job));
    }

    private static java.util.List<JsonObject> users(BackendServer s, String principle) {
        java.util.List<JsonObject> users = new java.util.ArrayList<>();
        for (JsonElement e : s.table("users")) {
            if (inPrinciple(e.getAsJsonObject(), principle)) users.add(e.getAsJsonObject());
        }
        return users;
    }

    private static boolean inPrinciple(JsonObject user, String principle) {
        return "all".equals(principle) || str(user, "idpriciple").equals(principle);
    }

    private static JsonObject userRow(JsonObject u, boolean level) {
        JsonObject row = new JsonObject();
        row.addProperty("idLogin", str(u, "idLogin"));
        row.addProperty("user", str(u, "user"));
        if (level) row.addProperty("level", str(u, "level"));
        return row;
    }

    /** Lower-case hex MD5 of the text, as the app's EncryptUtils.md5. */
    private static String md5(String text) throws java.security.NoSuchAlgorithmException {
        return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))));
    }

    private static long minutes(JsonObject from, JsonObject to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            return (f.parse(str(to, "tgl") + " " + str(to, "jam")).getTime() - f.parse(str(from, "tgl") + " " + str(from, "jam")).getTime()) / 60000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A date as yyyy-MM-dd ("2026-3-5" too); other text as it is. */
    private static String day(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return f.format(f.parse(date));
        } catch (Exception e) {
            return String.valueOf(date);
        }
    }

    private static String base() {
        return "http://127.0.0.1:" + BackendServer.PORT + BackendServer.FOLDER;
    }
}
