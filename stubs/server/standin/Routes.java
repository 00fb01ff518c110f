/* Stand-in server: hands the server to each area's routes (one class an area). */
package standin;

final class Routes {
    private Routes() {
    }

    static void registerAll(StandInServer s) {
        MainRoutes.register(s);
        AccountRoutes.register(s);
        VipRoutes.register(s);
        FindRoutes.register(s);
        FightRoutes.register(s);
        CardRoutes.register(s);
    }
}
