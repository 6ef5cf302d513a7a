package com.zalnevan;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.Data;
import com.model.DropDownService_data;
import com.utils.UserPreference;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

/** Signs the demo user in at the backend stand-in and keeps the dropdown masters, as the start screens do. */
class ProspectTestSupport {

    static BackendStub signIn() throws Exception {
        BackendStub stub = BackendStub.start();
        Application app = RuntimeEnvironment.getApplication();
        JsonObject login = post(stub, "CheckLogin", "{\"Data\":{\"uid\":\"demo\",\"pass\":\"demo@123\"}}");
        UserPreference.getInstance(app).setLoginData("demo", "demo@123", new Gson().fromJson(login.get("data"), Data.class));
        JsonObject masters = post(stub, "DropDownService", "{\"Authentication\":{\"servicename\":\"DropDownService\",\"token\":\""
                + login.getAsJsonObject("data").get("Token").getAsString() + "\"}}");
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson(camel(masters.get("data")), DropDownService_data.class), app);
        return stub;
    }

    /** The masters as the app's models name them (the stand-in's seed keys start with a capital). */
    private static com.google.gson.JsonElement camel(com.google.gson.JsonElement e) {
        if (e.isJsonArray()) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement x : e.getAsJsonArray()) a.add(camel(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> f : e.getAsJsonObject().entrySet())
            o.add(Character.toLowerCase(f.getKey().charAt(0)) + f.getKey().substring(1), camel(f.getValue()));
        return o;
    }

    private static JsonObject post(BackendStub stub, String action, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.address() + "/MobileService.asmx/" + action).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }
}
