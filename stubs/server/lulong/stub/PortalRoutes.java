package lulong.stub;

import com.google.gson.JsonObject;

/**
 * The web-service lookup the portal's test login makes (op GetUserIdByPhone, properties Phone and
 * Password): the portal account of that phone answers its user id.
 */
final class PortalRoutes {

    PortalRoutes(StubServer server, PoliceRoutes police) {
        server.soap("GetUserIdByPhone", r -> {
            JsonObject user = police.userByPhone(r.get("Phone"));
            return user == null ? StubServer.wsReply(10006, "该用户不存在", null)
                    : StubServer.wsReply(0, "登录成功", user.get("UserID").getAsString());
        });
    }
}
