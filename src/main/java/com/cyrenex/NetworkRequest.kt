/*
 * Sends an encrypted request only when the device is online: an implementer calls execute with a
 * prepared body, a response Type and a ResponseCallback. The request goes to the
 * EncryptedRequestSender singleton with the same request code, so the callback can match the
 * result by that code.
 */
package com.cyrenex

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.network.EncryptedRequestSender
import app.network.ResponseCallback
import com.solvelix.rise.R
import com.utils.AppUtils
import com.utils.RequestSender
import com.utils.UtilityFunctions
import java.lang.reflect.Type

interface NetworkRequest : RequestSender {

    fun execute(
        context: Context,
        progressDialog: AlertDialog,
        requestCode: Int,
        requestString: String,
        baseTypeRes: Type,
        responseParserIF: ResponseCallback
    ) {
        // When offline, the error toast is shown, showDialog gets false and the method returns, so
        // nothing is sent and no callback follows from this call.
        if (!UtilityFunctions.isInternetConnected(context)) {
            UtilityFunctions.showErrorToast(context, context.getString(R.string.network_error_1))
            AppUtils.showDialog(context, progressDialog, false)
            return
        }

        AppUtils.showDialog(context, progressDialog, true)
        EncryptedRequestSender.getInstance().sendRequest(
            requestString,
            baseTypeRes,
            context,
            requestCode,
            responseParserIF
        )
    }

    /**
     * Runs the default [execute] for an implementer that overrides sendRequest.
     */
    object Sender {
        fun execute(request: NetworkRequest, context: Context, progressDialog: AlertDialog, requestCode: Int,
                    requestString: String, baseTypeRes: Type, responseParserIF: ResponseCallback) =
            request.execute(context, progressDialog, requestCode, requestString, baseTypeRes, responseParserIF)
    }
}
