package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheUserManual() {
        WebViewActivity manual = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals(manual.getString(R.string.manual_1), manual.getTitle().toString());
        WebView page = manual.findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("url=" + Constant.MANUAL_PDF));
    }
}
