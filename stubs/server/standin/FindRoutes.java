/*
 * Stand-in server (not the real service): the find area's endpoints, answered from the "find"
 * section of data.json: the tool presets (GetPreSetList, success code 0 as PreparaLoadManager
 * checks it), the tool icons (ToolIco), the channel builds and tool plug-ins named by the presets
 * (ChannelApk, ToolApk: small files), a script post (GetTwitterContent), the scripts made for a
 * user (GetMakedList) and the topic list (GetTopicList). The code names no address for the last
 * three: the names are chosen here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

final class FindRoutes {
    /** A 16x16 green PNG: every tool icon. */
    private static final byte[] ICON_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOou6xIEmIY1TCqYfhqAAARSXIQj6w1kQAAAABJRU5ErkJggg==");

    private FindRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject d = s.section("find");

        // The presets: the same for every caller that sends the base request fields.
        s.route("GetPreSetList", call -> {
            if (call.q("devicetype") == null) {
                return StandInServer.result(1, "no device type", null);
            }
            return StandInServer.result(0, "", d.get("presets"));
        });

        s.route("ToolIco", call -> call.name.endsWith(".png") ? ICON_PNG : null);

        // A file whose address the presets name (a channel build's AppUrl, a tool's ToolUrl or the
        // root tool); while "holdDownloads" is true the answer waits (a slow network, up to 10 s).
        StandInServer.Route file = call -> {
            if (!namedByPresets(d, call.path)) {
                return null;
            }
            for (int i = 0; i < 500 && d.get("holdDownloads").getAsBoolean(); i++) {
                Thread.sleep(20);
            }
            return fileBytes(call.path, d.get("fileSize").getAsInt());
        };
        s.route("ChannelApk", file);
        s.route("ToolApk", file);

        // One post by its id ("twitterid").
        s.route("GetTwitterContent", call -> {
            long id = call.qLong("twitterid", -1);
            for (JsonElement e : d.getAsJsonArray("twitters")) {
                if (e.getAsJsonObject().get("TwitterID").getAsLong() == id) {
                    return StandInServer.result(1, "", e);
                }
            }
            return StandInServer.result(0, "动态不存在", null);
        });

        // The posts of scripts made for the caller ("userid").
        s.route("GetMakedList", call -> {
            long user = call.qLong("userid", -1);
            if (user <= 0) {
                return StandInServer.result(0, "请先登录", null);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("twitters")) {
                if (e.getAsJsonObject().get("MakedFor").getAsLong() == user) {
                    out.add(e);
                }
            }
            return StandInServer.result(1, "", out);
        });

        s.route("GetTopicList", call -> StandInServer.result(1, "", d.getAsJsonObject("topics").get("list")));
    }

    private static boolean namedByPresets(JsonObject d, String path) {
        JsonObject presets = d.getAsJsonObject("presets");
        if (endsWith(presets.getAsJsonObject("RootInfo").get("AppUrl"), path)) {
            return true;
        }
        for (java.util.Map.Entry<String, JsonElement> tool : presets.getAsJsonObject("rdata").entrySet()) {
            JsonObject t = tool.getValue().getAsJsonObject();
            if (endsWith(t.get("ToolUrl"), path)) {
                return true;
            }
            for (JsonElement channel : t.getAsJsonArray("ChannelInfo")) {
                if (endsWith(channel.getAsJsonObject().get("AppUrl"), path)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean endsWith(JsonElement url, String path) {
        return url != null && !url.isJsonNull() && !url.getAsString().isEmpty() && url.getAsString().endsWith(path);
    }

    /** size bytes that depend on the path, so two files differ. */
    private static byte[] fileBytes(String path, int size) {
        byte[] out = new byte[size];
        int seed = path.hashCode();
        for (int i = 0; i < size; i++) {
            seed = seed * 1103515245 + 12345;
            out[i] = (byte) (seed >>> 16);
        }
        return out;
    }
}
