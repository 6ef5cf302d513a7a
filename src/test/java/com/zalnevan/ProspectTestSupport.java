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
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson(masters.get("data"), DropDownService_data.class), app);
        return stub;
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
