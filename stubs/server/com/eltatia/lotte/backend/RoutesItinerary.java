/*
 * Part of the backend stand-in (see BackendServer): the endpoints of itinerary, periods, maps and work history (JOBS.md area I).
 */
package com.eltatia.lotte.backend;

import static com.eltatia.lotte.backend.Routes.*;

final class RoutesItinerary {

    private RoutesItinerary() {
    }

    static void register(BackendServer s) {
    }
}
