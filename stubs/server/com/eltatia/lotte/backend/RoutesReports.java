/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the other outlet reports (JOBS.md D11 to D20).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoutesReports {

    private RoutesReports() {
    }

    static void register(BackendServer s) {
        // The PHP reports: each call is kept as one row of its table.
        String[][] reports = {{"InsertSampling.php", "sampling"}, {"InsertSurveyHarga.php", "survey_harga"},
                {"InsertCompetitorActivity.php", "competitor_activity"}, {"InsertFaceShare.php", "face_share"},
                {"InsertPromotionActivity.php", "promotion_activity"}, {"InsertTrackingOrders.php", "tracking_orders"}};
        for (String[] report : reports) {
            s.route(report[0], r -> {
                keep(s, report[1], r);
                return ok();
            });
        }

        // The REST photo reports (multipart; the photos are kept under target/uploads).
        s.route("api/activation", r -> {
            keep(s, "activation", r);
            return saved("Data activation berhasil disimpan.", String.valueOf(r.files.size()));
        });
        s.route("api/posm", r -> {
            keep(s, "posm", r);
            return saved("Data POSM berhasil disimpan.", String.valueOf(r.files.size()));
        });

        // The products listed at outlet bar_daf3545 (of principle id_principle), in the keys ManageOutletActivity reads.
        s.route("GetProductByOutlet.php", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : where(s, "product_by_outlet", "id_outlet", r.get("bar_daf3545"))) {
                JsonObject p = find(s.table("products"), "idProduk", str(e.getAsJsonObject(), "id_product"));
                if (p == null || !p.get("id_principle").getAsString().equals(r.get("id_principle"))) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"idProduk", "nama", "category", "id_kateogri", "kode"}) row.add(key, p.get(key));
                row.add("id_brand", p.get("idBrand"));
                rows.add(row);
            }
            return list("product", rows);
        });

        // The outlet's new listing: the products idb_5436[] replace those of outlet nama_654 for principle id_principle.
        s.route("InsertProductByOutlet.php", r -> {
            String outlet = r.get("nama_654");
            JsonArray listing = s.table("product_by_outlet");
            for (int i = listing.size() - 1; i >= 0; i--) {
                JsonObject row = listing.get(i).getAsJsonObject();
                JsonObject p = find(s.table("products"), "idProduk", str(row, "id_product"));
                if (outlet.equals(str(row, "id_outlet")) && p != null && str(p, "id_principle").equals(r.get("id_principle"))) {
                    listing.remove(i);
                }
            }
            for (String product : r.params.getOrDefault("idb_5436[]", java.util.Collections.emptyList())) {
                JsonObject row = new JsonObject();
                row.addProperty("id_outlet", outlet);
                row.addProperty("id_product", product);
                row.addProperty("id_user", r.get("id_user"));
                listing.add(row);
            }
            return ok();
        });
    }
}
