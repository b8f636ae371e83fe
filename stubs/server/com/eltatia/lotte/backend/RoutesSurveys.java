/*
 * Part of the backend stand-in (see BackendServer): the endpoints of surveys and promo compliance (JOBS.md area E).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RoutesSurveys {

    private RoutesSurveys() {
    }

    static void register(BackendServer s) {
        // Survey masters: vending-machine operators and machine types, the Nivea pickers, the rekap stock doors.
        s.route("api/survey/opreator", r -> value(where(s, "survey_operators", null, null)));
        s.route("api/survey/type", r -> value(where(s, "survey_machine_types", null, null)));
        s.route("api/nivea/master", r -> value(grouped(s, "nivea_master", "kategori", "nivea_payment", "nivea_posm_display",
                "nivea_vanue", "nivea_reason", "nivea_posm_terpasang", "nivea_posm_not_display")));
        s.route("api/survey/kerapitulasi", r -> value(grouped(s, "rekap_pintu", "jenis", "pintu_masuk", "pintu_keluar")));

        // Survey forms sent through the api: each is kept as sent (multipart fields and photo, or the JSON body).
        s.route("api/survey/posm", r -> inserted(s, "survey_posm", r, "Survey POSM berhasil di kirim"));
        s.route("api/survey/vending/mechine", r -> inserted(s, "survey_vending", r, "Survey vending mesin berhasil di kirim"));
        s.route("api/survey/weekdays", r -> inserted(s, "survey_weekdays", r, "Survey weekdays berhasil di kirim"));
        s.route("api/survey/weekend", r -> inserted(s, "survey_weekend", r, "Survey weekend berhasil di kirim"));
        s.route("api/survey/rekapstock", r -> inserted(s, "survey_rekapstock", r, "Survey rekap stock berhasil di kirim"));
        s.route("api/promocompliance2", r -> inserted(s, "promo_compliance", r, "Promo compliance berhasil di kirim"));

        // Outlet survey (SurveyNewActivity): the principle's products, pick-up sources and display types; the survey.
        s.route("GetProduct.php", r -> list("product", where(s, "products", "id_principle", r.get("bar_daf3545"))));
        s.route("GetSurveyPengambilan.php", r -> list("product", where(s, "survey_pengambilan", "id_principle", r.get("bar_daf3545"))));
        s.route("GetSurveyDisplay.php", r -> list("product", where(s, "survey_display", "id_principle", r.get("bar_daf3545"))));
        s.route("InsertSurvey.php", r -> {
            keep(s, "surveys", r);
            return ok();
        });

        // New-outlet survey (SurveyActivity1/3): provinces, the principle's survey brands, the accounts; the survey.
        s.route("GetPropinsi.php", r -> list("barcode", where(s, "provinces", null, null)));
        s.route("getBrandSurvey.php", r -> list("data", where(s, "survey_brands", "id_principle", r.get("bar_daf3545"))));
        s.route("getAccountSurvey.php", r -> list("data", where(s, "accounts", null, null)));
        s.route("InsertSurveyOutlet.php", r -> {
            keep(s, "survey_outlets", r);
            return ok();
        });
    }

    private static JsonObject inserted(BackendServer s, String table, BackendServer.Request r, String messages) {
        keep(s, table, r);
        return saved(messages, String.valueOf(s.table(table).size()));
    }

    /** The rows of a table split by the column key into lists named by its values: {value1: [...], ...}. */
    private static JsonObject grouped(BackendServer s, String table, String key, String... values) {
        JsonObject groups = new JsonObject();
        for (String name : values) groups.add(name, new JsonArray());
        for (JsonElement row : s.table(table)) {
            JsonArray group = groups.getAsJsonArray(str(row.getAsJsonObject(), key));
            if (group != null) group.add(row.deepCopy());
        }
        return groups;
    }
}
