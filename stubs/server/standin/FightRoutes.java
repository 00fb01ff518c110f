/*
 * Stand-in server (not the real service): the card-game tool's fight endpoints on cards.example,
 * answered from the "fight" section of data.json: the fight lists (GetGameFightList, newest by
 * publish time or hottest by views), the fight search (SearchGameFightList: type 0 matches player
 * names and tribes, 1 player names, 2 tribes) and one fight's detail (GetGameFightDetail).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class FightRoutes {
    private FightRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject d = s.section("fight");

        // One page of all fights, order 0 newest first, 1 most viewed first.
        s.route("GetGameFightList", call -> {
            List<JsonObject> fights = all(d);
            sort(fights, call.qInt("order", 0));
            return StandInServer.result(1, "", page(fights, call));
        });

        // One page of the fights whose players (type 0, 1) or tribes (type 0, 2) contain the keyword.
        s.route("SearchGameFightList", call -> {
            String key = call.q("keyword") == null ? "" : call.q("keyword").trim().toLowerCase(Locale.ROOT);
            int type = call.qInt("keytype", 0);
            List<JsonObject> found = new ArrayList<>();
            if (!key.isEmpty()) {
                for (JsonObject f : all(d)) {
                    if (matches(f, key, type)) {
                        found.add(f);
                    }
                }
            }
            sort(found, call.qInt("order", 0));
            return StandInServer.result(1, "", page(found, call));
        });

        // The detail (both players, decks with their use counts) of one fight, if the data has it.
        s.route("GetGameFightDetail", call -> {
            JsonElement detail = d.getAsJsonObject("details").get(String.valueOf(call.qLong("gamefightid", 0)));
            if (detail == null) {
                return StandInServer.result(0, "对局信息不存在", null);
            }
            return StandInServer.result(1, "", detail);
        });
    }

    /** The fight with this id, or null. */
    static JsonObject fight(JsonObject d, long id) {
        for (JsonObject f : all(d)) {
            if (f.get("GameFightID").getAsLong() == id) {
                return f;
            }
        }
        return null;
    }

    private static List<JsonObject> all(JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("fights")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static void sort(List<JsonObject> fights, int order) {
        if (order == 1) {
            fights.sort(Comparator.comparingInt((JsonObject f) -> video(f).get("LookNum").getAsInt()).reversed());
        } else {
            fights.sort(Comparator.comparing((JsonObject f) -> video(f).get("PublishTimeStr").getAsString()).reversed());
        }
    }

    private static JsonObject video(JsonObject f) {
        return f.getAsJsonObject("Video");
    }

    private static boolean matches(JsonObject f, String key, int type) {
        for (String p : new String[]{"Player0", "Player1"}) {
            JsonObject player = f.getAsJsonObject(p);
            if (type != 2 && contains(player, "Name", key)) {
                return true;
            }
            if (type != 1 && contains(player, "Alliance", key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JsonObject o, String field, String key) {
        return o.has(field) && o.get(field).getAsString().toLowerCase(Locale.ROOT).contains(key);
    }

    /** {"rdata":[...],"Pages":{...}} for the request's currentpage and pagesize. */
    static JsonObject page(List<JsonObject> items, StandInServer.Call call) {
        JsonArray array = new JsonArray();
        for (JsonObject o : items) {
            array.add(o);
        }
        return StandInServer.page(array, call.qInt("currentpage", 1), call.qInt("pagesize", 10));
    }
}
