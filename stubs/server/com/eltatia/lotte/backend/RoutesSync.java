/*
 * Part of the backend stand-in (see BackendServer): the endpoints of master-data sync (JOBS.md area G).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoutesSync {

    /** Rows per sync batch; the app asks again from its local count until it has them all. */
    static final int PAGE = 500;

    private RoutesSync() {
    }

    static void register(BackendServer s) {
        // Areas, of the province named by prov (SycnActivity sends the user's province) or all when none is sent.
        s.route("GetArea.php", r -> {
            String prov = r.get("prov");
            JsonObject province = find(s.table("provinces"), "propinsi", prov);
            boolean all = prov == null || prov.isEmpty();
            return list("barcode", where(s, "areas", "idPropinsi", all ? null : province == null ? "-" : str(province, "idPropinsi")));
        });

        // Server-side counts that SycnActivity compares with its local tables: outlets, kecamatan and kelurahan of
        // the area prov, products of the principle bar_daf3545.
        s.route("GetSycnAll2.php", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("outlet", where(s, "outlets", "idArea", area(r)).size());
            answer.addProperty("product", where(s, "products", "id_principle", r.get("bar_daf3545")).size());
            answer.addProperty("kec", where(s, "kecamatan", "id_area", area(r)).size());
            answer.addProperty("kel", where(s, "kelurahan", "id_area", area(r)).size());
            return answer;
        });

        // The area's outlets from offset bar_daf3545; "area" carries the area id, which the app stores and counts by.
        s.route("GetOutletAll2.php", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(where(s, "outlets", "idArea", area(r)), r.get("bar_daf3545"))) {
                JsonObject o = e.getAsJsonObject(), row = new JsonObject();
                row.add("idOutlet", o.get("idOutlet"));
                row.add("nama", o.get("nama"));
                row.add("area", o.get("idArea"));
                rows.add(row);
            }
            return list("product", rows);
        });

        s.route("GetSycnKecamatan.php", r -> list("product", page(where(s, "kecamatan", "id_area", area(r)), r.get("bar_daf3545"))));
        s.route("GetSycnKelurahan.php", r -> list("product", page(where(s, "kelurahan", "id_area", area(r)), r.get("bar_daf3545"))));

        // The principle's products from offset limit, with the master lists that come along with them and what is left
        // to deliver of those products' orders.
        s.route("GetProductAll.php", r -> {
            JsonArray products = page(where(s, "products", "id_principle", r.get("bar_daf3545")), r.get("limit"));
            JsonObject answer = list("product", products);
            answer.add("tracking_orders", remaining(s, products));
            answer.add("brand", where(s, "brands", null, null));
            answer.add("kategori", where(s, "kategori", null, null));
            for (String key : new String[]{"complain_type", "posm_Status", "activation_program", "activation_periode",
                    "posm_type", "oos_reason", "survey_tokped_reason"}) {
                answer.add(key, where(s, key, null, null));
            }
            return answer;
        });
    }

    /** The area id that the sync calls send as prov ("" before one is picked, which matches no row). */
    private static String area(BackendServer.Request r) {
        return r.get("prov") == null ? "" : r.get("prov");
    }

    /** Per product that has some left: the quantities of the POs kept (api/po) less the orders of the tracking orders kept. */
    private static JsonArray remaining(BackendServer s, JsonArray products) {
        java.util.Map<String, Integer> left = new java.util.HashMap<>();
        for (JsonElement e : s.table("po")) {
            JsonArray ids = e.getAsJsonObject().getAsJsonArray("id_product[]"), qty = e.getAsJsonObject().getAsJsonArray("quantity[]");
            for (int i = 0; i < ids.size(); i++) left.merge(ids.get(i).getAsString(), Integer.parseInt(qty.get(i).getAsString()), Integer::sum);
        }
        for (JsonElement e : s.table("tracking_orders")) {
            left.computeIfPresent(str(e.getAsJsonObject(), "product"), (k, n) -> n - Integer.parseInt(str(e.getAsJsonObject(), "orders")));
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : products) {
            Integer n = left.get(str(e.getAsJsonObject(), "idProduk"));
            if (n == null || n <= 0) continue;
            JsonObject row = new JsonObject();
            row.add("id_product", e.getAsJsonObject().get("idProduk"));
            row.add("nama", e.getAsJsonObject().get("nama"));
            row.addProperty("jumlah", n);
            rows.add(row);
        }
        return rows;
    }

    private static JsonArray page(JsonArray rows, String offset) {
        int from = offset == null || offset.isEmpty() ? 0 : Integer.parseInt(offset);
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && i < from + PAGE; i++) out.add(rows.get(i));
        return out;
    }
}
