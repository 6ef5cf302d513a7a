/*
 * Checks the two fields, builds a LoginRequest that also carries the device's identity, and sends
 * it through RequestHelper, with the reply handled in an anonymous callback. onCreate only wires
 * the two clickable views, so all the work happens per tap in onClick, and each tap sends a new
 * request.
 */
package com.solvelix.rise;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.checkin.RequestHelper;
import com.model.LoginDataModel;
import com.model.LoginRequest;
import com.utils.AppUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

/**
 * Sign-in: the user id and password go to the "CheckLogin" service as a LoginRequest. Status "1"
 * keeps the session (UserPreference) and opens HomeActivity with what this screen was handed; any
 * other status shows the server's message.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    EditText etUserId, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUserId = findViewById(R.id.et_userid);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_forgot_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only two listeners are set, so any click that is not the forgot-password link is treated
        // as the login button.
        if (v.getId() == R.id.tv_forgot_password) {
            startActivity(new Intent(this, NADPasswordResetActivity.class));
            return;
        }
        final String userId = etUserId.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        if (AppUtils.isBlank(userId) || AppUtils.isBlank(password)) {
            // When both fields are blank the user-id message wins, because the user id is checked
            // first.
            Toast.makeText(this, getString(AppUtils.isBlank(userId) ? R.string.error_enter_userid : R.string.error_enter_password), Toast.LENGTH_SHORT).show();
            return;
        }
        LoginRequest.Data data = new LoginRequest.Data();
        data.setUid(userId);
        data.setPass(password);
        // The device is identified by its ANDROID_ID plus its maker and model, sent along with the
        // credentials.
        data.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        data.setDeviceName(Build.MANUFACTURER);
        data.setDeviceModel(Build.MODEL);
        LoginRequest request = new LoginRequest();
        request.setData(data);
        // The authentication block is built from the typed credentials and the "CheckLogin" name,
        // not from a stored session.
        request.setAuthentication(AppUtils.buildAuthentication(this, userId, password, "", "CheckLogin"));
        RequestHelper.requestIfLoggedIn(false, true, this, AppUtils.getGson().toJson(request), new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog alertDialog) {
                LoginDataModel model = AppUtils.getGson().fromJson(response, LoginDataModel.class);
                // Success needs all three: a res block, a status of exactly "1" and a data block.
                // A status of "1" without data still falls to the message branch.
                if (model.getRes() != null && "1".equals(model.getRes().getStatus()) && model.getData() != null) {
                    UserPreference.getInstance(LoginActivity.this).setLoginData(userId, password, model.getData());
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    // Extras that SplashActivity forwarded, such as notification content, are
                    // handed on to HomeActivity.
                    if (getIntent().getExtras() != null) {
                        intent.putExtras(getIntent().getExtras());
                    }
                    startActivity(intent);
                    // Finishing takes the login screen off the back stack, so Back from home does
                    // not return here.
                    finish();
                } else if (model.getRes() != null) {
                    UtilityFunctions.showShortThrottledToast(LoginActivity.this, model.getRes().getMessage());
                }
            }

            @Override
            public void onError(String error) {
                UtilityFunctions.showShortThrottledToast(LoginActivity.this, getString(R.string.some_thing_went_wrong));
            }
        });
    }
}
