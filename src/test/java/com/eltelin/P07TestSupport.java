package com.eltelin;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.Data;
import com.utils.UserPreference;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

/** Signs in at the backend stand-in as one of its users and waits for the app's requests. */
public class P07TestSupport {

    public static BackendStub signIn(String uid, String pass) throws Exception {
        BackendStub backend = BackendStub.start();
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.address() + "/MobileService.asmx/CheckLogin").openConnection();
        connection.setDoOutput(true);
        String login = "{\"Data\":{\"uid\":\"" + uid + "\",\"pass\":\"" + pass + "\"}}";
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("request=" + URLEncoder.encode(login, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        Application app = RuntimeEnvironment.getApplication();
        UserPreference.getInstance(app).setLoginData(uid, pass, new Gson().fromJson(reply.get("data"), Data.class));
        // RequestHelper drops a request within 500 ms of the last; a test's looper reset can leave that lock set
        Field lock = Class.forName("app.checkin.RequestHelper").getDeclaredField("inProgress");
        lock.setAccessible(true);
        lock.set(null, false);
        // so can a ButterKnife tap's unlock
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        return backend;
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }
}
