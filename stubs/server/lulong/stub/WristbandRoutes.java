package lulong.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * The wristband API (/api/User/Login): a known user gets his first device; a user with no
 * device gets his id with empty coordinates; an unknown user gets an error code.
 */
final class WristbandRoutes {
    private static final String[] TEXTS = {"DeviceName", "DeviceLat_BD", "DeviceLon_BD", "DeviceLat_GD", "DeviceLon_GD", "IMEI"};

    private final Set<String> users = new HashSet<>();
    private final JsonObject seed;

    WristbandRoutes(StubServer server) throws IOException {
        seed = StubServer.seed("wristband.json");
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.add(user.getAsString());
        }
        server.path("/api/User/Login", this::login);
    }

    private Object login(StubServer.Request request) {
        String userId = request.get("UserId");
        if (!users.contains(userId)) {
            return StubServer.wristbandReply(1, "用户不存在", null);
        }
        for (JsonElement device : seed.getAsJsonArray("devices")) {
            if (userId.equals(device.getAsJsonObject().get("UserId").getAsString())) {
                return StubServer.wristbandReply(0, "", device);
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("UserId", userId);
        for (String key : TEXTS) {
            none.addProperty(key, "");
        }
        return StubServer.wristbandReply(0, "", none);
    }
}
