/*
 * Uploads one image through the AwsUpload singleton with a description built from the stored user
 * ID, dtype and the first errorlist entry, then reads the JSON reply. A Status of "1" passes the
 * reply's Url to callback.onUploaded. Any other status, a reply that fails to parse, or an upload
 * failure sends "image not uploaded" to callback.onError. The method itself always returns the
 * empty string, so the callback is the only way a caller learns the result.
 */
package app.checkin;

import android.content.Context;

import com.utils.ApiCallback;
import com.utils.AppLogger;
import com.utils.AwsUpload;
import com.utils.UserPreference;

import org.json.JSONObject;

public class ImageUploader {

    public static synchronized String uploadDealerVisitImage(Context cntx,
                                                             String image,
                                                             String[] errorlist,
                                                             String dtype,
                                                             final ImageUploadCallback callback) {

        // A one-element array lets the anonymous callback store the URL, since locals captured by
        // an inner class must be effectively final.
        final String[] path = {""};

        String error = "";
        // A null or empty errorlist leaves the error part of the description empty, and entries
        // after the first are ignored.
        if (errorlist != null && errorlist.length > 0)
            error = errorlist[0];

        AwsUpload.getInstance().uploadImage(cntx, image,
                "UserID:" + UserPreference.getInstance(cntx).getUserData().getUserId()
                        + " ImageType: DealerVisit " + dtype + " " + error,
                false, true, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        AppLogger.debug("image", response.toString());
                        String s = "";
                        try {
                            JSONObject jobj = new JSONObject(response.toString());
                            s = jobj.getString("Status");
                            // Status is compared as text, so only the exact string "1" counts as
                            // success.
                            if (s.equals("1")) {
                                path[0] = jobj.getString("Url");
                                AppLogger.debug("visit_image", path[0]);
                                callback.onUploaded(path[0]);
                            } else {
                                callback.onError("image not uploaded");
                            }

                        } catch (Exception ex) {
                            // A malformed reply or a missing field ends up here and is reported
                            // to the caller through onError.
                            ex.printStackTrace();
                            callback.onError("image not uploaded");
                        }
                    }

                    @Override
                    public void onFailure(Object error) {
                        callback.onError("image not uploaded");
                    }

                });

        return "";
    }

    public interface ImageUploadCallback {
        void onUploaded(String path);
        void onError(String error);
    }
}
