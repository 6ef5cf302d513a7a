/*
 * Receives the result of the PDF upload that LeaveSubmitCallback starts. A JSON reply with Status
 * "1" has its Url stored in the fragment's documentUrl and in the pending request, and
 * sendLeaveRequest then posts the leave. Any other status shows the server Message, and a failed
 * upload shows a fixed toast.
 */
package com.eltelin.applyleave.view;

import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.UtilityFunctions;

import org.json.JSONObject;

class DocUploadListener implements ApiCallback {
  final LeaveSubmitCallback submitCallback;

  DocUploadListener(LeaveSubmitCallback submitCallback) {
    this.submitCallback = submitCallback;
  }

  @Override public void onSuccess(Object o) {
    try {
      // A reply that is not JSON or lacks the Status key throws, and the exception is only
      // printed.
      JSONObject object = new JSONObject(o.toString());
      if (object.getString("Status").equals("1")) {
        String reportUrl = object.getString("Url");
        AppLogger.debug("hrms_app", reportUrl);

        submitCallback.fragment.documentUrl = reportUrl;
        submitCallback.request.setDocument(reportUrl);
        submitCallback.fragment.sendLeaveRequest(submitCallback.request, submitCallback.progressDialog);
      } else {
        UtilityFunctions.showShortThrottledToast(submitCallback.fragment.getActivity(),
            object.getString("Message").toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onFailure(Object o) {
    UtilityFunctions.showShortThrottledToast(submitCallback.fragment.getActivity(),
        "Unable to upload document");
  }
}
