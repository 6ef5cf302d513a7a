/*
 * Runs as a WorkManager worker that uploads a check-in face image and then submits it for
 * recognition. With isUploadImgFromPath set, doWork scales and Base64-encodes the file, records
 * its path in the local check-in table and uploads it; the upload callback then stores the
 * returned URL and sends the recognition request. Otherwise the image input is taken as an already
 * uploaded URL and sent straight to recognition. All table changes go through handleDbAction, and
 * a row is deleted once recognition accepts it with status 1 or 2.
 */
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.checkin.ApiEndpoints;
import app.common.ui.listener.ItemClickListener;
import app.network.EncryptedRequestSender;
import app.network.ResponseCallback;

import com.database.KentRiseDatabase;
import com.google.gson.reflect.TypeToken;
import com.model.Authentication;
import com.model.request.CheckInModel;
import com.model.response.Res;
import com.model.service.base.ResponseBase;
import com.utils.checkin.CheckInData;
import com.utils.checkin.CheckInDao;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class JobImageService extends Worker implements ItemClickListener {

    /**
     * Request id handed to EncryptedRequestSender for the recognition call.
     */
    public static final int FD_UPLOAD = 1002;
    public static final String KEY_TASK_OUTPUT = "key_task_output";

    /**
     * Actions understood by handleDbAction's switch; any other string does nothing.
     */
    private final String ACTION_INSERT = "insert";
    private final String ACTION_UPDATE = "update";
    private final String ACTION_DELETE = "delete";
    private final String ACTION_FETCH = "fetch";
    private KentRiseDatabase kentRiseDatabase;

    public JobImageService(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);

        kentRiseDatabase = KentRiseDatabase.getInstance(getApplicationContext());
    }

    /**
     * Runs one table action on the IO scheduler and returns at once; the empty observer discards
     * completion and errors, so callers never learn the outcome. Insert is skipped when the
     * checkInId already exists and starts with an empty URL. Update sets only the URL for that id,
     * delete removes by id, and fetch only logs every stored row.
     */
    private void handleDbAction(String action, String empCode, String checkInId, String filePath, String fileUrl) {
        Observable.
                fromCallable(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        switch (action) {
                            case ACTION_INSERT:
                                CheckInDao retailerDao = kentRiseDatabase.getCheckInDao();
                                if(!retailerDao.existsByCheckInId(checkInId)){
                                    CheckInData checkInData = new CheckInData();
                                    checkInData.setEmpID(empCode);
                                    checkInData.setCheckInId(checkInId);
                                    checkInData.setImgPath(filePath);
                                    checkInData.setImgUrl("");
                                    retailerDao.insertAll(checkInData);
                                }
                                break;

                            case ACTION_UPDATE:
                                CheckInDao retailerDao1 = kentRiseDatabase.getCheckInDao();
                                CheckInData checkInData = new CheckInData();
                                checkInData.setCheckInId(checkInId);
                                checkInData.setImgUrl(fileUrl);
                                retailerDao1.updateImgUrl(fileUrl, checkInId);
                                break;

                            case ACTION_DELETE:
                                kentRiseDatabase.getCheckInDao().deleteByCheckInId(checkInId);
                                break;

                            case ACTION_FETCH:
                                CheckInDao retailerDao2 = kentRiseDatabase.getCheckInDao();
                                List<CheckInData> list = retailerDao2.getAll();
                                if(list != null) {
                                    for (int i = 0; i < list.size(); i++) {
                                        AppLogger.error("StoredDataInDb", " checkIIid " + list.get(i).getCheckInId() + "  empId " + list.get(i).getEmpID() + " imagePath " + list.get(i).getImgPath() + " imageUrl " + list.get(i).getImgUrl());
                                    }
                                }
                                break;
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Void>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Void avoid) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStopped() {

    }

    @Override
    public @NonNull
    Result doWork() {

        androidx.work.Data inputData = getInputData();

        // Data.getString returns null for a missing key, and such nulls are carried into the
        // stored row and the payload unchanged.
        String EmpCode = inputData.getString("EmpCode");
        String image = inputData.getString("image");
        String CheckinId = inputData.getString("CheckinId");
        String dealerId = inputData.getString("DealerId");
        String checkInType = inputData.getString("CheckinType");

        boolean isUploadImgFromPath = inputData.getBoolean("isUploadImgFromPath", false);

        // The flag defaults to false, so input without it takes the recognition path with image
        // treated as a URL.
        if (isUploadImgFromPath) {
            final String base64Image = compressImageToBase64(
                    getApplicationContext(), image);

            String description = "EmpCode:" + EmpCode + " checkinId:" + CheckinId + " dealerId:" + dealerId + " checkinType:" + checkInType;

            // compressImageToBase64 returns "" when it catches an exception; only a non-blank
            // encoding is stored and uploaded.
            if (AppUtils.isNotBlank(base64Image)) {
                // The insert is only queued here, and the upload call starts without waiting for
                // it.
                handleDbAction(ACTION_INSERT, EmpCode, CheckinId, image, "");
                uploadImageToAws(EmpCode, CheckinId, description, base64Image);
            }
        } else {
            // call recognise api
            final String request = buildCheckInPayload(EmpCode, CheckinId, image);
            if (AppUtils.isNotBlank(request))
                submitRecognition(CheckinId, request);
        }

        // Success is returned as soon as the work is queued, whatever the later upload or
        // recognition outcome, so WorkManager does not retry this request.
        return Result.success();
    }

    /**
     * Serializes a CheckInModel with authentication built for the checkinfaceImage endpoint. The
     * URL goes into the fdImage field, so the direct path and the post-upload path share this
     * builder.
     */
    private String buildCheckInPayload(String EmpCode, String CheckinId, String imageUrl) {
        Authentication authentication = AppUtils.buildAuthRequest(getApplicationContext(), ApiEndpoints.checkinfaceImage);

        CheckInModel CheckInFaceImg = new CheckInModel();
        CheckInFaceImg.setAuthentication(authentication);
        CheckInFaceImg.setCheckinId(CheckinId);
        CheckInFaceImg.setEmpId(EmpCode);
        CheckInFaceImg.setFdImage(imageUrl);
        final String request = AppUtils.getGson().toJson(CheckInFaceImg,
                new TypeToken<CheckInModel>() {
                }.getType());

        return request;
    }

    /**
     * Decodes the file scaled toward 900x900 and encodes it. A null path, or a null bitmap from a
     * failed decode, throws inside the try and yields "".
     */
    private String compressImageToBase64(Context context, String imagePath) {
        String image = "";
        try {
            File sourceImageFile = new File(imagePath);
            Bitmap scaledBitmap = decodeScaledBitmap(sourceImageFile.getAbsolutePath(), 900, 900);

            image = ImageBase64.encodeToBase64(scaledBitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * Returns silently when offline, leaving the inserted row with an empty URL. On a response
     * whose Status is "1", it saves the upload time, writes the URL to the row and sends
     * recognition with that URL. Any other status, a parse error or onFailure leaves the row
     * unchanged.
     */
    private void uploadImageToAws(String EmpCode, String CheckinId, String description, String base64Image) {
        if (!UtilityFunctions.isInternetConnected(getApplicationContext()))
            return;

        AwsUpload.getInstance().uploadImageWithoutDialog(getApplicationContext(), base64Image, description, new ApiCallback() {
            @Override
            public void onSuccess(final Object data) {
                try {
                    JSONObject jObjError = new JSONObject(data.toString());
                    String Status = jObjError.getString("Status");
                    if (Status.equals("1")) {
                        String imageUrl = jObjError.getString("Url");

                        AppLogger.debug("CheckInFaceImage", imageUrl);

                        if (imageUrl != null && AppUtils.isNotBlank(imageUrl)) {
                            // Only the timestamp and row update depend on the database reference;
                            // recognition is still sent when it is null.
                            if (kentRiseDatabase != null) {
                                UserPreference.getInstance(getApplicationContext()).setImageUploadedTime(System.currentTimeMillis());
                                handleDbAction(ACTION_UPDATE, "", CheckinId, "", imageUrl);
                            }

                            final String request = buildCheckInPayload(EmpCode, CheckinId, imageUrl);
                            if (AppUtils.isNotBlank(request))
                                submitRecognition(CheckinId, request);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(final Object data) {

            }
        });
    }

    /**
     * Skips the request when offline, and ignores the response when requestId is 404. The stored
     * row is deleted only inside the branch where checkUnauthorized returns true and the status is
     * "1" or "2"; in every other case the row is kept.
     */
    private void submitRecognition(String Id, String request) {
        if (!UtilityFunctions.isInternetConnected(getApplicationContext()))
            return;

        final Type token = new TypeToken<ResponseBase>() {
        }.getType();
        EncryptedRequestSender.getInstance().sendRequest(request, token, getApplicationContext(), FD_UPLOAD, new ResponseCallback() {
            @Override
            public void onResult(Object response, int requestId) {
                if (requestId == 404) {
                } else {
                    try {
                        ResponseBase responseBase = (ResponseBase) response;

                        Res res = responseBase.getRes();
                        // A response without a Res body is dropped with no logging and no table
                        // change.
                        if (res == null) return;

                        if (AppUtils.checkUnauthorized(responseBase.getRes().getStatus(), getApplicationContext())) {
                            // A token refresh needs an Activity, which a worker's application context never is
                            if (AppUtils.isTokenExpiringSoon(getApplicationContext()) && getApplicationContext() instanceof Activity)
                                AppUtils.refreshToken((Activity) getApplicationContext());

                            if (AppUtils.isNotBlank(res.getStatus()) && (res.getStatus().equals("1") || res.getStatus().equals("2"))) {
                                AppLogger.error("", "Recognition image successfully uploaded");
                                handleDbAction(ACTION_DELETE, "", Id, "", "");
                            } else {
                                AppLogger.error("", "unsuccessfully uploaded");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Reads only the bounds first, then chooses one sample size: height sets it, and width
     * replaces it if the resulting width still exceeds the limit. For example, 4000x3000 at
     * 900x900 gives round(3000/900)=3 from height, but 4000/3=1333 is still too wide, so width
     * gives round(4000/900)=4 and the decode is 1000x750. RGB_565 halves the memory per pixel
     * compared with ARGB_8888.
     */
    public Bitmap decodeScaledBitmap(String filePath, int requiredWidth, int requiredHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        int height = options.outHeight;
        int width = options.outWidth;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;

        if (height > requiredHeight) {
            inSampleSize = Math.round((float) height / (float) requiredHeight);
        }
        int expectedWidth = width / inSampleSize;

        if (expectedWidth > requiredWidth) {
            inSampleSize = Math.round((float) width / (float) requiredWidth);
        }

        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }
}
