package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the sign-in, token and master-data services of MobileService.asmx (CheckLogin,
 * RefreshTokenWithUser, DropDownService) and for Google's geocoding (/maps/api/geocode/json).
 * Users: stubs/server/data/users.json, as stored (a password reset keeps the new one); masters: DropDownService.json; places: places.json.
 */
class CoreEndpoints {

    static void register(final BackendStub stub) {
        // LoginRequest: Data.uid/pass (or the Authentication's username/password), plain or encrypted
        stub.open("CheckLogin", call -> {
            JsonObject data = call.body.has("Data") ? call.body.getAsJsonObject("Data") : BackendStub.auth(call.body);
            String uid = plain(first(data, "uid", "username"));
            String pass = plain(first(data, "pass", "password"));
            for (JsonObject user : stub.records("users")) {
                if (user.get("uid").getAsString().equalsIgnoreCase(uid) && user.get("pass").getAsString().equals(pass)) {
                    JsonObject reply = BackendStub.res("1", "Login successful");
                    reply.add("data", tokens(stub.newSession(user), user.getAsJsonObject("data").deepCopy()));
                    return reply;
                }
            }
            return BackendStub.res("0", "Invalid user id or password");
        });
        // the refresh token (or the last token) of a session gives a new token pair
        stub.open("RefreshTokenWithUser", call -> {
            String old = first(call.body, "refresh_token", "refreshToken");
            if (old == null) old = BackendStub.field(BackendStub.auth(call.body), "token");
            JsonObject session = null;
            synchronized (stub) {
                for (JsonObject s : stub.sessions.values()) {
                    if (s.get("refresh_token").getAsString().equals(old) || s.get("token").getAsString().equals(old)) session = s;
                }
                if (session != null) stub.sessions.remove(session.get("token").getAsString());
            }
            if (session == null) return BackendStub.res("RisecheckAuth", "Your session has expired. Please sign in again.");
            JsonObject fresh = stub.newSession(session.getAsJsonObject("user"));
            JsonObject reply = tokens(fresh, BackendStub.res("1", "Token refreshed"));
            reply.add("data", tokens(fresh, new JsonObject()));
            return reply;
        });
        stub.on("DropDownService", call -> {
            JsonObject reply = BackendStub.res("1", "Success");
            reply.add("data", BackendStub.seed("DropDownService"));
            return reply;
        });
        // ?latlng=LAT,LNG: the nearest place in places.json, as Google's reply
        stub.path("/maps/api/geocode/", call -> {
            // Only latlng is read, so a key or any other parameter is ignored, and at most one
            // result comes back: the seeded place nearest by flat latitude/longitude distance.
            // Google's reverse geocoding checks the API key and can return several results for
            // real addresses. A missing latlng throws here, where Google answers INVALID_REQUEST.
            String[] latLng = call.query.get("latlng").split(",");
            double lat = Double.parseDouble(latLng[0]), lng = Double.parseDouble(latLng[1]);
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : BackendStub.seed("places").getAsJsonArray()) {
                JsonObject place = e.getAsJsonObject();
                double d = Math.hypot(place.get("lat").getAsDouble() - lat, place.get("lng").getAsDouble() - lng);
                if (d < best) {
                    best = d;
                    nearest = place;
                }
            }
            JsonObject reply = new JsonObject();
            JsonArray results = new JsonArray();
            if (nearest != null) results.add(nearest.getAsJsonObject("result"));
            reply.add("results", results);
            reply.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
            return reply;
        });
    }

    /** Adds the session's token pair under the names LoginDataModel and RefreshTokenResponse read. */
    private static JsonObject tokens(JsonObject session, JsonObject into) {
        into.add("Token", session.get("token"));
        into.add("token", session.get("token"));
        into.add("refresh_token", session.get("refresh_token"));
        into.add("tokenValidityTime", session.get("tokenValidityTime"));
        into.addProperty("TokenStatus", "1");
        return into;
    }

    private static String first(JsonObject object, String... names) {
        for (String name : names) {
            String value = BackendStub.field(object, name);
            if (value != null) return value;
        }
        return null;
    }

    /** A credential as typed: the app may send it AES-encrypted (AppUtils2.buildRecord). */
    private static String plain(String value) {
        try {
            return BackendStub.decrypt(value);
        } catch (Exception notEncrypted) {
            return value;
        }
    }
}
