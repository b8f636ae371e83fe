/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the outlet picker and the stock reports (JOBS.md D1 to D10, D21).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesStock {

    private RoutesStock() {
    }

    static void register(BackendServer s) {
    }
}
