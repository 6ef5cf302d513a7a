/*
 * register attaches each handler to the given BackendStub, and the handlers share its record
 * lists. CheckUserDetail matches the trimmed user id ignoring case and the trimmed mobile exactly.
 * A password reset is one "resets" record, found by the token field of
 * BackendStub.auth(call.body). Each send replaces its otp, and a matching otp sets verified.
 * ResetNADUserPassword requires verified, writes pass to every user with that uid and then drops
 * the record. The profile handlers copy only the body fields that are present, under their stored
 * names, onto the caller's Employeedata in place, and a sent gstNumber also sets updateGST.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Stands in for the forgotten-password services of MobileService.asmx: CheckUserDetail (user id and
 * mobile -> a reset token), RisesendOTP_NAD and RiseverifyOTP_NAD (an OTP to that mobile) and
 * ResetNADUserPassword (a new password once the OTP is verified). The OTPs it "sends" are kept in
 * collection "sms" (mobile, otp); a new password is kept in the user's record of "users".
 * Also the profile: SendOTP (an OTP to a new mobile, handed back as the app checks it itself) and
 * Updateprofile (mobile, home location, photo and coordinates into the user's record), and the
 * dealer's UpdateRetailerprofile (also the shop photos and GST).
 * Also the app's update check (the version file at Constant.VERSION_API: the last version stored in
 * "appVersion", else the app's own from the manifest) and the user manual (Constant.MANUAL_PDF:
 * data/manual.pdf, a placeholder).
 */
class AccountEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final BackendStub stub) {
        stub.open("CheckUserDetail", call -> {
            JsonObject user = null;
            for (JsonObject u : stub.records("users")) {
                if (u.get("uid").getAsString().equalsIgnoreCase(String.valueOf(BackendStub.field(call.body, "UserId")).trim())) user = u;
            }
            JsonObject employee = user == null ? null : user.getAsJsonObject("data").getAsJsonObject("Employeedata");
            if (employee == null || !employee.get("mobile1").getAsString().equals(String.valueOf(BackendStub.field(call.body, "MobileNo")).trim())) {
                return BackendStub.res("0", "User id and mobile number do not match");
            }
            JsonObject reset = new JsonObject();
            reset.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            reset.addProperty("uid", user.get("uid").getAsString());
            reset.addProperty("mobile", employee.get("mobile1").getAsString());
            stub.add("resets", reset);
            sendOtp(stub, reset);
            JsonObject reply = BackendStub.res("1", "OTP sent to your mobile number");
            reply.add("Name", employee.get("name"));
            reply.add("EmployeeCode", employee.get("empcode"));
            reply.add("MobileNo", employee.get("mobile1"));
            reply.add("token", reset.get("token"));
            return reply;
        });
        stub.open("RisesendOTP_NAD", call -> {
            JsonObject reset = reset(stub, call);
            if (reset == null) return BackendStub.res("0", "Please check your user id again");
            sendOtp(stub, reset);
            return BackendStub.res("1", "OTP sent to your mobile number");
        });
        stub.open("RiseverifyOTP_NAD", call -> {
            JsonObject reset = reset(stub, call);
            if (reset == null || !reset.has("otp") || !reset.get("otp").getAsString().equals(BackendStub.field(call.body, "otp"))) {
                return BackendStub.res("0", "Invalid OTP");
            }
            reset.addProperty("verified", true);
            return BackendStub.res("1", "OTP verified");
        });
        stub.open("ResetNADUserPassword", call -> {
            JsonObject reset = reset(stub, call);
            if (reset == null || !reset.has("verified")) return BackendStub.res("2", "Please verify your mobile number again");
            for (JsonObject user : stub.records("users")) {
                if (user.get("uid").getAsString().equals(reset.get("uid").getAsString())) {
                    user.addProperty("pass", BackendStub.field(call.body, "NewPassword"));
                }
            }
            stub.records("resets").remove(reset);
            return BackendStub.res("1", "Your password has been changed");
        });
        stub.on("SendOTP", call -> {
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", BackendStub.field(call.body, "mobileNumber"));
            sms.addProperty("otp", String.valueOf(100000 + RANDOM.nextInt(900000)));
            stub.add("sms", sms);
            JsonObject reply = new JsonObject();
            reply.addProperty("ResponseStatus", "1");
            reply.add("SuccessMsg", sms.get("otp"));
            return reply;
        });
        stub.on("Updateprofile", call -> {
            JsonObject employee = call.user.getAsJsonObject("data").getAsJsonObject("Employeedata");
            String[][] fields = {{"userMob", "mobile1"}, {"address", "homeLocation"}, {"imageUrl", "userImageUrl"}, {"slat", "slat"}, {"slong", "slong"}};
            for (String[] field : fields) {
                if (call.body.has(field[0])) employee.add(field[1], call.body.get(field[0]));
            }
            return BackendStub.res("1", "Profile updated successfully");
        });
        stub.on("UpdateRetailerprofile", call -> {
            JsonObject employee = call.user.getAsJsonObject("data").getAsJsonObject("Employeedata");
            String[][] fields = {{"userMob", "mobile1"}, {"address", "homeLocation"}, {"innerImageUrl", "innerImageUrl"}, {"outerImageUrl", "outerImageUrl"},
                    {"gstNumber", "dealerGstNumber"}, {"gstnUrl", "dealerGstnUrl"}, {"slat", "slat"}, {"slong", "slong"}};
            for (String[] field : fields) {
                if (call.body.has(field[0])) employee.add(field[1], call.body.get(field[0]));
            }
            if (call.body.has("gstNumber")) employee.addProperty("updateGST", true);
            return BackendStub.res("1", "Profile updated successfully");
        });
        stub.path("/acmefield/acmefield.xml", call -> {
            java.util.List<JsonObject> stored = stub.records("appVersion");
            String version = stored.isEmpty() ? appVersion() : stored.get(stored.size() - 1).get("name").getAsString();
            return new JsonPrimitive("<app><kentrise><name>" + version + "</name><forceLogout>0</forceLogout></kentrise></app>");
        });
        stub.path("/acmefield/manual.pdf", call -> new JsonPrimitive(new String(Files.readAllBytes(
                new File(System.getProperty("rise.stubData", "stubs/server/data"), "manual.pdf").toPath()), StandardCharsets.UTF_8)));
    }

    /** The versionName that the app's manifest states. */
    private static String appVersion() throws java.io.IOException {
        Matcher name = Pattern.compile("android:versionName=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8));
        return name.find() ? name.group(1) : "";
    }

    /** A new OTP for the reset, "sent" to its mobile. */
    private static void sendOtp(BackendStub stub, JsonObject reset) {
        reset.addProperty("otp", String.valueOf(100000 + RANDOM.nextInt(900000)));
        JsonObject sms = new JsonObject();
        sms.add("mobile", reset.get("mobile"));
        sms.add("otp", reset.get("otp"));
        stub.add("sms", sms);
    }

    /** The reset that the request's token names. */
    private static JsonObject reset(BackendStub stub, BackendStub.Call call) {
        String token = BackendStub.field(BackendStub.auth(call.body), "token");
        for (JsonObject reset : stub.records("resets")) {
            if (reset.get("token").getAsString().equals(token)) return reset;
        }
        return null;
    }
}
