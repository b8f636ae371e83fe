/*
 * Part of the backend stand-in (see BackendServer): the endpoints of master-data sync (JOBS.md area G).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesSync {

    private RoutesSync() {
    }

    static void register(BackendServer s) {
    }
}
