/*
 * Lets a screen take one image from the gallery or the camera, compress it into a file, decode a
 * size-limited bitmap, show it as a preview and pass it to a callback. bindListeners attaches one
 * shared click listener, which opens a bottom sheet (showChooser) leading to openGallery or
 * openCamera. Each of those checks connectivity and permissions, records pickMode and the file
 * name, tells the callback the position and starts the external activity. The host must then pass
 * the returned Intent to handleResult, which compresses on an RxJava io thread and decodes and
 * previews on the main thread. pickMode is shared state, so handleResult must follow the launch
 * call that set it.
 */
package app.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvelix.rise.R;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.zensatra.insets.BitmapUtils;
import com.utils.Constant;
import com.utils.FileHandler;
import com.utils.ImageBase64;
import com.utils.ImageCompressUtil;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.dialog.CameraIntentHelper;
import app.dialog.StorageHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileImagePicker {
    /**
     * Last decoded image. It is set in handleResult's onNext, or from the camera extras in
     * onComplete, and clearImage recycles it and resets it to null.
     */
    public Bitmap bitmap;
    // Source of the pending image result, compared against pickMode
    public int galleryMode = 1;
    /**
     * pickMode starts at this value, so a result handled before any launch call takes the camera
     * branch.
     */
    public int cameraMode = 2;
    /**
     * Written by openCamera and openGallery just before they launch, and read by prepareImage and
     * onNext to choose how the result is decoded.
     */
    public int pickMode = 2;
    /**
     * Only stored here and in setEnabled; openCamera passes it to CameraIntentHelper as the last
     * argument.
     */
    public boolean enabled = true;
    /**
     * When true, onComplete still hands the bitmap to a BitmapCallback but does not load it into
     * imageView.
     */
    public boolean skipPreview = false;
    /**
     * Read through isPermissionGranted; while it is false, showChooser skips the sheet and opens
     * the camera directly.
     */
    boolean permissionGranted = false;
    /**
     * Reset to an empty string at the start of every handleResult call.
     */
    public String tempPath = "";
    /**
     * Receives onIndexSelected(position) before each launch; if it also implements BitmapCallback,
     * it receives the final bitmap in onComplete.
     */
    IndexCallback callback;
    /**
     * Each of these views that is non-null gets the shared click listener, and onComplete makes it
     * visible after a result.
     */
    View clickView,contentView;
    private String tag = ProfileImagePicker.class.getSimpleName();
    private String fileName = "";
    /**
     * Path of the compressed output written by prepareImage; clearImage treats a non-empty value
     * as the sign that there is an image to remove.
     */
    private String filePath = "";
    private String base64Image;//Base64 String
    private String placeholderText = "";
    private String doneText = "";
    /**
     * Index echoed back to the callback so the host can tell which picker fired; it defaults to
     * -1.
     */
    private int position = -1 ;
    private ImageView imageView;
    /**
     * For camera captures this is a FileProvider uri (API 24+) or a file uri; for gallery picks it
     * is the uri from the result intent. On API 28+ onNext decodes from it.
     */
    private Uri imageUri;
    private TextView messageView;
    protected Button clearButton;
    private Activity activity;
    Fragment fragment;

    public ProfileImagePicker(View clickView, final String fileName, int position, ImageView imageView,
                              final String doneText, final String placeholderText, final Activity activity, Fragment fragment, IndexCallback callback) {
        this.clickView = clickView;
        // A timestamp suffix is added, so "avatar" becomes "avatar_" followed by the timestamp,
        // and each picker instance gets its own capture name.
        this.fileName = fileName + "_" + UtilityFunctions.getSafeTimestamp();
        this.position = position;
        this.imageView = imageView;
        this.activity = activity;
        this.fragment = fragment;
        this.doneText = doneText;
        this.placeholderText = placeholderText;
        this.callback = callback;

        // Of the four views the listener checks, only clickView is assigned by this constructor,
        // so it is the only one bound here unless bindListeners is called again after the others
        // are set.
        setEnabled(AppUtils.isActivity(this));
        bindListeners();
    }

    /**
     * The context is cast to Activity to inflate the sheet, so a non-Activity context throws; the
     * shared listener always passes the activity field.
     */
    private void showChooser(Context context) {

        // When the permission flag is false, no choice is shown and the camera opens directly.
        if(!isPermissionGranted()){
            openCamera();
            return;
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View sheetView = ((Activity)context).getLayoutInflater().inflate(R.layout.gallery_camera, null);
        dialog.setContentView(sheetView);

        View gallery = sheetView.findViewById(R.id.gallery);
        View camera = sheetView.findViewById(R.id.camera);

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(context);
                dialog.dismiss();
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dialog.dismiss();
            }
        });

        dialog.show();
    }



    /**
     * x and y are scaled separately, so the caller's target size decides the aspect ratio;
     * createBitmap is always called with filtering off, and the filter argument only decides
     * whether the source is recycled.
     */
    private static Bitmap scaleBitmap(final Bitmap bitmap, final int wantedWidth, final int wantedHeight, final boolean filter) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Matrix matrix = new Matrix();
        final float scaleWidth = ((float) wantedWidth) / width;
        final float scaleHeight = ((float) wantedHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        final Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, false);

        // The source is only kept when the caller asked for it
        if(!filter){
            bitmap.recycle();
        }

        return scaledBitmap;
    }

    /**
     * Caps the longest side at size and keeps the aspect ratio; with size 500, a 1200x800 image
     * becomes 500x(800*500/1200)=333, an 800x1200 one becomes 333x500, and a 600x600 one becomes
     * 500x500.
     */
    public static Bitmap fitBitmap(Bitmap bm, final int size, final boolean filter) {

        final int srcWidth = bm.getWidth();
        final int srcHeight = bm.getHeight();

        int dst_width = srcWidth;
        int dst_height = srcHeight;

        if (srcWidth > srcHeight && srcWidth > size) {
            dst_width = size;
            dst_height = (int) ((float) srcHeight * size / srcWidth);
        }

        // If the longest side already fits, the same object is returned unscaled, so callers
        // cannot assume they got a new bitmap.
        if(srcWidth>srcHeight && srcWidth<=size){
            return bm;
        }

        if (srcWidth < srcHeight && srcHeight > size) {
            dst_width = (int) ((float) srcWidth * size / srcHeight);
            dst_height = size;
        }

        if(srcWidth<srcHeight && srcHeight<=size){
            return bm;
        }

        if (srcWidth == srcHeight && srcWidth > size) {
            dst_width = size;
            dst_height = size;
        }

        if(srcWidth==srcHeight && srcWidth<=size){
            return bm;
        }

        return scaleBitmap(bm, dst_width, dst_height, filter);
    }

    // Runs in the background: turns the captured or picked image into a compressed file
    private Boolean prepareImage(final AlertDialog progressDialog, final File[] file, final Intent data) throws Exception{

        // The progress dialog is shown here and hidden in onError or onComplete.
        AppUtils.showDialog(activity, progressDialog, true);

        try {

            // The capture path is rebuilt from the picker's file name; if that name is empty, the
            // name openCamera saved under the "FileName" preference is used.
            if (pickMode == cameraMode) {
                String FileName = getFileName();
                if (TextUtils.isEmpty(FileName)) {
                    FileName = UserPreference.getInstance(activity).getPreference(getActivity(), "FileName");
                }
                String path = StorageHelper.createImageFile(getActivity(), FileName, "jpg", "temp");
                // On API 28+ file[0] stays null; onNext decodes from imageUri with ImageDecoder
                // there, and onComplete's API 24+ branch does not read the file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    imageUri = FileProvider.getUriForFile(activity, "com.solvelix.rise.fileprovider", new File(path));
                    filePath = ImageCompressUtil.compressCameraImage(imageUri, getActivity());
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(activity, "com.solvelix.rise.fileprovider", new File(path));
                    filePath = ImageCompressUtil.compressCameraImage(imageUri, getActivity());
                    file[0] = new File(filePath);
                } else {
                    imageUri = Uri.fromFile(new File(path));
                    filePath = ImageCompressUtil.compressImageFromPath(imageUri.toString(), getActivity());
                    file[0] = new File(filePath);
                }

            } else if (pickMode == galleryMode) {
                Uri selectedImageUri = null;
                selectedImageUri = data.getData();
                imageUri = selectedImageUri;
                filePath = ImageCompressUtil.compressGalleryImage(selectedImageUri, getActivity());
                file[0] = new File(filePath);
            }
        }catch (Exception e){
            // Failures are logged and passed on, so the subscriber's onError handles them.
            e.printStackTrace();
            throw e;
        }

        // Reached only without an exception; if pickMode matches neither mode, nothing is prepared
        // and file[0] stays null. onNext ignores the value.
        return true;
    }

    /**
     * Returns true only when it has just asked for permissions; callers take true as the signal to
     * stop, so nothing is launched from here in that case. It returns false below API 23, when
     * both permissions are held, or when a check throws, and callers then go on to launch.
     */
    public boolean requestPermissionsIfNeeded() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final List<String> permissions = new ArrayList<>();

            try {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.CAMERA);
                }

                if(permissions.size()>0) {
                    String[] permissionArray = new String[permissions.size()];
                    // Asked through the Activity with request code 0, so the answer goes to the
                    // activity's permission callback even when a fragment is set.
                    getActivity().requestPermissions(permissions.toArray(permissionArray), 0);
                    AppLogger.debug("image_picker", " MarshMallow->1.0");
                    return true;
                }
            } catch (Exception ex) {
                AppLogger.debug("image_picker", " MarshMallow->1.1");
                return false;
            }

            AppLogger.debug("image_picker", " MarshMallow->NotMarshMallow_open");
            return false;
        }

        AppLogger.debug("image_picker", " MarshMallow->NotMarshMallow");
        return false;

    }

    /**
     * Decodes in two passes, first only the bounds and then the pixels with a sample factor. For a
     * 4000x3000 file and 900x900: the height gives round(3000/900)=3, then 4000/3=1333 is over
     * 900, so the width gives round(4000/900)=4, for about 1000x750. The result can exceed the
     * request, and decodeFile returns null when the file cannot be decoded.
     */
    public Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int realHeight = options.outHeight;
        int realWidth = options.outWidth;
        int reqH = reqHeight;
        int reqW = reqWidth;

        // RGB_565 uses two bytes per pixel and drops alpha, which halves memory compared with
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;
        if (realHeight > reqH) {
            inSampleSize = Math.round((float) realHeight / (float) reqH);
        }

        // The width is checked after the height factor is applied; if it is still too wide, the
        // factor is replaced by the width-based one rather than combined with it.
        final int halfResizedRealWidth = realWidth / inSampleSize;

        if (halfResizedRealWidth > reqW) {
            inSampleSize = Math.round((float) realWidth / (float) reqW);
        }

        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Does nothing unless filePath is set. It deletes the file, shows the placeholder text again,
     * and hides the clear button and the image.
     */
    public void clearImage() {

        try{

            if(!TextUtils.isEmpty(filePath)) {
                FileHandler fileHandler = new FileHandler(activity);
                fileHandler.deleteFile(filePath);
                // Emptied right after the delete, so a second call does nothing even if a later
                // step throws.
                filePath = "";


                if (messageView != null){
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(placeholderText);
                }

                if (clearButton != null) {
                    clearButton.setVisibility(View.GONE);
                }


                imageView.setImageBitmap(null);
                imageView.setVisibility(View.GONE);

                bitmap.recycle();
                bitmap = null;
            }
        }catch (Exception r){
            AppLogger.info(tag, r.getLocalizedMessage());
        }

    }

    public Activity getActivity() {
        return activity;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    /**
     * file and progressDialog are one-element arrays so the lambda and the anonymous observer can
     * share them; file[0] is written on the io thread and read on the main thread.
     */
    public void handleResult(final Intent data) {

        final File[] file = {null};

        final AlertDialog progressDialog[] = {null};
        tempPath = "";

        progressDialog[0] = AppUtils.createProgressDialog(activity);

        final AlertDialog pd = progressDialog[0];
         // fromCallable emits one value and then completes, so onNext's decoding always finishes
         // before onComplete reads bitmap.
         Observable.fromCallable(() -> prepareImage( pd, file, data))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean flag) {

                        // Camera results are sized by API level and the image-quality preference.
                        // Names containing "AwsProfile" are always capped at 500. On API 28+,
                        // quality 2 gives 900, quality 3 gives 500, and any other value keeps the
                        // full size; below that, 1 gives 1024, 2 gives 900, and any other value
                        // gives 500.
                        if (pickMode == cameraMode) {

                            try {
                                UserPreference pref = UserPreference.getInstance(activity);
                                // If no preference object is returned, bitmap is left unchanged,
                                // and onComplete may then fall back to the intent thumbnail.
                                if (pref != null){
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        ImageDecoder.Source source = ImageDecoder.createSource(activity.getContentResolver(), imageUri);
                                        bitmap = ImageDecoder.decodeBitmap(source);
                                        if (!fileName.contains("AwsProfile")) {
                                            if (pref.getImageQuality() == 2) {
                                                bitmap = fitBitmap(bitmap, 900, true);
                                            } else if (pref.getImageQuality() == 3) {
                                                bitmap = fitBitmap(bitmap, 500, true);
                                            }
                                        } else {
                                            bitmap = fitBitmap(bitmap, 500, true);
                                        }

                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                        if (!fileName.contains("AwsProfile")) {
                                            if (pref.getImageQuality() == 1) {
                                                bitmap = BitmapUtils.decodeSampledBitmap(file[0].getAbsolutePath(), 1024, 1024, false);
                                            } else if (pref.getImageQuality() == 2) {
                                                bitmap = decodeScaledBitmap(file[0].getAbsolutePath(), 900, 900);
                                            } else {
                                                bitmap = decodeScaledBitmap(file[0].getAbsolutePath(), 500, 500);
                                            }
                                        } else {
                                            bitmap = decodeScaledBitmap(file[0].getAbsolutePath(), 500, 500);
                                        }

                                    } else {
                                        if (!fileName.contains("AwsProfile")) {
                                            if (pref.getImageQuality() == 1) {
                                                bitmap = BitmapUtils.decodeSampledBitmap(file[0].getAbsolutePath(), 1024, 1024, false);
                                            } else if (pref.getImageQuality() == 2) {
                                                bitmap = decodeScaledBitmap(file[0].getAbsolutePath(), 900, 900);
                                            } else {
                                                bitmap = decodeScaledBitmap(file[0].getAbsolutePath(), 500, 500);
                                            }
                                        } else {
                                            bitmap = decodeScaledBitmap(file[0].getAbsolutePath(), 500, 500);
                                        }

                                    }
                                }

                                // The Base64 string is made only when a PNG encoding of the bitmap
                                // succeeds.
                                if (UtilityFunctions.bitmapToPngBytes(bitmap) != null){
                                    base64Image = ImageBase64.encodeToBase64(bitmap);
                                }

                            } catch (Exception r) {
                                r.printStackTrace();
                            }
                        } else if (pickMode == galleryMode) {
                            try {
                                UserPreference pref = UserPreference.getInstance(activity);
                                if (pref.getImageQuality() == 1) {
                                    bitmap = decodeScaledBitmap(file[0].getAbsolutePath(), 1024, 1024);
                                }else if (pref.getImageQuality() == 2) {
                                    bitmap = decodeScaledBitmap(file[0].getAbsolutePath(), 900, 900);
                                }else {
                                    bitmap = decodeScaledBitmap(file[0].getAbsolutePath(), 500, 500);
                                }

                                base64Image = ImageBase64.encodeToBase64(bitmap);
                            } catch (Exception r) {
                                // Exceptions are caught here, so the stream still completes and
                                // onComplete can fall back to the extras thumbnail.
                                r.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.showDialog(activity, progressDialog[0], false);

                        // onError ends the stream, so onComplete does not run, and only the dialog
                        // is hidden.
                        UtilityFunctions.showShortThrottledToast(activity, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is hidden here and again in finally, so it closes even if the
                        // preview steps throw.
                        AppUtils.showDialog(activity, progressDialog[0], false);
                        try {
                            // Fall back to the thumbnail the camera app returns in the extras
                            if (bitmap == null) {
                                if(data  != null && data.getExtras() != null) {
                                    bitmap = (Bitmap) data.getExtras().get("data");
                                }
                            }

                            if (bitmap != null) {


                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // On API 24+ the preview is capped at 500 on its longest side
                                // through fitBitmap; PNG is lossless, so the quality value 100 has
                                // no effect on the bytes.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                    Bitmap scaledBitmap = fitBitmap(bitmap, 500, true);
                                    if (scaledBitmap != null) {
                                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                                        if (imageView != null && !skipPreview) {
                                            Glide.with(activity).load(stream.toByteArray()).into(imageView);
                                        }

                                        if (ProfileImagePicker.this.callback != null) {
                                            if(ProfileImagePicker.this.callback instanceof BitmapCallback ) {
                                                ((BitmapCallback)callback).onBitmapReady(scaledBitmap, position);
                                            }
                                        }

                                    } else {
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                                        if (imageView != null && !skipPreview) {
                                            Glide.with(activity).load(stream.toByteArray()).into(imageView);
                                        }

                                        if (ProfileImagePicker.this.callback != null) {
                                            if(ProfileImagePicker.this.callback instanceof BitmapCallback ) {
                                                ((BitmapCallback)callback).onBitmapReady(bitmap, position);
                                            }
                                        }
                                    }

                                } else {

                                    // Below API 24 the preview is decoded again from the
                                    // compressed file at 350x350 rather than resized from bitmap;
                                    // if that decode returns null, the full bitmap is shown
                                    // instead.
                                    Bitmap scaledBitmap = decodeScaledBitmap(file[0].getAbsolutePath(), 350, 350);
                                    if (scaledBitmap != null) {
                                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                                        if (imageView != null && !skipPreview) {
                                            Glide.with(activity).load(stream.toByteArray()).into(imageView);
                                        }

                                        if (ProfileImagePicker.this.callback != null) {
                                            if(ProfileImagePicker.this.callback instanceof BitmapCallback ) {
                                                ((BitmapCallback)callback).onBitmapReady(scaledBitmap, position);
                                            }
                                        }

                                    } else {
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                                        if (imageView != null && !skipPreview) {
                                            Glide.with(activity).load(stream.toByteArray()).into(imageView);
                                        }

                                        if (ProfileImagePicker.this.callback != null) {
                                            if(ProfileImagePicker.this.callback instanceof BitmapCallback) {
                                                ((BitmapCallback)callback).onBitmapReady(bitmap, position);
                                            }
                                        }
                                    }
                                }

                            }

                            // These view updates run whenever no exception occurred before them,
                            // including when no bitmap was found.
                            if (clearButton != null)
                                clearButton.setVisibility(View.GONE);
                            if (messageView != null) {
                                messageView.setText(doneText);
                            }

                            if (contentView != null) {
                                contentView.setVisibility(View.VISIBLE);
                            }

                            if (clickView != null) {
                                clickView.setVisibility(View.VISIBLE);
                            }


                        } catch (Exception r) {
                            r.printStackTrace();
                        }finally {
                            AppUtils.showDialog(activity, progressDialog[0], false);
                        }
                    }
                });
    }


    /**
     * Requires connectivity first; without it, only a toast is shown.
     */
    public void openCamera() {
        if (!UtilityFunctions.isInternetConnected(this.activity)) {
            UtilityFunctions.showShortThrottledToast(this.activity, this.activity.getString(R.string.network_error_1));
            return;
        }
        if(!requestPermissionsIfNeeded()) {
            // The name is saved so prepareImage can rebuild the capture path from the preference
            // when getFileName is empty.
            UserPreference.getInstance(this.activity).putPreference(getActivity(), "FileName", getFileName());

            if (ProfileImagePicker.this.callback != null) {
                ProfileImagePicker.this.callback.onIndexSelected(position);
            }

            // Set before launch so the later handleResult takes the camera branch.
            pickMode = cameraMode;

            String mfr = Build.MANUFACTURER;
            String model = Build.MODEL;
            CameraIntentHelper.startCameraWithPermission(fragment, getActivity(), mfr, model, Constant.CAMERA_REQUEST, getFileName(), enabled);
        }
    }

    public void openGallery( final Context context) {
        if (!UtilityFunctions.isInternetConnected(this.activity)) {
            UtilityFunctions.showShortThrottledToast(this.activity, this.activity.getString(R.string.network_error_1));
            return;
        }
        if(!requestPermissionsIfNeeded()) {
            UserPreference.getInstance(this.activity).putPreference(getActivity(), "FileName", getFileName());

            if (ProfileImagePicker.this.callback != null) {
                ProfileImagePicker.this.callback.onIndexSelected(position);
            }
            pickMode = galleryMode;
            Intent mediaFilePickerIntent = new Intent(Intent.ACTION_PICK);
            mediaFilePickerIntent.setType("image/*");

            // When a fragment is set, the result goes to it rather than to the activity; if the
            // context is no longer alive, nothing launches, although pickMode and the callback
            // have already been updated.
            if (AppUtils.isContextAlive(context)) {
                if(fragment!=null){
                    fragment.startActivityForResult(mediaFilePickerIntent, 1888);
                } else{
                    ((Activity) context).startActivityForResult(mediaFilePickerIntent, 1888);
                }
            }
        }
    }


    /**
     * One listener compares view ids in a fixed order, so the first view whose id matches wins.
     * The clear button clears the image, and every other bound view opens the chooser; exceptions
     * are printed and not passed on.
     */
    public void bindListeners() {
        final View.OnClickListener clk = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    if (messageView != null && v.getId() == messageView.getId()) {

                        showChooser(activity);

                    } else if (clearButton != null && v.getId() == clearButton.getId()) {

                        clearImage();


                    }  else if (clickView != null && v.getId() == clickView.getId()) {

                        showChooser(activity);

                    } else if (contentView != null && v.getId() == contentView.getId()) {

                        showChooser(activity);

                    }

                } catch (Exception r) {
                    r.printStackTrace();
                }
            }
        };

        if (messageView != null) {
            messageView.setOnClickListener(clk);
        }

        if (clearButton != null) {
            clearButton.setOnClickListener(clk);
        }

        if (clickView != null) {
            clickView.setOnClickListener(clk);
        }

        if (contentView != null) {
            contentView.setOnClickListener(clk);
        }
    }

    /**
     * Only stores the flag; openCamera reads it at launch time.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
