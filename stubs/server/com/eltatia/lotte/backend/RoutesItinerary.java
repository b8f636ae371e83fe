/*
 * Part of the backend stand-in (see BackendServer): the endpoints of itinerary, periods, maps and work history (JOBS.md area I).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class RoutesItinerary {

    /** The kinds of work that WorkActivty offers: the table that keeps each, the key of its note (ket), and where a table
     *  keeps several kinds (the legacy stock posts), the flag of the kind's rows. */
    private static final String[][] WORK = {{"ABSEN", "absen", "type"}, {"DOCUMENTATION", "documentation", "keterangan[]"},
            {"OUT OF STOCK", "oos", "ket"}, {"EXPIRED", "expired", "ket"}, {"ENDING STOCK", "stock_php", "qlt", "SA"},
            {"STOCK IN", "stock_php", "qlt", "SI"}, {"OPEN STOCK", "openending", "ket"}, {"VISIBILITY", "visibility", "ket"},
            {"FACE SHARE", "face_share", "keterangan"}, {"PROMO ACTIVITY", "promotion_activity", "keterangan[]"},
            {"ACTIVATION", "activation", "keterangan[]"}, {"POSM", "posm", "ket[]"}, {"PRICE MONITORING", "survey_harga", "ket"},
            {"AVERAGE SALES", "averagesales", "ket"}, {"PO ACTIVTY", "po", "ket[]"}, {"SAMPLING KOMSUMENT", "sampling", "ket"},
            {"TRACKING ORDER", "tracking_orders", "alasan"}};

    private RoutesItinerary() {
    }

    static void register(BackendServer s) {
        // Itinerary entries (table "itinerary": id, id_user, id_outlet, goals, date yyyy-MM-dd, start_time, end_time):
        // the agenda and week view add, edit and delete them (type), the legacy form adds one per outlet.
        s.route("InsertIntenaryNew.php", r -> {
            JsonArray rows = s.table("itinerary");
            JsonObject row = find(rows, "id", r.get("id"));
            if ("delete".equals(r.get("type"))) {
                if (row != null) rows.remove(row);
                return ok();
            }
            if (row == null) row = added(rows);
            plan(row, r.get("idb_5436"), r.get("nama_654"), r.get("goals"), r.get("tgl"));
            row.addProperty("start_time", r.get("start_time"));
            row.addProperty("end_time", r.get("end_time"));
            return ok();
        });
        s.route("InsertIntenary.php", r -> {
            plan(added(s.table("itinerary")), r.get("idb_5436"), r.get("nama_654"), r.get("goals"), r.get("per"));
            return ok();
        });
        s.route("deleteintenary.php", r -> {
            JsonObject row = find(s.table("itinerary"), "id", r.get("bar_daf3545"));
            if (row != null) s.table("itinerary").remove(row);
            return ok();
        });

        // A user's entries of a month (date "yyyy-MM"; all when none is sent), visits = the user's check-ins there that day;
        // success 1 also when there are none (the screens keep their last entries only when a read fails).
        s.route("GetItenaryNewList.php", r -> {
            String month = r.get("date");
            JsonArray rows = new JsonArray();
            for (JsonElement e : where(s, "itinerary", "id_user", r.get("bar_daf3545"))) {
                JsonObject it = e.getAsJsonObject();
                String date = str(it, "date");
                if (!blank(month) && !date.startsWith(month + "-")) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", str(it, "id"));
                row.addProperty("name", outletName(s, str(it, "id_outlet")));
                row.addProperty("nama_user", userName(s, str(it, "id_user")));
                row.addProperty("id_outlet", str(it, "id_outlet"));
                row.addProperty("id_user", str(it, "id_user"));
                row.addProperty("dayOfMonth", String.valueOf(Integer.parseInt(date.substring(8))));
                row.addProperty("golas", str(it, "goals"));
                row.addProperty("date", date);
                row.addProperty("start_time", str(it, "start_time"));
                row.addProperty("end_time", str(it, "end_time"));
                row.addProperty("color", "#2196F3");
                row.addProperty("visit", checkins(s, str(it, "id_user"), str(it, "id_outlet"), date, date).size());
                rows.add(row);
            }
            JsonObject answer = list("value", rows);
            answer.addProperty("success", 1);
            return answer;
        });

        // A user's entries of one day, as the itinerary list shows them.
        s.route("GetItenaryList.php", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : where(s, "itinerary", "id_user", r.get("bar_daf3545"))) {
                JsonObject it = e.getAsJsonObject();
                if (!day(r.get("date")).equals(str(it, "date"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", str(it, "id"));
                row.addProperty("user", userName(s, str(it, "id_user")));
                row.addProperty("goals", str(it, "goals"));
                row.addProperty("nama", outletName(s, str(it, "id_outlet")));
                row.addProperty("date", str(it, "date"));
                rows.add(row);
            }
            return list("data_intenary", rows);
        });

        // Achievement between tgl1 and tgl2 (or over period per): per outlet of the user's itinerary the summed goals and
        // the check-ins made there; data_intenary2 = the new outlets (NOO) the user registered then.
        s.route("GetIntenary.php", r -> {
            String user = r.get("bar_daf3545");
            JsonObject period = find(s.table("periode"), "id", r.get("per"));
            String from = period != null ? str(period, "tgl1") : day(r.get("tgl1"));
            String to = period != null ? str(period, "tgl2") : day(r.get("tgl2"));
            Map<String, Integer> goals = new LinkedHashMap<>();
            for (JsonElement e : where(s, "itinerary", "id_user", user)) {
                JsonObject it = e.getAsJsonObject();
                if (within(str(it, "date"), from, to)) goals.merge(str(it, "id_outlet"), Integer.parseInt(str(it, "goals")), Integer::sum);
            }
            JsonArray rows = new JsonArray();
            for (Map.Entry<String, Integer> g : goals.entrySet()) {
                JsonObject o = find(s.table("outlets"), "idOutlet", g.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("id_outlet", g.getKey());
                row.addProperty("jmlh", String.valueOf(checkins(s, user, g.getKey(), from, to).size()));
                row.addProperty("lat", o == null ? "" : str(o, "latitude"));
                row.addProperty("lolat", o == null ? "" : str(o, "longitude"));
                row.addProperty("nama", outletName(s, g.getKey()));
                row.addProperty("goals", String.valueOf(g.getValue()));
                row.addProperty("prov", o == null ? "" : str(o, "provinsi"));
                row.addProperty("area", o == null ? "" : str(o, "area"));
                rows.add(row);
            }
            JsonArray noo = new JsonArray();
            for (JsonElement e : where(s, "outlet_new", "id_user", user)) {
                JsonObject o = e.getAsJsonObject(), row = new JsonObject();
                if (!within(day(str(o, "tgl")), from, to)) continue;
                row.addProperty("lat", text(o, "lat"));
                row.addProperty("lolat", text(o, "lolat"));
                row.addProperty("nama", str(o, "nama_outlet"));
                row.addProperty("user", userName(s, user));
                noo.add(row);
            }
            JsonObject answer = list("data_intenary", rows);
            answer.add("data_intenary2", noo);
            return answer;
        });

        // Outlets of an area, for the agenda's outlet picker.
        s.route("GetOutlet.php", r -> list("product", where(s, "outlets", "idArea", r.get("bar_daf3545"))));

        // Periods (table "periode": id, nama, id_principle, tgl1, tgl2) of a principle ("all" = every one).
        s.route("getPeriode.php", r -> list("periode", where(s, "periode", "id_principle", "all".equals(r.get("bar_daf3545")) ? null : r.get("bar_daf3545"))));
        s.route("insertPeriode.php", r -> {
            JsonObject row = added(s.table("periode"));
            row.addProperty("nama", r.get("idb_5436"));
            row.addProperty("id_principle", r.get("nama_654"));
            row.addProperty("tgl1", day(r.get("tgl1")));
            row.addProperty("tgl2", day(r.get("tgl2")));
            return ok();
        });
        s.route("deletePeriode.php", r -> {
            JsonObject row = find(s.table("periode"), "id", r.get("bar_daf3545"));
            if (row != null) s.table("periode").remove(row);
            return ok();
        });

        // The edit pages that the itinerary list and the periods open in a WebView (url_upload + "?q=edit_intenary&id=…",
        // "?q=periode_edit&id=…"): a form with the row's fields; what it posts back replaces them, and the form shows again.
        s.route("", r -> {
            String table = "edit_intenary".equals(r.get("q")) ? "itinerary" : "periode_edit".equals(r.get("q")) ? "periode" : null;
            JsonObject row = table == null ? null : find(s.table(table), "id", r.get("id"));
            if (row == null) return null;
            StringBuilder form = new StringBuilder("<form method=\"post\">");
            for (Map.Entry<String, JsonElement> field : row.entrySet()) {
                if (field.getKey().equals("id")) continue;
                if (r.get(field.getKey()) != null) field.setValue(new JsonPrimitive(r.get(field.getKey())));
                form.append("<p>").append(field.getKey()).append(" <input name=\"").append(field.getKey()).append("\" value=\"")
                        .append(esc(str(row, field.getKey()))).append("\"></p>");
            }
            return page("Edit " + table + " " + r.get("id"), form + "<input type=\"submit\" value=\"Simpan\"></form>");
        });

        // GPS points that ServiceTracking sends; the live map reads them with the user's check-ins (and the check-out
        // that followed each at that outlet) between tgl1 and tgl2.
        s.route("InsertTracking.php", r -> {
            keep(s, "tracking", r);
            return ok();
        });
        s.route("GetTracking.php", r -> {
            String user = r.get("bar_daf3545"), from = day(r.get("tgl1")), to = day(r.get("tgl2"));
            JsonObject answer = new JsonObject();
            answer.addProperty("success", find(s.table("users"), "idLogin", user) == null ? 0 : 1);
            JsonArray tracking = new JsonArray();
            for (JsonElement e : where(s, "tracking", "id_user", user)) {
                if (within(day(str(e.getAsJsonObject(), "datetime").substring(0, 10)), from, to)) tracking.add(e);
            }
            JsonArray cico = new JsonArray();
            for (JsonObject ci : checkins(s, user, null, from, to)) {
                JsonObject co = checkout(s, ci), row = new JsonObject();
                row.addProperty("nama", str(ci, "nama_outlet"));
                row.addProperty("lat", text(ci, "lat"));
                row.addProperty("lolat", text(ci, "lolat"));
                row.addProperty("lat_cekout", co == null ? "" : text(co, "lat"));
                row.addProperty("lolat_cekout", co == null ? "" : text(co, "lolat"));
                row.addProperty("tgl", str(ci, "tgl"));
                cico.add(row);
            }
            answer.add("tracking", tracking);
            answer.add("cico", cico);
            return answer;
        });

        // A user's work of a day from what was kept, of one kind of WORK ("ALL" = every kind); a row's day is its tgl, or
        // when it came (doc) if the app sends none; lama = the time between each check-in and its check-out, summed.
        s.route("GetWork.php", r -> {
            String user = r.get("bar_daf3545"), date = day(r.get("tgl")), work = r.get("work");
            JsonArray rows = new JsonArray();
            long minutes = 0;
            for (String[] kind : WORK) {
                if (!"ALL".equals(work) && !kind[0].equals(work)) continue;
                for (JsonElement e : s.table(kind[1])) {
                    JsonObject kept = e.getAsJsonObject();
                    String when = (first(kept, "tgl", "doc") + " " + text(kept, "jam")).trim();
                    if (!user.equals(first(kept, "id_user", "sender")) || !date.equals(day(when)) || kind.length > 3 && !kind[3].equals(str(kept, "flag"))) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("tgl", when);
                    row.addProperty("type", kind[0]);
                    row.addProperty("namaO", kept.has("nama_outlet") ? str(kept, "nama_outlet") : outletName(s, first(kept, "id_outlet", "outlet")));
                    row.addProperty("ket", kind[1].equals("absen") ? ("CI".equals(str(kept, "type")) ? "Check In" : "Check Out") : text(kept, kind[2]));
                    rows.add(row);
                    JsonObject co = kind[1].equals("absen") && "CI".equals(str(kept, "type")) ? checkout(s, kept) : null;
                    if (co != null) minutes += (time(co) - time(kept)) / 60000;
                }
            }
            JsonObject answer = list("data", rows);
            answer.addProperty("lama", minutes / 60 + " jam " + minutes % 60 + " menit");
            return answer;
        });
    }

    /** A new row of the table with the next id. */
    private static JsonObject added(JsonArray rows) {
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(rows, "id"));
        rows.add(row);
        return row;
    }

    private static void plan(JsonObject row, String user, String outlet, String goals, String date) {
        row.addProperty("id_user", user);
        row.addProperty("id_outlet", outlet);
        row.addProperty("goals", goals);
        row.addProperty("date", day(date));
    }

    /** The user's check-ins (api/absen, type CI) at the outlet (any when null) between the days from and to. */
    private static java.util.List<JsonObject> checkins(BackendServer s, String user, String outlet, String from, String to) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : where(s, "absen", "id_user", user)) {
            JsonObject ci = e.getAsJsonObject();
            if ("CI".equals(str(ci, "type")) && (outlet == null || outlet.equals(str(ci, "id_outlet"))) && within(day(str(ci, "tgl")), from, to)) rows.add(ci);
        }
        return rows;
    }

    private static String outletName(BackendServer s, String id) {
        JsonObject o = find(s.table("outlets"), "idOutlet", id);
        return o == null ? "" : str(o, "nama");
    }

    /** A kept value as text: "" when missing, a list joined by ", ". */
    private static String text(JsonObject row, String key) {
        JsonElement v = row.get(key);
        if (v == null || v.isJsonNull()) return "";
        if (!v.isJsonArray()) return v.getAsString();
        StringBuilder b = new StringBuilder();
        for (JsonElement item : v.getAsJsonArray()) b.append(b.length() > 0 ? ", " : "").append(item.getAsString());
        return b.toString();
    }

    /** The first of the keys that the row holds a value for; "" when none. */
    private static String first(JsonObject row, String... keys) {
        for (String key : keys) if (!blank(str(row, key))) return str(row, key);
        return "";
    }

    private static boolean within(String date, String from, String to) {
        return date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
    }

    /** A date as yyyy-MM-dd ("2024-1-5" too); "" when it is none. */
    private static String day(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return f.format(f.parse(date));
        } catch (Exception e) {
            return "";
        }
    }
}
