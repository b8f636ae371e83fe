/*
 * Part of the backend stand-in (see BackendServer): the endpoints of check-in, check-out, outlets and documentation (JOBS.md area C).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

final class RoutesCheckin {

    /** Outlets farther than this from the fix are not "nearby". */
    static final double NEARBY_METRES = 5000;

    private RoutesCheckin() {
    }

    static void register(BackendServer s) {
        // Nearby outlets: every outlet within NEARBY_METRES of the fix (bar_daf3545 = latitude, lolat = longitude),
        // nearest first, distance in whole metres; 4 when none, 5 when the user is suspended.
        s.route("GetNearbyOutlet3.php", r -> {
            JsonObject answer = new JsonObject();
            JsonObject user = find(s.table("users"), "idLogin", r.get("id_user"));
            if (user != null && "suspend".equals(str(user, "status"))) {
                answer.addProperty("success", 5);
                return answer;
            }
            double lat = Double.parseDouble(r.get("bar_daf3545")), lng = Double.parseDouble(r.get("lolat"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonElement e : s.table("outlets")) {
                JsonObject o = e.getAsJsonObject();
                long metres = Math.round(metres(lat, lng, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble()));
                if (metres > NEARBY_METRES) continue;
                JsonObject row = new JsonObject();
                row.addProperty("idOutlet", str(o, "idOutlet"));
                row.addProperty("distance", String.valueOf(metres));
                row.addProperty("date", now("yyyy-MM-dd"));
                row.addProperty("time", now("HH:mm:ss"));
                row.addProperty("namaPO", str(o, "nama"));
                row.addProperty("alamat", str(o, "alamat"));
                row.addProperty("namaPA", str(o, "area"));
                row.add("latitude", o.get("latitude"));
                row.add("longitude", o.get("longitude"));
                row.addProperty("namaPAC", str(o, "account"));
                row.addProperty("provinsi", str(o, "provinsi"));
                row.addProperty("id_account", str(o, "id_account"));
                row.addProperty("channel", str(o, "channel"));
                row.addProperty("id_area", str(o, "idArea"));
                near.add(row);
            }
            near.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
            JsonArray nearby = new JsonArray();
            for (JsonObject row : near) nearby.add(row);
            answer.addProperty("success", nearby.size() > 0 ? 1 : 4);
            answer.add("nearby", nearby);
            answer.add("kategori", s.table("kategori_display"));
            return answer;
        });

        // An outlet by its scanned code (or id), as the legacy CheckIn reads it.
        s.route("GetBarcode_new.php", r -> {
            JsonObject o = find(s.table("outlets"), "kode", r.get("bar_daf3545"));
            if (o == null) o = find(s.table("outlets"), "idOutlet", r.get("bar_daf3545"));
            JsonArray rows = new JsonArray();
            if (o != null) {
                JsonObject row = new JsonObject();
                row.addProperty("idOutlet", str(o, "idOutlet"));
                row.addProperty("namaPO", str(o, "nama"));
                row.addProperty("namaPA", str(o, "area"));
                row.addProperty("namaPAC", str(o, "account"));
                row.addProperty("provinsi", str(o, "provinsi"));
                row.addProperty("date", now("yyyy-MM-dd"));
                row.addProperty("time", now("HH:mm:ss"));
                rows.add(row);
            }
            return list("barcode", rows);
        });

        // Check-in / check-out with photos (photo[] files, image_keterangan[] captions); a check-out's value is the
        // time spent since the same user's last check-in at that outlet.
        s.route("api/absen", r -> absen(s, r, "absen"));
        s.route("api/absen/lembur", r -> absen(s, r, "lembur"));

        // The reset PIN of a user.
        s.route("GetPIN.php", r -> {
            JsonObject pin = find(s.table("pins"), "id_user", r.get("id_user"));
            JsonObject answer = new JsonObject();
            answer.addProperty("success", pin == null ? 0 : 1);
            if (pin != null) answer.addProperty("pin", str(pin, "pin"));
            return answer;
        });

        // A new outlet (multipart, one photo): kept as an outlet row, so it is found among the nearby outlets.
        s.route("InsertOutlet.php", r -> {
            keep(s, "outlet_new", r);
            String id = "NEW" + (s.table("outlet_new").size());
            JsonObject area = find(s.table("areas"), "idArea", r.get("id_area"));
            JsonObject prov = find(s.table("provinces"), "idPropinsi", r.get("id_provinsi"));
            JsonObject account = find(s.table("accounts"), "idAccount", r.get("id_account"));
            JsonObject o = new JsonObject();
            o.addProperty("idOutlet", id);
            o.addProperty("kode", r.get("kode_outlet"));
            o.addProperty("nama", r.get("nama_outlet"));
            o.addProperty("alamat", r.get("alamat"));
            o.addProperty("idArea", r.get("id_area"));
            o.addProperty("area", area == null ? null : str(area, "nama"));
            o.addProperty("provinsi", prov == null ? null : str(prov, "propinsi"));
            o.addProperty("latitude", Double.parseDouble(r.get("lat")));
            o.addProperty("longitude", Double.parseDouble(r.get("lolat")));
            o.addProperty("id_account", r.get("id_account"));
            o.addProperty("account", account == null ? null : str(account, "nama"));
            o.addProperty("channel", r.get("channel"));
            o.addProperty("id_principle", r.get("id_principle"));
            o.addProperty("photo", r.get("photo"));
            s.table("outlets").add(o);
            return saved("Outlet berhasil di simpan.", id);
        });

        // Documentation photos (base64 photo[]), kept as files beside the uploads; the row holds their file names.
        s.route("InsertDocumentation.php", r -> {
            List<String> photos = r.params.remove("photo[]");
            JsonObject row = keep(s, "documentation", r);
            JsonArray files = new JsonArray();
            if (photos != null) {
                for (String photo : photos) files.add(s.upload(Base64.getDecoder().decode(photo), "doc.jpg").getName());
            }
            row.add("photo[]", files);
            return ok();
        });
    }

    private static Object absen(BackendServer s, BackendServer.Request r, String kind) {
        JsonObject ci = null;
        for (JsonElement e : s.table("absen")) {
            JsonObject row = e.getAsJsonObject();
            if ("CI".equals(str(row, "type")) && r.get("id_user").equals(str(row, "id_user"))
                    && r.get("id_outlet").equals(str(row, "id_outlet"))) ci = row;
        }
        JsonObject row = keep(s, "absen", r);
        row.addProperty("absen", kind);
        if ("CI".equals(r.get("type"))) return saved("Check-In berhasil di " + r.get("nama_outlet"), "");
        String duration = "";
        if (ci != null) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                long minutes = (f.parse(r.get("tgl") + " " + r.get("jam")).getTime()
                        - f.parse(str(ci, "tgl") + " " + str(ci, "jam")).getTime()) / 60000;
                duration = "Durasi di outlet : " + minutes / 60 + " jam " + minutes % 60 + " menit";
            } catch (java.text.ParseException e) {
                duration = "";
            }
        }
        return saved("Check-Out berhasil di " + r.get("nama_outlet"), duration);
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
