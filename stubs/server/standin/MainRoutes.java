/*
 * Stand-in server (not the real service): the main screen's endpoints, answered from the "main"
 * section of data.json: the version check (GetVersionV4) and the update APK it names (UpdateApk),
 * the Home close report (CloseSys), the ads (GetAdList, names chosen here: the code names no ad
 * address) and their images (AdImg), the installed-app upload (UploadApkList) and the statistics
 * reports (ShuJuMaiDian).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MainRoutes {
    /** A 16x16 blue PNG: every ad image. */
    private static final byte[] AD_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPwmnCTJMQwqmFUw/DVAACzB7MQETwoWwAAAABJRU5ErkJggg==");

    private MainRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject d = s.section("main");

        // The update entries for the caller's device type (FUpdate compulsory, OUpdate optional, ZUpdate).
        s.route("GetVersionV4", call -> {
            JsonObject versions = d.getAsJsonObject("versions");
            String device = call.q("devicetype");
            if (device == null || !versions.has(device)) {
                return StandInServer.result(0, "unknown device type", null);
            }
            return StandInServer.result(1, "", versions.get(device));
        });

        // The APK named by an update entry's Url: a zip of "apkSize" bytes; other names are not served.
        s.route("UpdateApk", call -> {
            for (java.util.Map.Entry<String, JsonElement> device : d.getAsJsonObject("versions").entrySet()) {
                for (java.util.Map.Entry<String, JsonElement> entry : device.getValue().getAsJsonObject().entrySet()) {
                    JsonElement url = entry.getValue().isJsonObject() ? entry.getValue().getAsJsonObject().get("Url") : null;
                    if (url != null && url.getAsString().endsWith("/" + call.name)) {
                        return apk(call.name, d.get("apkSize").getAsInt());
                    }
                }
            }
            return null;
        });

        // The Home close report: kept with the user and the page it names.
        s.route("CloseSys", call -> {
            if (call.q("modelid") == null) {
                return StandInServer.result(0, "no modelid", null);
            }
            JsonObject report = new JsonObject();
            report.addProperty("UserID", call.qLong("userid", -1));
            report.addProperty("UserName", call.q("username"));
            report.addProperty("ModelID", call.qInt("modelid", 0));
            synchronized (d) {
                d.getAsJsonArray("closeReports").add(report);
            }
            return StandInServer.result(1, "", null);
        });

        // The ads of one page ("page") and kind ("kind").
        s.route("GetAdList", call -> {
            int page = call.qInt("page", -1);
            int kind = call.qInt("kind", -1);
            JsonArray out = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("Page").getAsInt() == page && ad.get("Kind").getAsInt() == kind) {
                    JsonObject item = new JsonObject();
                    item.add("AdName", ad.get("AdName"));
                    item.add("AdImg", ad.get("AdImg"));
                    item.add("AdUrl", ad.get("AdUrl"));
                    out.add(item);
                }
            }
            return StandInServer.result(1, "", out);
        });

        s.route("AdImg", call -> AD_PNG);

        // The installed-app list (a JSON array in the body), kept by device.
        s.route("UploadApkList", call -> {
            JsonArray apps = JsonParser.parseString(call.body).getAsJsonArray();
            synchronized (d) {
                d.getAsJsonObject("apkLists").add(String.valueOf(call.q("imei")), apps);
            }
            return StandInServer.result(1, "", apps.size());
        });

        // Statistics: RJQD (start 1 / exit 0) and YHDL (login).
        s.route("ShuJuMaiDian", call -> {
            JsonObject event = new JsonObject();
            event.addProperty("Event", call.q("event"));
            event.addProperty("Status", call.qInt("status", 0));
            event.addProperty("UserID", call.qLong("userid", -1));
            synchronized (d) {
                d.getAsJsonArray("events").add(event);
            }
            return StandInServer.result(1, "", null);
        });
    }

    /** A small APK-shaped file: a zip whose one entry holds size bytes that do not compress. */
    private static byte[] apk(String name, int size) throws Exception {
        byte[] content = new byte[size];
        new Random(name.hashCode()).nextBytes(content);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
