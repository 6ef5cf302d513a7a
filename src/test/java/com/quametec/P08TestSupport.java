package com.quametec;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.model.Data;
import com.model.DropDownService_data;
import com.utils.UserPreference;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

/** Signs the demo user in at the backend stand-in, keeps its reply as the login screen does, and stores the product master. */
final class P08TestSupport {

    static BackendStub backend;

    static Application signIn(String employeeFlags) throws Exception {
        backend = BackendStub.start();
        Application app = RuntimeEnvironment.getApplication();
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.address() + "/MobileService.asmx/CheckLogin").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("request=" + URLEncoder.encode("{\"Data\":{\"uid\":\"demo\",\"pass\":\"demo@123\"}}", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String data = JsonParser.parseString(reply).getAsJsonObject().get("data").toString();
        data = data.replace("\"empcode\":\"E1001\"", "\"empcode\":\"E1001\"" + employeeFlags);
        UserPreference.getInstance(app).setLoginData("demo", "demo@123", new Gson().fromJson(data, Data.class));
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson("{\"productLNewList\":[{\"ProductCode\":\"P100\",\"ProductName\":\"RO Purifier\","
                + "\"price\":\"9500\",\"lmsmop\":\"9000\",\"lmsmrp\":\"10000\",\"Seri\":\"1\"}]}", DropDownService_data.class), app);
        // a throttled toast unlocks 1200 ms later on the main looper, which an earlier test's reset may have dropped
        java.lang.reflect.Field toast = com.utils.UtilityFunctions.class.getDeclaredField("isToast");
        toast.setAccessible(true);
        toast.set(null, false);
        return app;
    }

    /** Runs the main looper until the condition holds (the app's replies arrive on other threads). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }
}
