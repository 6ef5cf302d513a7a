package com.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.gson.Gson;
import com.model.Data;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Signs the app (its request key comes from the signing certificate) and opens a session. */
class CoreTestSupport {

    static Application signedApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature("636f72652d74657374")};
        return app;
    }

    static void signIn(Application app, long validitySeconds) {
        Data data = new Gson().fromJson("{\"Token\":\"T1\",\"refresh_token\":\"R1\",\"tokenValidityTime\":" + validitySeconds
                + ",\"UserType\":{\"Office\":1},\"Employeedata\":{\"userId\":\"U7\",\"empcode\":\"E7\",\"name\":\"Asha\"}}", Data.class);
        UserPreference.getInstance(app).setLoginData("asha", "secret", data);
    }
}
