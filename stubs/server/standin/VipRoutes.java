/* Stand-in server: the vip area's endpoints, answered from the "vip" section of data.json. */
package standin;

import com.google.gson.JsonObject;

final class VipRoutes {
    private VipRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject d = s.section("vip");
    }
}
