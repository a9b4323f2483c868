/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the collection request endpoints (request, history, payment).
 */
package stubs.server;

final class CollectEndpoints {
    private CollectEndpoints() {
    }

    static void register(StubServer server) {
    }
}
