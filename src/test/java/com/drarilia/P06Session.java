package com.drarilia;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.Data;
import com.model.DropDownService_data;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Signs the demo user in at the backend stand-in, and waits for the app's replies (tests of P06). */
public class P06Session {

    public static Application signIn() throws Exception {
        BackendStub stub = BackendStub.start();
        Application app = RuntimeEnvironment.getApplication();
        HttpURLConnection connection = (HttpURLConnection) new URL(stub.address() + "/MobileService.asmx/perform_action").openConnection();
        connection.setDoOutput(true);
        String login = "{\"Data\":{\"uid\":\"demo\",\"pass\":\"demo@123\"},\"Authentication\":{\"servicename\":\"CheckLogin\"}}";
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("request=" + URLEncoder.encode(login, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        UserPreference.getInstance(app).setLoginData("demo", "demo@123", new Gson().fromJson(reply.get("data"), Data.class));
        // the masters the home screen keeps: rejection reasons and products
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson("{\"rejectedReasonMasterList\":[{\"RejectedReason\":\"Customer not available\"}],"
                + "\"productLNewList\":[{\"ProductCode\":\"201\",\"ProductName\":\"Grand Plus RO\"}],\"productCategories\":[{\"Id\":1,\"PrdCategoryName\":\"RO\"}]}", DropDownService_data.class), app);
        // a ButterKnife tap and a throttled toast unlock later on the main looper, which an earlier test's reset may have dropped
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(UtilityFunctions.class, "isToast", false);
        return app;
    }

    /**
     * Runs the main looper, its clock keeping pace, until done holds (replies arrive on a worker
     * thread, then on the main looper), then half a second more (RequestHelper frees its one-request
     * lock 500 ms after a request).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** The request the server received for the action after it had had before of them. */
    public static JsonObject received(String action, int before) throws InterruptedException {
        await(() -> stub().received(action).size() > before);
        List<JsonObject> all = stub().received(action);
        return all.size() > before ? all.get(all.size() - 1) : null;
    }

    public static int count(String action) {
        return stub().received(action).size();
    }

    public static BackendStub stub() {
        try {
            return BackendStub.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
