/*
 * Stand-in server endpoints for the signed-in account (see StubServer).
 */
package com.oblatix.stub;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(StubServer s) {
        s.route("GET", "/v3/users/info", r -> {
            com.google.gson.JsonObject fields = new com.google.gson.JsonObject();
            fields.add("userInfo", s.state.getAsJsonObject("account"));
            return s.ok(fields);
        });
    }
}
