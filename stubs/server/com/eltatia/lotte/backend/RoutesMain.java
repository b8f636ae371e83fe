/*
 * Part of the backend stand-in (see BackendServer): the endpoints of registration, the main screen, settings, profile and ranking (JOBS.md A6, B1, B5-B8, B10).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesMain {

    private RoutesMain() {
    }

    static void register(BackendServer s) {
    }
}
