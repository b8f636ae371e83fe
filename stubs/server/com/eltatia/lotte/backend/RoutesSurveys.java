/*
 * Part of the backend stand-in (see BackendServer): the endpoints of surveys and promo compliance (JOBS.md area E).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesSurveys {

    private RoutesSurveys() {
    }

    static void register(BackendServer s) {
    }
}
