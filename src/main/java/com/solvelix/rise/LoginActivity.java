package com.solvelix.rise;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sign-in screen, where an ended session sends the user (RequestHelper, NetworkRequests,
 * AppUtils.logoutToLogin). Its form is written with the start-up screens.
 */
public class LoginActivity extends AppCompatActivity {
}
