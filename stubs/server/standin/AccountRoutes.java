/*
 * Stand-in server (not the real sign-in and account service): the account area's endpoints,
 * answered from the "account" section of data.json. LoginV1/MutualKick/RegisterV1 check users by
 * name and the MD5 of their password and keep one session per user (a second device sees
 * ReturnType 1); Register serves a plain register page; MyFavoriteListV5, GetNoticeMsg and
 * GetMsgBoxV4 page each user's items.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        final JsonObject d = s.section("account");

        // Account login: Data.ReturnType 1 with DeviceList when the user's session belongs to another device.
        s.route("LoginV1", call -> {
            synchronized (d) {
                JsonObject user = user(d, call.q("username"));
                if (user == null) return StandInServer.result(0, "账号不存在", null);
                // The app sends the MD5 of the typed password, or a stored 30+ char value unhashed: compare as is.
                String pwd = call.q("password");
                if (pwd == null || !pwd.equalsIgnoreCase(user.get("PassWordMd5").getAsString())) {
                    return StandInServer.result(0, "密码错误", null);
                }
                JsonObject session = sessions(d).getAsJsonObject(user.get("UserID").getAsString());
                if (session != null && !session.get("DeviceCode").getAsString().equals(call.q("devicecode"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("ReturnType", 1);
                    JsonObject info = new JsonObject();
                    info.add("UserID", user.get("UserID"));
                    info.add("UserName", user.get("UserName"));
                    data.add("UserInfo", info);
                    JsonArray devices = new JsonArray();
                    JsonObject device = new JsonObject();
                    device.add("SessionId", session.get("SessionId"));
                    device.add("DeviceModel", session.get("DeviceModel"));
                    devices.add(device);
                    data.add("DeviceList", devices);
                    return StandInServer.result(1, "账号已在其他设备登录", data);
                }
                return StandInServer.result(1, "登录成功", signIn(d, user, call));
            }
        });

        // Kicks the device whose session id is given and signs this device in.
        s.route("MutualKick", call -> {
            synchronized (d) {
                JsonObject user = null;
                for (JsonElement e : d.getAsJsonArray("users")) {
                    if (e.getAsJsonObject().get("UserID").getAsString().equals(call.q("userid"))) {
                        user = e.getAsJsonObject();
                    }
                }
                if (user == null) return StandInServer.result(0, "账号不存在", null);
                JsonObject session = sessions(d).getAsJsonObject(user.get("UserID").getAsString());
                if (session == null || !session.get("SessionId").getAsString().equals(call.q("sessionid"))) {
                    return StandInServer.result(0, "登录已失效，请重新登录", null);
                }
                return StandInServer.result(1, "登录成功", signIn(d, user, call));
            }
        });

        // The register page that LoginRegisterWebActivity shows; its script calls RegisterV1, then the app's bridge.
        s.route("Register", call -> "<html><head><meta charset=\"utf-8\"><title>注册</title></head><body>"
                + "<h3>注册账号</h3>"
                + "<input id=\"n\" placeholder=\"账号\"><br><input id=\"p\" type=\"password\" placeholder=\"密码\"><br>"
                + "<button onclick=\"reg()\">注册</button><p id=\"m\"></p>"
                + "<script>function reg(){var n=document.getElementById('n').value,p=document.getElementById('p').value;"
                + "var x=new XMLHttpRequest();x.open('GET','/api/RegisterV1?devicecode=" + enc(call.q("devicecode"))
                + "&username='+encodeURIComponent(n)+'&password='+encodeURIComponent(p));"
                + "x.onload=function(){var r=JSON.parse(x.responseText);if(r.Code==1){"
                + "LoginRegisterJsCallAndroid.registerSuccess(n,p,x.responseText);}else{"
                + "document.getElementById('m').innerText=r.Msg;}};x.send();}</script></body></html>");

        // Creates a user (password as typed, kept as its MD5) and signs the registering device in.
        s.route("RegisterV1", call -> {
            synchronized (d) {
                String name = call.q("username");
                String pwd = call.q("password");
                if (name == null || name.isEmpty() || pwd == null || pwd.isEmpty()) {
                    return StandInServer.result(0, "账号和密码不能为空", null);
                }
                if (user(d, name) != null) return StandInServer.result(0, "账号已存在", null);
                long id = 1000;
                for (JsonElement e : d.getAsJsonArray("users")) {
                    id = Math.max(id, e.getAsJsonObject().get("UserID").getAsLong());
                }
                JsonObject user = new JsonObject();
                user.addProperty("UserID", id + 1);
                user.addProperty("UserName", name);
                user.addProperty("PassWordMd5", md5(pwd));
                user.addProperty("NickName", name);
                user.addProperty("IsNew", 1);
                d.getAsJsonArray("users").add(user);
                return StandInServer.result(1, "注册成功", signIn(d, user, call));
            }
        });

        // The user's favourite scripts, a page at a time (ResultForPageWrapper<TwitterInfo[]>).
        s.route("MyFavoriteListV5", call -> StandInServer.result(1, "",
                StandInServer.page(items(d, "favorites", call.q("userid")),
                        call.qInt("currentpage", 1), call.qInt("pagesize", 10))));

        // Notices (ResultForPageListWrapper<MessageNotificationInfo>): a claim's result travels as JSON in Content.
        s.route("GetNoticeMsg", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : items(d, "notices", call.q("userid"))) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                if (n.has("Check")) n.addProperty("Content", StandInServer.GSON.toJson(n.remove("Check")));
                rows.add(n);
            }
            return StandInServer.result(1, "", StandInServer.page(rows,
                    call.qInt("currentpage", 1), call.qInt("pagesize", 10)));
        });

        // Comments on the user's posts (ResultWrapper<MyMsgBoxResultInfo>), 10 a page.
        s.route("GetMsgBoxV4", call -> StandInServer.result(1, "",
                StandInServer.page(items(d, "comments", call.q("userid")), call.qInt("currentpage", 1), 10)));
    }

    private static JsonObject user(JsonObject d, String name) {
        if (name == null || name.isEmpty()) return null;
        for (JsonElement e : d.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("UserName").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject sessions(JsonObject d) {
        if (!d.has("sessions")) d.add("sessions", new JsonObject());
        return d.getAsJsonObject("sessions");
    }

    /** Gives the calling device a new session for the user and answers its LoginResultV1Info. */
    private static JsonObject signIn(JsonObject d, JsonObject user, StandInServer.Call call) {
        JsonObject session = new JsonObject();
        session.addProperty("SessionId", "S" + user.get("UserID").getAsString() + "-" + System.nanoTime());
        session.addProperty("DeviceCode", String.valueOf(call.q("devicecode")));
        session.addProperty("DeviceModel", String.valueOf(call.q("devicemodel")));
        sessions(d).add(user.get("UserID").getAsString(), session);
        JsonObject info = user.deepCopy();
        info.remove("PassWordMd5");
        info.add("UserSessionId", session.get("SessionId"));
        JsonObject data = new JsonObject();
        data.addProperty("ReturnType", 0);
        data.add("UserInfo", info);
        return data;
    }

    private static JsonArray items(JsonObject d, String kind, String userId) {
        JsonObject byUser = d.getAsJsonObject(kind);
        return byUser != null && userId != null && byUser.has(userId) ? byUser.getAsJsonArray(userId) : new JsonArray();
    }

    private static String enc(String v) {
        return v == null ? "" : java.net.URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    static String md5(String s) throws Exception {
        byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, h));
    }
}
