/*
 * Checks upload server replies and passes the returned image URL on. parseResponse passes the
 * "Url" to the caller's ApiCallback only when "Status" is "1" and the Url is a valid string;
 * otherwise it shows a toast. UploadImageCallback1 handles a single upload: it hides the loader
 * dialog, then calls parseResponse or the error toast. UploadImageCallback2 handles one slot of a
 * batch and writes its URL into a shared array; failures are only logged.
 */
package com.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class AwsUploadUtil(val activity: Activity) {

    companion object {
        private var instance: AwsUploadUtil? = null
    }

    private fun showUploadError(response: Any?) {
        UtilityFunctions.showToast(activity, "Unable to upload image")
    }

    /**
     * An empty response counts as success with an empty URL. A body that is not valid JSON is
     * caught and printed, and the client is not called. Example: {"Status":"1","Url":"x"} leads to
     * client.onSuccess("x").
     */
    private fun parseResponse(response: Any?, client: ApiCallback) {
        AppLogger.debug("", response.toString())
        try {
            if (response.toString() == "") {
                client.onSuccess("")
                return
            }
            val jsonObj = JSONObject(response.toString())
            if (jsonObj.getString("Status") == "1" && AppUtils.isValidString(jsonObj.optString("Url", ""))) {
                client.onSuccess(jsonObj.getString("Url"))
            } else {
                UtilityFunctions.showToast(activity, "Unable to upload image")
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    class UploadImageCallback1(val util: AwsUploadUtil,
                               val responseListener: ApiCallback,
                               private val loaderDialog: Ref.ObjectRef<AlertDialog>) : ApiCallback {
        override fun onFailure(response: Any?) {
            AppUtils.showDialog(util.activity, loaderDialog.element, false)
            util.showUploadError(response)
        }

        override fun onSuccess(response: Any?) {
            AppUtils.showDialog(util.activity, loaderDialog.element, false)
            util.parseResponse(response, responseListener)
        }
    }

    class UploadImageCallback2(val util: AwsUploadUtil,
                               private val index: Int,
                               private val urlArray: Ref.ObjectRef<Array<String>>,
                               private val base64: Array<String>) : ApiCallback {
        override fun onFailure(response: Any?) {
            util.showUploadError(response)
        }

        override fun onSuccess(response: Any?) {
            try {
            val jsonObj = JSONObject(response.toString())
            if (jsonObj.getString("Status") == "1" && AppUtils.isValidString(jsonObj.optString("Url", ""))
            ) {
                // A slot is filled only on success, so failed entries keep their earlier value.
                urlArray.element[index] = jsonObj.getString("Url")
                AppLogger.debug("url ---> " + index + " ", jsonObj.getString("Url"))
            } else{
                AppLogger.debug("url ---> " + index + " ", "Url Error")
            }
            } catch (e: JSONException) {
                AppLogger.debug("url ---> " + index + " ", "Url Error")
            }

        }
    }

}
