/*
 * Gives implementers a default sendRequest that checks connectivity first. When online, it shows
 * the progress dialog and passes the request to the shared EncryptedRequestSender, which replies
 * through the ResponseCallback. When offline, it shows a network error toast.
 */
package com.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.network.EncryptedRequestSender
import app.network.ResponseCallback
import com.solvelix.rise.R
import java.lang.reflect.Type

interface RequestSender {
    fun sendRequest(
        context: Context,
        progressDialog: AlertDialog,
        requestId: Int,
        requestString: String,
        baseTypeRes: Type,
        responseParserIF: ResponseCallback
    ) {
        if (UtilityFunctions.isInternetConnected(context)) {
            AppUtils.showDialog(context, progressDialog, true)
            val requestSender = EncryptedRequestSender.getInstance()
            requestSender.sendRequest(
                requestString,
                baseTypeRes,
                context,
                requestId,
                responseParserIF
            )
        } else {
            UtilityFunctions.showErrorToast(
                context,
                context.getString(R.string.network_error_1)
            )
            // The dialog is hidden on the offline path as well, so it does not stay on screen.
            AppUtils.showDialog(context, progressDialog, false)
        }
    }
}
