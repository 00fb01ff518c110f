/*
 * Stand-in server (not the real VIP, pay, run-permission and heartbeat services): the vip area's
 * endpoints, answered from the "vip" section of data.json (and the users and sessions of the
 * "account" section). RedirectToPay serves the pay page after checking its Sign the way
 * ActivityHttpHelper.getAllMsgSigner makes it; CarouselFigures lists the VIP instructions;
 * GetVipPayRecords pages the user's pay records; VipInsureSchedule serves the user's claim page.
 * GetRunPerm is a licence check: it refuses every user unless a test's own call puts a grant for
 * that user into vip.grants (empty on every load), and answers KickedOut when another device holds the user's session. ToolHeartbeat records each beat in vip.beats and answers from the user's grant
 * (none: status 6) or vip.heartStatus. DownScript serves a script's file (vip.scripts); vipad.apk and
 * weixin.apk are small files for the downloads.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class VipRoutes {
    private VipRoutes() {
    }

    static void register(StandInServer s) {
        final JsonObject d = s.section("vip");
        final JsonObject account = s.section("account");
        // Grants start empty whatever the data file holds: only a test's own call into the running server adds one.
        d.add("grants", new JsonObject());

        // The pay page: its script calls the app's VipPayJsCallAndroid bridge with the order of the button pressed.
        s.route("RedirectToPay", call -> {
            if (!signed(call)) {
                return "<html><head><meta charset=\"utf-8\"></head><body><p id=\"err\">签名错误</p></body></html>";
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>VIP</title></head><body>");
            html.append("<h3>开通VIP</h3>");
            synchronized (d) {
                for (JsonElement e : d.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    String orderNo = "VIP" + p.get("Id").getAsString() + "-" + call.q("userid");
                    String zfb = "{\"OrderInfo\":\"out_trade_no=" + orderNo + "&total_fee=" + p.get("Money").getAsString() + "\"}";
                    String wx = "{\"appid\":\"YOUR_WX_APP_ID\",\"partnerid\":\"1900000109\",\"prepayid\":\"wx" + orderNo
                            + "\",\"noncestr\":\"" + Long.toHexString(System.nanoTime()) + "\",\"timestamp\":\""
                            + System.currentTimeMillis() / 1000 + "\",\"package\":\"Sign=WXPay\",\"sign\":\"standin\"}";
                    html.append("<p>").append(p.get("Name").getAsString()).append(" ").append(p.get("Money").getAsString()).append("元 ")
                            .append("<button onclick='VipPayJsCallAndroid.pay(").append(js(zfb)).append(",").append(js(orderNo))
                            .append(")'>支付宝</button> ")
                            .append("<button onclick='VipPayJsCallAndroid.wxPay(").append(js(wx)).append(",").append(js(orderNo))
                            .append(")'>微信</button></p>");
                }
            }
            html.append("</body></html>");
            return html.toString();
        });

        // VIP instructions (ResultForListWrapper<VipInstructionInfo>).
        s.route("CarouselFigures", call -> {
            synchronized (d) {
                return StandInServer.result(1, "", d.getAsJsonArray("instructions").deepCopy());
            }
        });

        // The user's pay records, newest first (ResultForPageListWrapper<VipPayRecordsInfo>).
        s.route("GetVipPayRecords", call -> {
            JsonArray rows = new JsonArray();
            synchronized (d) {
                for (JsonElement e : d.getAsJsonArray("payRecords")) {
                    if (e.getAsJsonObject().get("UserID").getAsString().equals(call.q("userid"))) rows.add(e);
                }
            }
            return StandInServer.result(1, "", StandInServer.page(rows,
                    call.qInt("currentpage", 1), call.qInt("pagesize", 10)));
        });

        // The account-insurance progress page of the user named by UserID.
        s.route("VipInsureSchedule", call -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>账号保险进度</title></head><body>");
            html.append("<p id=\"user\">").append(call.qLong("userid", -1)).append("</p>");
            synchronized (d) {
                JsonObject claims = d.getAsJsonObject("insure");
                if (claims.has(call.q("userid"))) {
                    for (JsonElement e : claims.getAsJsonArray(call.q("userid"))) {
                        JsonObject c = e.getAsJsonObject();
                        html.append("<p>").append(c.get("GameName").getAsString()).append(" ")
                                .append(c.get("Status").getAsString()).append("</p>");
                    }
                } else {
                    html.append("<p>暂无申请</p>");
                }
            }
            return html.append("</body></html>").toString();
        });

        // Run permission (ResultWrapper<VipAdResultInfo>): refused unless vip.grants holds a grant for the user.
        s.route("GetRunPerm", call -> {
            synchronized (d) {
                String userId = call.q("userid");
                JsonObject answer = refusal(account, userId);
                JsonObject perm = answer.getAsJsonObject("RunPerm");
                perm.addProperty("BanRun", false);
                if (kickedOut(account, userId, call.q("sessionid"))) {
                    perm.addProperty("KickedOut", true);
                    answer.addProperty("Msg", "您的账号已在其他设备登录");
                } else {
                    JsonObject grant = grant(d, userId);
                    if (grant == null) {
                        perm.addProperty("BanRun", true);
                    } else {
                        for (String key : grant.keySet()) {
                            if (answer.has(key)) answer.add(key, grant.get(key));
                            else perm.add(key, grant.get(key));
                        }
                    }
                }
                answer.addProperty("HeartbeatInterval", d.get("heartbeatInterval").getAsInt());
                answer.add("AdInfos", d.getAsJsonArray("ads").deepCopy());
                return StandInServer.result(1, "", answer);
            }
        });

        // Script heartbeat (ResultWrapper<VipScriptHeartInfo>): recorded; a host listed in vip.failHosts gives no answer.
        s.route("ToolHeartbeat", call -> {
            synchronized (d) {
                String userId = call.q("userid");
                JsonObject beat = new JsonObject();
                beat.addProperty("UserID", userId);
                beat.addProperty("OnlyId", call.q("onlyid"));
                beat.addProperty("StartOrStop", call.q("startorstop"));
                beat.addProperty("Host", call.host);
                d.getAsJsonArray("beats").add(beat);
                for (JsonElement e : d.getAsJsonArray("failHosts")) {
                    if (e.getAsString().equals(call.host)) return null;
                }
                JsonObject refusal = refusal(account, userId);
                JsonObject info = new JsonObject();
                JsonObject status = d.getAsJsonObject("heartStatus");
                int st = status.has(userId) ? status.get(userId).getAsInt() : grant(d, userId) == null ? 6 : 1;
                info.addProperty("Status", st);
                info.addProperty("Msg", st == 6 ? refusal.get("Msg").getAsString() : "");
                info.add("BtnType", refusal.get("BtnType"));
                info.addProperty("IsShowMsg", false);
                return StandInServer.result(1, "", info);
            }
        });

        // The script file of the script whose OnlyID is asked (vip.scripts), for the script engine.
        s.route("DownScript", call -> {
            synchronized (d) {
                JsonObject scripts = d.getAsJsonObject("scripts");
                String onlyId = call.q("onlyid");
                return onlyId != null && scripts.has(onlyId)
                        ? scripts.get(onlyId).getAsString().getBytes(StandardCharsets.UTF_8) : null;
            }
        });

        // Small APKs: the ad's download and the WeChat installer. vip.apkDelayMs makes them slow to answer.
        StandInServer.Route apk = call -> {
            long delay = d.get("apkDelayMs").getAsLong();
            if (delay > 0) Thread.sleep(delay);
            byte[] file = new byte[d.get("apkSize").getAsInt()];
            for (int i = 0; i < file.length; i++) file[i] = (byte) i;
            return file;
        };
        s.route("vipad.apk", apk);
        s.route("weixin.apk", apk);
    }

    /** The refused answer for the user: 续费VIP (BtnType 2) for a VIP account, else 开通VIP. */
    private static JsonObject refusal(JsonObject account, String userId) {
        boolean vip = false;
        for (JsonElement e : account.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("UserID").getAsString().equals(userId)) vip = u.has("IsVip") && u.get("IsVip").getAsInt() == 1;
        }
        JsonObject answer = new JsonObject();
        answer.add("RunPerm", new JsonObject());
        answer.addProperty("PlayTime", 0);
        answer.addProperty("IsShowMsg", false);
        answer.addProperty("BtnType", vip ? 2 : 1);
        answer.addProperty("Msg", vip ? "您的VIP运行权限已用完，续费VIP后即可运行" : "此脚本为VIP专享，开通VIP后即可运行");
        return answer;
    }

    private static JsonObject grant(JsonObject d, String userId) {
        JsonObject grants = d.getAsJsonObject("grants");
        return userId != null && grants.has(userId) ? grants.getAsJsonObject(userId) : null;
    }

    /** Another device holds the user's session (it signed in after this one). */
    private static boolean kickedOut(JsonObject account, String userId, String sessionId) {
        JsonObject sessions = account.getAsJsonObject("sessions");
        return sessions != null && userId != null && sessions.has(userId)
                && !sessions.getAsJsonObject(userId).get("SessionId").getAsString().equals(sessionId);
    }

    /**
     * Sign = MD5(the signed query + R), as ActivityHttpHelper.getAllMsgSigner makes it: the query before
     * "&Sign=" is the request's own keys (all but Sign and R), sorted, each value URL-encoded.
     */
    static boolean signed(StandInServer.Call call) throws Exception {
        if (call.q("sign") == null || call.q("r") == null) return false;
        java.util.TreeMap<String, String> keys = new java.util.TreeMap<>(call.query);
        keys.remove("sign");
        keys.remove("r");
        StringBuilder params = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : keys.entrySet()) {
            if (params.length() > 0) params.append('&');
            params.append(e.getKey()).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        byte[] h = MessageDigest.getInstance("MD5").digest((params + call.q("r")).getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, h)).equals(call.q("sign"));
    }

    private static String js(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "&#39;") + "\"";
    }
}
