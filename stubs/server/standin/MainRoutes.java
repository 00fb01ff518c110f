/* Stand-in server: the main area's endpoints, answered from the "main" section of data.json. */
package standin;

import com.google.gson.JsonObject;

final class MainRoutes {
    private MainRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject d = s.section("main");
    }
}
