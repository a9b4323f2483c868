/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the start and account endpoints (login, sign-up, find account, settings, push token).
 */
package stubs.server;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(StubServer server) {
    }
}
