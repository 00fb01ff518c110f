/* Stand-in server: the account area's endpoints, answered from the "account" section of data.json. */
package standin;

import com.google.gson.JsonObject;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject d = s.section("account");
    }
}
