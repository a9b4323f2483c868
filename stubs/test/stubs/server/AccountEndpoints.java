/*
 * Part of the stand-in for the app's HTTP API server (see StubServer): the start and account endpoints (login, sign-up, find account, push settings, account edit, withdrawal).
 * Accounts are rows of the table "user" (idx, email, name, phoneNumber, snsType, snsId, password as
 * sha256 hex, isSeller, isSellerRequest, regDate, isReceive); the signed-in user is the one named
 * by the userIdx header. The dong and product lists are PlaceEndpoints'.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(StubServer server) {
        server.on("login_email.php", (req, s) -> {
            Map<String, Object> user = find(s, "email", req.get("email"), "email");
            if (user == null) return new StubServer.Reply(2, "가입되지 않은 이메일입니다.", null);
            if (!Objects.equals(user.get("password"), req.get("password"))) {
                return new StubServer.Reply(1, "비밀번호가 일치하지 않습니다.", null);
            }
            return new StubServer.Reply(0, "success", userData(user));
        });
        server.on("login_sns.php", (req, s) -> {
            Map<String, Object> user = find(s, "snsId", req.get("snsId"), req.get("snsType"));
            if (user == null) return new StubServer.Reply(14, "가입되지 않은 계정입니다.", null);
            return new StubServer.Reply(0, "success", userData(user));
        });
        server.on("check_email_duplicate.php", (req, s) -> {
            for (Map<String, Object> user : s.table("user")) {
                if (Objects.equals(user.get("email"), req.get("email"))) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("snsType", user.get("snsType"));
                    return new StubServer.Reply(1, "이미 가입된 이메일입니다.", data);
                }
            }
            return new StubServer.Reply(0, "success", null);
        });
        server.on("account_regist_email.php", (req, s) -> register(s, req, "email"));
        server.on("account_regist_sns.php", (req, s) -> register(s, req, req.get("snsType")));
        server.on("account_find_id.php", (req, s) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> user : s.table("user")) {
                if (Objects.equals(user.get("phoneNumber"), req.get("phoneNumber"))
                        && Objects.equals(user.get("name"), req.get("name"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", user.get("email"));
                    row.put("snsType", user.get("snsType"));
                    row.put("regDate", user.get("regDate"));
                    list.add(row);
                }
            }
            if (list.isEmpty()) return new StubServer.Reply(1, "일치하는 회원 정보가 없습니다.", null);
            Map<String, Object> data = new HashMap<>();
            data.put("list", list);
            return new StubServer.Reply(0, "success", data);
        });
        server.on("account_find_pw.php", (req, s) -> {
            Map<String, Object> user = find(s, "email", req.get("email"), "email");
            if (user == null || !Objects.equals(user.get("phoneNumber"), req.get("phoneNumber"))) {
                return new StubServer.Reply(1, "일치하는 회원 정보가 없습니다.", null);
            }
            return new StubServer.Reply(0, "success", null);
        });
        server.on("account_push_status.php", (req, s) -> {
            Map<String, Object> user = signedIn(s, req);
            if (user == null) return new StubServer.Reply(2, "로그인이 필요합니다.", null);
            Map<String, Object> data = new HashMap<>();
            data.put("isReceive", "N".equals(user.get("isReceive")) ? "N" : "Y");
            return new StubServer.Reply(0, "success", data);
        });
        server.on("account_push_update.php", (req, s) -> {
            Map<String, Object> user = find(s, "idx", req.get("userIdx"), null);
            if (user == null) return new StubServer.Reply(2, "로그인이 필요합니다.", null);
            user.put("isReceive", "true".equals(req.get("isReceive")) ? "Y" : "N");
            return new StubServer.Reply(0, "success", null);
        });
        server.on("logout.php", (req, s) -> new StubServer.Reply(0, "success", null));
        server.on("account_modify.php", (req, s) -> {
            Map<String, Object> user = find(s, "idx", req.get("userIdx"), null);
            if (user == null) return new StubServer.Reply(2, "로그인이 필요합니다.", null);
            if (req.get("name") == null || req.get("name").trim().isEmpty()) {
                return new StubServer.Reply(1, "이름을 입력해 주세요.", null);
            }
            user.put("name", req.get("name"));
            user.put("phoneNumber", req.get("phoneNumber"));
            if (req.get("password") != null) user.put("password", req.get("password"));
            return new StubServer.Reply(0, "success", userData(user));
        });
        server.on("account_delete.php", (req, s) -> {
            Map<String, Object> user = find(s, "idx", req.get("userIdx"), null);
            if (user == null) return new StubServer.Reply(2, "로그인이 필요합니다.", null);
            s.table("user").remove(user);
            return new StubServer.Reply(0, "success", null);
        });
    }

    private static StubServer.Reply register(StubServer s, StubServer.Request req, String snsType) {
        for (Map<String, Object> user : s.table("user")) {
            if (Objects.equals(user.get("email"), req.get("email"))) return new StubServer.Reply(1, "이미 가입된 이메일입니다.", null);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("idx", s.nextIdx("user"));
        user.put("email", req.get("email"));
        user.put("name", req.get("name"));
        user.put("phoneNumber", req.get("phoneNumber"));
        user.put("snsType", snsType);
        if (req.get("snsId") != null) user.put("snsId", req.get("snsId"));
        if (req.get("password") != null) user.put("password", req.get("password"));
        user.put("isSeller", "N");
        user.put("isSellerRequest", "N");
        user.put("regDate", java.time.LocalDate.now().toString());
        s.table("user").add(user);
        return new StubServer.Reply(0, "success", userData(user));
    }

    /** The account whose field equals value (and of the given snsType unless null). */
    private static Map<String, Object> find(StubServer s, String field, String value, String snsType) {
        for (Map<String, Object> user : s.table("user")) {
            if (value != null && value.equals(String.valueOf(user.get(field)))
                    && (snsType == null || snsType.equals(user.get("snsType")))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> signedIn(StubServer s, StubServer.Request req) {
        return find(s, "idx", req.headers.get("useridx"), null);
    }

    /** The user object the app reads: every field but the password and the push token. */
    private static Map<String, Object> userData(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.remove("password");
        data.remove("pushToken");
        return data;
    }
}
