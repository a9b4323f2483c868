/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the main screen endpoints (home, more tab, search, notices, analytics).
 */
package stubs.server;

final class MainEndpoints {
    private MainEndpoints() {
    }

    static void register(StubServer server) {
    }
}
