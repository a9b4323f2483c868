/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the bag order (vellaria) endpoints.
 */
package stubs.server;

final class BagEndpoints {
    private BagEndpoints() {
    }

    static void register(StubServer server) {
    }
}
