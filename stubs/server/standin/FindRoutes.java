/* Stand-in server: the find area's endpoints, answered from the "find" section of data.json. */
package standin;

import com.google.gson.JsonObject;

final class FindRoutes {
    private FindRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject d = s.section("find");
    }
}
