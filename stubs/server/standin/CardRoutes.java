/* Stand-in server: the card area's endpoints, answered from the "card" section of data.json. */
package standin;

import com.google.gson.JsonObject;

final class CardRoutes {
    private CardRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject d = s.section("card");
    }
}
