/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the location, address, region guide and inquiry endpoints.
 */
package stubs.server;

final class PlaceEndpoints {
    private PlaceEndpoints() {
    }

    static void register(StubServer server) {
    }
}
