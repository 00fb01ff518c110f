/*
 * Stand-in server (not the real service): the card-game tool's deck endpoints on cards.example,
 * answered from the "card" section of data.json (fights come from the "fight" section): the top
 * menus (GetDeckTop), one menu's second menus with their decks (GetSecMenu), a second menu's "more"
 * decks (GetThreeMenu), a deck's school fights with its category's analysis (GetCategoryVedio) and
 * the decks similar to a category (GetLikeCategory).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CardRoutes {
    private CardRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject d = s.section("card");

        s.route("GetDeckTop", call -> {
            JsonObject data = new JsonObject();
            data.add("MenuList", d.getAsJsonArray("menus"));
            return StandInServer.result(1, "", data);
        });

        // One page of the second menus under menuid, each with its decks; ThreeLast 0 has "more".
        s.route("GetSecMenu", call -> {
            int menuId = call.qInt("menuid", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("secMenus")) {
                JsonObject sec = e.getAsJsonObject();
                if (sec.get("MenuID").getAsInt() == menuId) {
                    JsonObject row = new JsonObject();
                    row.add("ID", sec.get("ID"));
                    row.add("Name", sec.get("Name"));
                    row.add("ThreeLast", sec.get("ThreeLast"));
                    row.add("CategoryList", decks(d, sec.getAsJsonArray("DeckIDs")));
                    rows.add(row);
                }
            }
            return StandInServer.result(1, "", rename(FightRoutes.page(rows, call), "MenuList"));
        });

        // One page of the "more" decks of the second menu menuid.
        s.route("GetThreeMenu", call -> {
            JsonObject sec = find(d.getAsJsonArray("secMenus"), "ID", call.qLong("menuid", 0));
            if (sec == null || !sec.has("MoreDeckIDs")) {
                return StandInServer.result(0, "没有更多卡组", null);
            }
            return StandInServer.result(1, "", rename(FightRoutes.page(list(decks(d, sec.getAsJsonArray("MoreDeckIDs"))), call),
                    "MenuList"));
        });

        // One page of the school fights of deck menuid, with the analysis of category categoryid.
        s.route("GetCategoryVedio", call -> {
            JsonArray ids = d.getAsJsonObject("deckFights").getAsJsonArray(String.valueOf(call.qLong("menuid", 0)));
            List<JsonObject> fights = new ArrayList<>();
            if (ids != null) {
                for (JsonElement id : ids) {
                    fights.add(FightRoutes.fight(s.section("fight"), id.getAsLong()));
                }
            }
            JsonObject data = rename(FightRoutes.page(fights, call), "VedioList");
            JsonObject category = d.getAsJsonObject("categories").getAsJsonObject(String.valueOf(call.qLong("categoryid", 0)));
            if (category != null) {
                data.add("Analysis", category.get("Analysis"));
                data.add("CounterIDList", category.get("CounterIDList"));
            }
            return StandInServer.result(1, "", data);
        });

        // The decks that the data lists as similar to category categoryid.
        s.route("GetLikeCategory", call -> {
            JsonObject category = d.getAsJsonObject("categories").getAsJsonObject(String.valueOf(call.qLong("categoryid", 0)));
            if (category == null) {
                return StandInServer.result(1, "", new JsonArray());
            }
            return StandInServer.result(1, "", decks(d, category.getAsJsonArray("LikeDeckIDs")));
        });
    }

    private static JsonArray decks(JsonObject d, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(find(d.getAsJsonArray("decks"), "ID", id.getAsLong()));
        }
        return out;
    }

    private static JsonObject find(JsonArray items, String key, long id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** A page ({"rdata","Pages"}) with its rows under the name the app reads. */
    private static JsonObject rename(JsonObject page, String rowsName) {
        page.add(rowsName, page.remove("rdata"));
        return page;
    }
}
