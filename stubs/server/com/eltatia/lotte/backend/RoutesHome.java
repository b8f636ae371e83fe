/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the home dashboard, missions, menu dialogs and the merchant survey (JOBS.md B2, B3, B4, B9).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesHome {

    private RoutesHome() {
    }

    static void register(BackendServer s) {
    }
}
