/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the offline queue senders (JOBS.md area F).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesOffline {

    private RoutesOffline() {
    }

    static void register(BackendServer s) {
    }
}
