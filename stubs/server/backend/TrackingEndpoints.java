package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stands in for the tracking SDK's service (HTConfig's base URL and trips URL): a token for the
 * device, the device's info and settings, its location/health events, custom events and trips; and for
 * the company services' tracking actions: the team map, auto check-in suggestions, auto check-out and
 * the GPS/network log.
 */
final class TrackingEndpoints {

    static void register(BackendStub stub) {
        // a JWT-shaped token whose "exp" claim the SDK checks (StaticUtilsAdapter.isTokenValid)
        stub.path("/authenticate", call -> {
            JsonObject claims = new JsonObject();
            claims.addProperty("sub", BackendStub.field(call.body, "device_id"));
            claims.addProperty("exp", System.currentTimeMillis() / 1000 + BackendStub.TOKEN_SECONDS);
            Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
            JsonObject reply = new JsonObject();
            reply.addProperty("access_token", base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8))
                    + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".");
            return reply;
        });
        // /device-info/DEVICE: the device's info replaces what was kept for it
        stub.path("/device-info/", call -> {
            String device = call.path.substring(call.path.lastIndexOf('/') + 1);
            stub.records("sdk_devices").removeIf(d -> device.equals(BackendStub.field(d, "device_id")));
            stub.add("sdk_devices", call.body);
            return call.body;
        });
        // the settings of a device the SDK registered, else none
        stub.path("/device-settings", call -> {
            java.util.List<JsonObject> devices = stub.records("sdk_devices");
            return devices.isEmpty() ? new JsonObject() : devices.get(devices.size() - 1);
        });
        // the signed-in user's team: users whose supervisor is this user, each where it last reported being
        // (its open check-in, else its last check-out), with the place of an open check-in; one that has reported nowhere yet is left out
        stub.on("WhereIsMyTeam", call -> {
            String name = BackendStub.field(call.user.getAsJsonObject("data").getAsJsonObject("Employeedata"), "name");
            JsonArray team = new JsonArray();
            for (JsonObject user : stub.records("users")) {
                JsonObject employee = user.getAsJsonObject("data").getAsJsonObject("Employeedata");
                if (name == null || !name.equals(BackendStub.field(employee, "supervisor_Name"))) continue;
                JsonObject member = new JsonObject();
                member.add("empCode", employee.get("empcode"));
                member.add("empName", employee.get("name"));
                member.addProperty("isCheckedIn", false);
                JsonObject last = null;
                for (JsonObject checkout : stub.records("checkouts")) {
                    if (user.get("uid").equals(checkout.get("_user"))) last = checkout;
                }
                for (JsonObject visit : stub.records("visits")) {
                    if (user.get("uid").equals(visit.get("_user")) && visit.get("Open").getAsBoolean()) {
                        last = visit;
                        JsonObject place = place(stub, visit.get("DealerId").getAsString());
                        member.add("dealerId", visit.get("DealerId"));
                        member.add("dealerName", place.get("name"));
                        member.add("address", place.has("address") ? place.get("address") : place.get("address1"));
                        member.add("checkInTime", visit.get("DateTime"));
                        member.addProperty("isCheckedIn", true);
                    }
                }
                if (last == null || BackendStub.field(last, "slat") == null) continue;
                member.addProperty("latitude", Double.parseDouble(BackendStub.field(last, "slat")));
                member.addProperty("longitude", Double.parseDouble(BackendStub.field(last, "slong")));
                team.add(member);
            }
            JsonObject reply = BackendStub.res("1", "");
            reply.add("subordinates", team);
            return reply;
        });
        // auto check-out (AlriFenObserver): the user's open check-in at the dealer is closed where the device was;
        // none open: status 2 (the app then only forgets its check-in)
        stub.on("AddAlriFen", call -> {
            JsonObject open = VisitEndpoints.open(stub, call, BackendStub.field(call.body, "DealerId"));
            if (open == null) return BackendStub.res("2", "No open check-in");
            VisitEndpoints.close(stub, call, open);
            return BackendStub.res("1", "Checked out automatically");
        });
        // auto check-in (ValdaTorObserver): the seeded partners within a kilometre of where the user is
        stub.on("GetValdaTorList", call -> {
            double lat = Double.parseDouble(BackendStub.field(call.body, "latitude")), lng = Double.parseDouble(BackendStub.field(call.body, "longitude"));
            JsonArray near = new JsonArray();
            for (JsonElement element : BackendStub.seed("partners").getAsJsonArray()) {
                JsonObject partner = element.getAsJsonObject();
                if (metres(lat, lng, partner.get("latitude").getAsDouble(), partner.get("longitude").getAsDouble()) > 1000) continue;
                JsonObject candidate = new JsonObject();
                for (String[] key : new String[][]{{"dealerId", "code"}, {"dealerName", "name"}, {"address1", "address1"}, {"address2", "address2"}, {"city", "city"},
                        {"state", "state"}, {"pincode", "pincode"}, {"lat", "latitude"}, {"longs", "longitude"}, {"dealerType", "bpType"}, {"type", "bpType"}}) {
                    candidate.add(key[0], partner.get(key[1]));
                }
                near.add(candidate);
            }
            JsonObject reply = near.size() > 0 ? BackendStub.res("1", near.size() + " place(s) nearby") : BackendStub.res("0", "Nothing nearby");
            reply.add("valdaTorList", near);
            return reply;
        });
        // the GPS and connectivity changes NetworkCheckReceiver kept while offline
        stub.saves("SaveUserGPSInternet", "gpsInternet");
        stub.path("/events", call -> keep(stub, "sdk_events", call));
        stub.path("/custom-events", call -> keep(stub, "sdk_custom_events", call));
        // POST a trip: kept with an id; GET /trips/ID: that trip
        stub.path("/trips/", call -> {
            String id = call.path.substring("/trips/".length());
            for (JsonObject trip : stub.records("sdk_trips")) {
                if (id.equals(BackendStub.field(trip, "trip_id"))) return trip;
            }
            JsonObject trip = call.body.deepCopy();
            trip.addProperty("trip_id", String.valueOf(stub.records("sdk_trips").size() + 1));
            stub.add("sdk_trips", trip);
            return trip;
        });
    }

    /** The office or partner with this code (empty when neither has it). */
    static JsonObject place(BackendStub stub, String code) {
        JsonObject office = VisitEndpoints.find(stub, "offices", code);
        if (office != null) return office;
        for (JsonObject partner : stub.records("partners")) {
            if (code.equalsIgnoreCase(BackendStub.field(partner, "code"))) return partner;
        }
        return new JsonObject();
    }

    /** The distance between two points on the earth, in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Keeps each event of the posted array; answers how many were kept. */
    private static JsonElement keep(BackendStub stub, String collection, BackendStub.Call call) {
        JsonArray events = call.text.startsWith("[") ? JsonParser.parseString(call.text).getAsJsonArray() : new JsonArray();
        for (JsonElement event : events) {
            if (event.isJsonObject()) stub.add(collection, event.getAsJsonObject());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("received", events.size());
        return reply;
    }
}
