/*
 * Static helpers for Android UI work and for protecting login fields. buildRecord gets a token
 * from getSignatureHash, AES-encrypts the username and password with it through encrypt, and fills
 * a LoginRequest2. decrypt and encryptWithSignature do the same token lookup around AesCrypto. The
 * other helpers show a full-screen progress dialog, debounce toasts through the shared toastShown
 * flag, test strings for blankness and check Wi-Fi or mobile connectivity. Most helpers catch
 * their exceptions and return a fallback (an empty string, a partly filled request or false)
 * instead of throwing.
 */
package com.velnetia.attendance.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.attendance.core.R;
import app.attendance.model.LoginRequest2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AppUtils2 {
    /**
     * Same scheme as AesCrypto.encrypt: the token bytes are cut or zero-padded to 16 and used as
     * key and IV, and the result is Base64 with DEFAULT flags. The output therefore decrypts with
     * AesCrypto.decrypt and the same token.
     */
    public static String encrypt(String value, String token) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] keyv = new byte[16]; //16byte;
        byte[] tempKey =token.getBytes("UTF-8");
        if(tempKey.length > 16){
            System.arraycopy(tempKey,0,keyv,0,16);
        } else {
            System.arraycopy(tempKey,0,keyv,0,tempKey.length);
        }

        SecretKeySpec keySpec = new SecretKeySpec(keyv, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyv);
        cipher.init(Cipher.ENCRYPT_MODE,keySpec,ivSpec);
        byte[] results = cipher.doFinal(value.getBytes("UTF-8"));

        return Base64.encodeToString(results, 0);
    }

    public static AlertDialog createProgressDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        try {
            // Showing the dialog first lets AlertDialog create its window and install its default
            // content. The setContentView below then replaces that content instead of being
            // overwritten on the first show.
            dialog.show();
            dialog.setContentView(R.layout.layout_dialog_progress);
            // The window is stretched to full screen with a transparent background and light
            // dimming, so only the layout's progress bar appears over the dimmed screen.
            WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(0.2f);
            wlmp.height = WindowManager.LayoutParams.MATCH_PARENT;
            wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(wlmp);

            ProgressBar progressBar = (ProgressBar)dialog.findViewById(R.id.progress_bar);
            // Tints the spinner. A failure anywhere in this block is only logged, and the dialog
            // that is already showing is still returned, so the caller must dismiss it.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.pink400), android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dialog;
    }

    /**
     * Both fields are encrypted with the signing hash as the token. An empty username becomes an
     * empty string, while an empty password leaves the password unset. Any exception returns a
     * partly filled request, never null.
     */
    public static LoginRequest2 buildRecord(Activity activity, String serviceName, String usernameText,
                                            String passwordText, String payload, String filePath) {
        LoginRequest2 loginRequest = new LoginRequest2();
        try {
            String signatureToken = getSignatureHash(activity);
            String username = !TextUtils.isEmpty(usernameText) ? encrypt(usernameText, signatureToken) : "";
            String password = !TextUtils.isEmpty(passwordText) ? encrypt(passwordText, signatureToken) : "";
            // trim strips the trailing newline that Base64.DEFAULT leaves on the ciphertext.
            loginRequest.setUsername(username.trim());
            if (!TextUtils.isEmpty(passwordText))
                loginRequest.setPassword(password.trim());
            loginRequest.setToken(payload);
            loginRequest.setServiceName(serviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginRequest;
    }

    /**
     * Returns an empty string if AesCrypto.decrypt throws, so callers cannot tell a failure from
     * empty plain text.
     */
    public static String decrypt(String value, Context context) {
        try {
            return AesCrypto.decrypt(value, getSignatureHash(context));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Uses the same signing-hash token as decrypt above, so the two round-trip. Returns an empty
     * string on failure.
     */
    public static String encryptWithSignature(String value, Context context) {
        try {
            return AesCrypto.encrypt(value, getSignatureHash(context));
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    // SHA hash of the app's signing certificate, used as the AES key
    public static String getSignatureHash(Context context) {
        String keyHash = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            MessageDigest md = null;
            // A fresh digest is created for each signature, so with several signers only the last
            // one's hash is kept.
            for(Signature signature: info.signatures){
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
            }
            // SHA yields a 20-byte digest, which Base64 turns into 28 characters plus a newline.
            // The encryption helpers use only the first 16 of those characters as key bytes.
            keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
        } catch (PackageManager.NameNotFoundException ignored) {
        } catch (NoSuchAlgorithmException ignored) {
        }
        return keyHash;
    }

    /**
     * Shared by every caller of showToast; it stays true for 1200 ms after a toast is shown.
     */
    static boolean toastShown = false;

    public static void showToast(Context context, String value) {
        if( context == null ) {
            return;
        }
        if(value == null) {
            return;
        }
        // Drops any toast requested within 1200 ms of the previous one. The Handler binds to the
        // calling thread's Looper, so this must run on a thread that has one, normally the main
        // thread.
        if (!toastShown) {
            toastShown = true;
            Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toastShown = false;
                }
            }, 1200);
        }
    }

    /**
     * True for null, empty or whitespace-only strings; for example, "  " trims to "".
     */
    public static boolean isBlank(String value) {
        return TextUtils.isEmpty(value) || value.trim().equals("");
    }

    public static boolean isNetworkAvailable(Context context) {
        if( context == null ) {
            return false;
        }
        try {
            ConnectivityManager connManager =	(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns true if Wi-Fi or mobile is connected or connecting. Mobile is checked in
            // both branches, so a missing Wi-Fi entry only skips the first test. Any exception,
            // including a missing ConnectivityManager, yields false.
            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if( mWifi != null ) {
                if (mWifi.getState() == NetworkInfo.State.CONNECTED ||
                        mWifi.getState() == NetworkInfo.State.CONNECTING) {
                    return true;
                }
                NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mMobile != null) {
                    if (mMobile.getState() == NetworkInfo.State.CONNECTED ||
                            mMobile.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            } else {
                NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (mMobile != null) {
                    if (mMobile.getState() == NetworkInfo.State.CONNECTED || mMobile.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
            return false;
        } catch(Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    /**
     * Despite the name, shows a LENGTH_LONG toast. It ignores toastShown, so it is never
     * debounced.
     */
    public static void showShortToast(Context context, String value) {
        if( context == null ) {
            return;
        }
        if(value == null) {
            return;
        }
        if (context != null) {
            Toast.makeText(context, value, Toast.LENGTH_LONG).show();
        }
    }
}
