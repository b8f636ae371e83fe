/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the main screen, home dashboard, menus and profile (JOBS.md area B) and registration (A6).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesMain {

    private RoutesMain() {
    }

    static void register(BackendServer s) {
    }
}
