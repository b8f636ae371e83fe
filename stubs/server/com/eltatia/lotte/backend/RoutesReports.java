/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the outlet picker and the stock and sales reports (JOBS.md area D).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesReports {

    private RoutesReports() {
    }

    static void register(BackendServer s) {
    }
}
