/*
 * Part of the backend stand-in (see BackendServer): the endpoints of check-in, check-out, outlets and documentation (JOBS.md area C).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesCheckin {

    private RoutesCheckin() {
    }

    static void register(BackendServer s) {
    }
}
