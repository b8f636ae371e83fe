/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the other outlet reports (JOBS.md D11 to D20).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesReports {

    private RoutesReports() {
    }

    static void register(BackendServer s) {
    }
}
