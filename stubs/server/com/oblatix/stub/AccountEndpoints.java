/*
 * Stand-in server endpoints for the signed-in account (see StubServer): its info, the verify
 * codes it sends (printed, kept in state "verifyCodes" and the only ones it accepts), changing
 * its phone or email, and deleting it.
 */
package com.oblatix.stub;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    static void register(StubServer s) {
        s.route("GET", "/v3/users/info", r -> {
            if (!s.state.has("account")) {
                return s.fail(101013, "no account found");
            }
            JsonObject fields = new JsonObject();
            fields.add("userInfo", s.state.getAsJsonObject("account"));
            return s.ok(fields);
        });
        s.route("POST", "/v3/users/verifycode", r -> {
            String biz = r.param("bizType");
            String target = target(s, r.param("phoneOrEmail"), biz);
            if (target.isEmpty()) {
                return s.fail(101013, "no account found");
            }
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            codes(s).addProperty(biz + "|" + target, code);
            System.out.println("[stub] verify code " + code + " for " + biz + " sent to " + target);
            return s.ok(null);
        });
        s.route("POST", "/v3/users/verifycode/check", r -> {
            int result = check(s, r.param("bizType"), r.param("phoneOrEmail"), r.param("checkCode"));
            return result == 0 ? s.ok(null) : s.fail(result, "verify code check failed");
        });
        s.route("PUT", "/v3/users/(phone|email)", r -> {
            String field = r.groups.get(0);
            String address = r.param(field);
            String newBiz = "phone".equals(field) ? "UPDATE_VALIDATE_NEW_PHONE" : "UPDATE_VALIDATE_NEW_EMAIL";
            int result = check(s, r.param("oldBizType"), "", r.param("oldCheckcode"));
            if (result == 0) {
                result = check(s, newBiz, address, r.param("verifyCode"));
            }
            if (result != 0) {
                return s.fail(result, "verify code check failed");
            }
            codes(s).remove(r.param("oldBizType") + "|" + target(s, "", r.param("oldBizType")));
            codes(s).remove(newBiz + "|" + address);
            JsonObject account = s.state.getAsJsonObject("account");
            account.addProperty(field, address);
            account.addProperty("phone".equals(field) ? "confusedPhone" : "confusedEmail", confuse(address));
            return s.ok(null);
        });
        s.route("DELETE", "/v3/users", r -> {
            int result = check(s, "USER_DELETE", "", r.param("verifyCode"));
            if (result != 0) {
                return s.fail(result, "verify code check failed");
            }
            s.state.remove("account");
            s.state.remove("verifyCodes");
            return s.ok(null);
        });
    }

    /** 0 when the code is the one sent for the business type to the address, else the error code. */
    private static int check(StubServer s, String biz, String address, String code) {
        String target = target(s, address, biz);
        if (!codes(s).has(biz + "|" + target)) {
            return 101012;
        }
        return codes(s).get(biz + "|" + target).getAsString().equals(code) ? 0 : 101011;
    }

    /** The address given, else the account's own: its phone, or its email where the type names it or no phone is bound. */
    private static String target(StubServer s, String address, String biz) {
        if (address != null && !address.isEmpty()) {
            return address;
        }
        JsonObject account = s.state.getAsJsonObject("account");
        if (account == null || biz == null) {
            return "";
        }
        String phone = account.has("phone") ? account.get("phone").getAsString() : "";
        String email = account.has("email") ? account.get("email").getAsString() : "";
        if (biz.equals("UPDATE_VALIDATE_OLD_EMAIL") || biz.equals("USER_DELETE") && phone.isEmpty()) {
            return email;
        }
        return biz.equals("UPDATE_VALIDATE_OLD_PHONE") || biz.equals("USER_DELETE") ? phone : "";
    }

    private static JsonObject codes(StubServer s) {
        if (!s.state.has("verifyCodes")) {
            s.state.add("verifyCodes", new JsonObject());
        }
        return s.state.getAsJsonObject("verifyCodes");
    }

    /** The masked form shown to the user: the middle of a phone number, the name of an email. */
    private static String confuse(String address) {
        int at = address.indexOf('@');
        if (at > 0) {
            return address.charAt(0) + "***" + address.substring(at);
        }
        return address.length() > 7 ? address.substring(0, 3) + "****" + address.substring(address.length() - 4) : address;
    }
}
