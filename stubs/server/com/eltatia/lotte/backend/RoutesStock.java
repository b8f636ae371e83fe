/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the outlet picker and the stock reports (JOBS.md D1 to D10, D21).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoutesStock {

    private RoutesStock() {
    }

    static void register(BackendServer s) {
        // Open-ending stock (SOActivity): the last SA that this user reported per product at the outlet, as "SA".
        s.route("api/stock/oe/*", r -> {
            JsonObject last = new JsonObject();
            for (JsonElement e : s.table("openending")) {
                JsonObject row = e.getAsJsonObject();
                if (r.get("$0").equals(str(row, "id_outlet")) && r.get("$1").equals(str(row, "sender"))) {
                    last.add(str(row, "id_product"), row.get("SA"));
                }
            }
            JsonArray value = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> p : last.entrySet()) {
                JsonObject info = new JsonObject();
                info.addProperty("id_product", p.getKey());
                info.add("SA", p.getValue());
                value.add(info);
            }
            return value(value);
        });
        // The JSON-array reports: one stored row per product line.
        s.route("api/openending2", r -> lines(s, "openending", r, "Data open ending berhasil di kirim"));
        s.route("api/visibility2", r -> lines(s, "visibility", r, "Data visibility berhasil di kirim"));
        s.route("api/expired", r -> lines(s, "expired", r, "Data expired berhasil di kirim"));
        s.route("api/oos2", r -> lines(s, "oos", r, "Data OOS berhasil di kirim"));
        s.route("api/averagesales", r -> lines(s, "averagesales", r, "Data average sales berhasil di kirim"));

        // OOS status labels of the principle.
        s.route("api/oos/ket/*", r -> value(where(s, "oos_ket", "id_principle", r.get("$0"))));

        // The multipart reports: photo[] files with parallel arrays, one row per send.
        s.route("api/po", r -> {
            keep(s, "po", r);
            return saved("Data PO berhasil di kirim", null);
        });
        s.route("api/salesprintout3", r -> {
            keep(s, "salesprintout", r);
            return saved("Data sales by print out berhasil di kirim", null);
        });

        // Legacy per-product stock posts (SAActivity "SA", SIActivity "SI", the stock tabs): one call per product.
        s.route("InsertOOS.php", r -> {
            keep(s, "stock_php", r);
            return ok();
        });
        // The sell-in/sell-out tab: one call per product with both quantities and their dates.
        s.route("insertSISO.php", r -> {
            keep(s, "siso", r);
            return ok();
        });
    }

    /** Stores each element of the JSON array body as a row of the table; answers with the number stored. */
    private static Object lines(BackendServer s, String table, BackendServer.Request r, String messages) {
        for (JsonElement e : r.json.getAsJsonArray()) s.table(table).add(e);
        return saved(messages, String.valueOf(r.json.getAsJsonArray().size()));
    }
}
