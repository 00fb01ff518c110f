/* Stand-in server: the fight area's endpoints, answered from the "fight" section of data.json. */
package standin;

import com.google.gson.JsonObject;

final class FightRoutes {
    private FightRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject d = s.section("fight");
    }
}
