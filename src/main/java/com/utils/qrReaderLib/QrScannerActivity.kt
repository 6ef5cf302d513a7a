/*
 * Screen that reads a QR code with the back camera, sends the decoded value for spare validation
 * and shows a success or failure dialog. onCreate starts the scanner only if camera permission is
 * already held, and otherwise requests it. A grant restarts the activity so the new onCreate finds
 * the permission. onPause stops and releases the scanner, and onResume sets it up and starts it
 * again. The first detected value is posted to the UI thread and sent as a ValidateSpareRequest. A
 * nested callback parses the reply to choose a dialog, or restarts the screen on errors; retry
 * buttons restart the screen, and close or back finishes it.
 */
package com.utils.qrReaderLib

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.checkin.RequestHelper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.gms.vision.CameraSource
import com.solvelix.rise.R
import com.solvelix.rise.ViewIds
import com.utils.AppLogger
import com.utils.AppUtils
import com.utils.UserPreference
import com.utils.UtilityFunctions
import com.utils.kezzlerData.ValidateSpareRequest
import com.utils.kezzlerData.response.ValidationResponse

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class QrScannerActivity : AppCompatActivity() {

    private var cameraView: SurfaceView? = null
    /**
     * Built only in startCamera, so it exists only when permission was held at onCreate; every
     * later use dereferences it with !! behind the cameraPermitted check.
     */
    private var scanner: CodeScanner? = null

    /**
     * Assigned only in onCreate, so a later grant takes effect only through restartActivity.
     */
    private var cameraPermitted = false
    /**
     * True from camera start until the first value is sent for validation, so further detections
     * already posted before release send no second request.
     */
    private var awaitingScan = false
    private val cameraPermission = Manifest.permission.CAMERA
    /**
     * Matched in onRequestPermissionsResult so results of other permission requests are ignored.
     */
    private val permissionRequestCode = 100
    private val hostActivity: Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qr_code_scan)

        cameraPermitted = PermissionUtils.hasPermission(hostActivity, cameraPermission)
        cameraView = findViewById(R.id.camera_view)

        if (cameraPermitted) {
            awaitingScan = true
            startCamera()
        } else {
            // No scanner is built on this path; onPause and onResume skip it because
            // cameraPermitted stays false.
            PermissionUtils.requestPermission(hostActivity, cameraPermission, permissionRequestCode)
        }

        val actionBar = findViewById<LinearLayout>(R.id.headerLayout)
        actionBar.visibility = View.GONE
    }

    private fun startCamera() {
        try {
            // The callback gets each decoded value and hands it to onQrDetected with this
            // activity.
            val builder = CodeScanner.Builder(this, cameraView) { value -> onQrDetected(this, value) }.apply {
                setCameraFacing(CameraSource.CAMERA_FACING_BACK)
                setAutoFocus(true)
                setScanHeight(cameraView!!.height)
                setScanWidth(cameraView!!.width)
            }
            scanner = builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        if (cameraPermitted) {
            // Release follows stop, which is why onResume must initialize the scanner again before
            // starting it.
            scanner!!.stop()
            scanner!!.release()
        }
    }

    override fun onResume() {
        super.onResume()
        if (cameraPermitted) {
            // Re-attaches the scanner to the surface after the release in onPause; if the camera
            // reports running it is stopped, otherwise it is started.
            scanner!!.initialize(cameraView)
            if (scanner!!.isCameraRunning())
                scanner!!.stop()
            else
                scanner!!.start()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == permissionRequestCode) {
            PermissionUtils.handlePermissionResults(grantResults, object : PermissionCallback {
                override fun onGranted() {
                    // Permission is checked again before restarting, so the new instance's
                    // onCreate takes the camera branch.
                    if (PermissionUtils.hasPermission(hostActivity, cameraPermission))
                        restartActivity()
                }

                // Without the camera the screen has no use, so it closes after the toast.
                override fun onDenied() {
                    UtilityFunctions.showToast(hostActivity, getString(R.string.grant_permissions_msg))
                    finish()
                }
            })
        }
    }

    /**
     * A fresh instance gets new scanner state, awaitingScan and no open dialog; used after a
     * grant, on errors and by the retry buttons.
     */
    fun restartActivity() {
        Intent(hostActivity, QrScannerActivity::class.java).also {
            startActivity(it)
            finish()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Scanner Actions
    ///////////////////////////////////////////////////////////////////////////
    private fun onQrDetected(activity: QrScannerActivity, value: String) {
        AppLogger.debug("QR Reader", "Value : $value")
        // View.post queues the handling on the UI thread, where the dialogs and toasts that follow
        // must run.
        activity.findViewById<TextView>(R.id.scanResultText).post { handleDetectedValue(activity, value) }
    }

    /**
     * Each detection stops and releases the scanner, but only one arriving while awaitingScan is
     * true triggers validation; the flag is cleared afterwards.
     */
    private fun handleDetectedValue(activity: QrScannerActivity, value: String?) {
        activity.scanner!!.stop()
        activity.scanner!!.release()
        if (activity.awaitingScan) {
            activity.validateSpare(activity.hostActivity, value!!)
            activity.awaitingScan = false
        }
    }

    private fun validateSpare(activity: Activity, code: String) {
        // When offline, nothing is sent and the scanner, already stopped by handleDetectedValue,
        // is not restarted here.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showToast(activity, getString(R.string.network_error_1))
            return
        }

        // Authentication is built for the "validateSpare" action; mobile and userId come from the
        // stored user data.
        val request = ValidateSpareRequest().apply {
            authentication = AppUtils.buildAuthRequest(activity, "validateSpare")
            codes = code
            mobile = UserPreference.getInstance(activity).userData.mobile1
            userId = UserPreference.getInstance(activity).userData.userId
        }

        // The TypeToken makes Gson serialize by the declared ValidateSpareRequest type.
        val json = AppUtils.gson.toJson(request, SpareRequestType().type)
        RequestHelper.requestOnce(activity, json, SpareValidationCallback(activity, this))
    }

    /**
     * Both constructor arguments are the same activity, one typed as Activity for toasts and one
     * for calling its dialog and restart methods.
     */
    private class SpareValidationCallback(private val activity: Activity, private val qrActivity: QrScannerActivity) : RequestHelper.ResponseCallback {
        override fun onError(response: String) {
            // Any request error shows a throttled toast and restarts scanning.
            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong))
            qrActivity.restartActivity()
        }

        override fun onSuccess(response: String, loaderDialog: AlertDialog) {
            try {
                // An empty body only shows a toast; the screen is not restarted.
                if (TextUtils.isEmpty(response)) {
                    UtilityFunctions.showShortThrottledToast(activity, qrActivity.getString(R.string.some_thing_went_wrong))
                } else {
                    val mapper = Gson()
                    // A null parse result returns silently; for example
                    // {"status":"1","message":"OK","result":{...}} becomes a ValidationResponse
                    // and leads to the success dialog.
                    val validation = (mapper.fromJson<Any>(response, SpareResponseType().type)
                            ?: return) as ValidationResponse
                    when {
                        // A reply missing status or message counts as a failure and restarts
                        // scanning.
                        validation.status.isNullOrEmpty() || validation.message.isNullOrEmpty() -> {
                            UtilityFunctions.showToast(activity, qrActivity.getString(R.string.some_thing_went_wrong))
                            qrActivity.restartActivity()
                        }
                        else -> {
                            // "0", "2" and "5" show the failure dialog, "1" the success dialog;
                            // any other status shows nothing.
                            when (validation.status) {
                                "0", "2", "5" -> qrActivity.showVerificationFailedDialog()
                                "1" -> qrActivity.showVerificationSuccessDialog(validation.result)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Parse and cast failures, and exceptions thrown while building either dialog, end
                // here with a toast and restart.
                e.printStackTrace()
                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong))
                qrActivity.restartActivity()
            }
        }

        /**
         * Lets Gson parse the reply as ValidationResponse.
         */
        private class SpareResponseType : TypeToken<ValidationResponse>()
    }

    /**
     * Full-screen dialog with a transparent window background; it is shown before its views are
     * filled.
     */
    private fun showVerificationSuccessDialog(spareDetails: ValidationResponse.SpareDetails?) {
        val dialog = Dialog(hostActivity, android.R.style.Theme_Black)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val holderView = (getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.varification_success_dialogue2, null, false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(holderView)
        dialog.setCancelable(true)
        dialog.show()

        // Product image
        val productImageView = dialog.findViewById<ImageView>(R.id.productImage)
        productImageView?.also {
            // spareDetails!! throws when result is null, which the caller's try turns into a toast
            // and restart; a blank imageUrl shows the default drawable instead.
            if (AppUtils.isNotBlank(spareDetails!!.imageUrl)) {
                // The default drawable is also the placeholder while Glide loads the URL.
                Glide.with(hostActivity).asBitmap().load(spareDetails.imageUrl).placeholder(R.drawable.default_product).fitCenter().into(it)
            } else {
                productImageView.setImageResource(R.drawable.default_product)
            }
        }

        // Product name
        dialog.findViewById<TextView>(R.id.spareNameText).apply { text = spareDetails!!.spareName }

        // Amount
        dialog.findViewById<TextView>(R.id.amountText)
                .apply { text = "${getString(R.string.rupee_symbol)}${spareDetails!!.amount}" }

        // Close button
        dialog.findViewById<ImageView>(R.id.successCloseButton)
                .setOnClickListener { finish() }

        // Retry button
        dialog.findViewById<Button>(R.id.successRetryButton)
                .setOnClickListener { restartActivity() }

        // Back finishes the activity; returning true consumes every key, so the dialog never
        // handles keys itself.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK)
                finish()
            true
        }
    }

    /**
     * Same layout setup as the success dialog, without spare details; close finishes and retry
     * restarts scanning.
     */
    private fun showVerificationFailedDialog() {
        val dialog = Dialog(hostActivity, android.R.style.Theme_Black)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val holderView = (getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.varification_failed_dialogue2, null, false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(holderView)
        dialog.setCancelable(true)
        dialog.show()

        // Close button
        dialog.findViewById<ImageView>(R.id.failedCloseButton).setOnClickListener { finish() }

        // Retry button
        dialog.findViewById<Button>(R.id.failedRetryButton).setOnClickListener { restartActivity() }

        // As in the success dialog, back finishes the activity and all keys are consumed.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK)
                finish()
            true
        }
    }

    /**
     * Lets Gson serialize the request by its declared type in validateSpare.
     */
    private class SpareRequestType: TypeToken<ValidateSpareRequest>()
}
