package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The token refresh: the app encrypts its request, posts it to the service (here a small server
 * on 127.0.0.1, reached through the rise.backend setting) and keeps the token of the decrypted
 * reply.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedRequestTest {

    @Test
    public void encryptedRequestReachesTheServerAndItsDecryptedReplyIsKept() throws Exception {
        Application app = CoreTestSupport.signedApp();
        CoreTestSupport.signIn(app, 60);
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<JsonObject> received = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String request = URLDecoder.decode(form.substring(form.indexOf("request=") + 8), "UTF-8");
            path.set(exchange.getRequestURI().getPath());
            received.set(JsonParser.parseString(AppUtils.decryptValue(request, app)).getAsJsonObject());
            byte[] reply = AppUtils.encryptValue("{\"token\":\"T2\",\"refresh_token\":\"R2\",\"tokenValidityTime\":7200}", app)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("rise.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            AppUtils.refreshToken(app);
            UserPreference session = UserPreference.getInstance(app);
            for (int i = 0; i < 200 && !"T2".equals(session.getToken()); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            assertEquals("/MobileService.asmx/perform_action", path.get());
            assertEquals("R1", received.get().get("refresh_token").getAsString());
            assertEquals("RefreshTokenWithUser", received.get().getAsJsonObject("Authentication").get("servicename").getAsString());
            assertEquals("T2", session.getToken());
            assertTrue(session.getTokenExpiryTime() > System.currentTimeMillis() + 7000 * 1000L);
        } finally {
            System.clearProperty("rise.backend");
            server.stop(0);
        }
    }
}
