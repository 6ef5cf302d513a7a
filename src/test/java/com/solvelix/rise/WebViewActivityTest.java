/*
 * Opens the user manual entry from the home screen. It checks that the WebView loads a viewer
 * address pointing at the manual PDF on the backend stub, and that the stub really returns a PDF
 * there.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import backend.BackendStub;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheUserManualThatTheServerHolds() throws Exception {
        BackendStub stub = BackendStub.start();
        HomeActivity home = Home.signIn("demo", "demo@123");
        WebViewActivity manual = (WebViewActivity) Home.open(home, home.getString(R.string.manual_1));
        assertEquals(manual.getString(R.string.manual_1), manual.getTitle().toString());
        String url = shadowOf((WebView) manual.findViewById(R.id.webview)).getLastLoadedUrl();
        String pdf = stub.address() + "/acmefield/manual.pdf";
        // The loaded address ends with a url parameter set to the stub's manual address, so the
        // PDF is shown through a viewer rather than loaded directly.
        assertTrue(url, url.endsWith("url=" + pdf));
        // The PDF is fetched straight from the stub, and its leading %PDF signature is checked as
        // ASCII.
        try (InputStream in = new URL(pdf).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.US_ASCII).startsWith("%PDF"));
        }
    }
}
