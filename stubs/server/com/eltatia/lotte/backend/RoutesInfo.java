/*
 * Part of the backend stand-in (see BackendServer): the endpoints of information and team screens (JOBS.md area H).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesInfo {

    private RoutesInfo() {
    }

    static void register(BackendServer s) {
    }
}
