/*
 * Posts a JSON body to a URL on a background thread and hands the raw reply text to a
 * ResponseListener on the UI thread. onPreExecute may show a progress dialog, doInBackground
 * performs the POST with the stored authorization header and records success or failure in
 * BusyState, and onPostExecute hides the dialog and calls the listener. A failed request reaches
 * the listener as null. As with any AsyncTask, each instance can be executed once.
 */
package com.lms.createorder.r;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.solvelix.rise.R;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.UserPreference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;

public class HttpPostTask extends AsyncTask<String, Integer, String> {
    Context context;
    String url;

    /**
     * Only stores and logs its arguments; a null progressDialogMessage means no dialog is shown.
     */
    public HttpPostTask(Context context, ResponseListener listener, String request, String url, String progressDialogMessage) {
        this.listener = listener;
        this.context = context;
        this.requestBody = request;
        this.url = url;
        this.progressDialogMessage = progressDialogMessage;
        AppLogger.logDebug("lms_app", "Log===================" + "URL: " + url);
        AppLogger.logDebug("lms_app", "Log===================" + "Request: " + request);
    }

    String requestBody = null;
    /**
     * Set only in onPreExecute; stays null when no message was given or the activity was
     * finishing.
     */
    androidx.appcompat.app.AlertDialog progressDialog = null;
    public ResponseListener listener = null;
    String progressDialogMessage;

    /**
     * Joins the lines without separators, so line breaks in the reply are lost; the stream is
     * closed once the end is reached.
     */
    private String readStream(InputStream iStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(iStream));
        StringBuilder buffer = new StringBuilder();
        while (true) {
            String inputStr = reader.readLine();
            if (inputStr == null) {
                break;
            }
            buffer.append(inputStr);
        }
        iStream.close();
        return buffer.toString();
    }

    /**
     * The varargs are ignored, since the URL and body come from the constructor. Returns the body
     * only for status 200 and null in every other case.
     */
    protected String doInBackground(String... strings) {
        InputStream inputStream = null;
        HttpPost httpPost = null;
        HttpClient httpClientGet = new DefaultHttpClient();
        // This 10 second connect timeout is overwritten below with 45 seconds before the request
        // runs.
        HttpConnectionParams.setConnectionTimeout(httpClientGet.getParams(), 10000);
        String response = null;
        try {
            httpPost = new HttpPost(this.url);
            httpPost.setHeader("Authorization", UserPreference.getInstance(context).getAuthorization());

            StringEntity stringentity = new StringEntity(this.requestBody);
            stringentity.setContentType(new BasicHeader("Content-Type", "application/json"));
            httpPost.setEntity(stringentity);

            HttpConnectionParams.setConnectionTimeout(httpClientGet.getParams(), 45000);
            HttpConnectionParams.setSoTimeout(httpClientGet.getParams(), 45000);

            HttpResponse httpResponsePost = httpClientGet.execute(httpPost);
            int httpPostResponseCode = httpResponsePost.getStatusLine().getStatusCode();
            // Any non-200 status marks the server busy and leaves response null; the body of such
            // a reply is never read.
            if (httpPostResponseCode == 200) {
                //BusyCheck
                BusyState.setBusy(false);
                inputStream = httpResponsePost.getEntity().getContent();
                response = readStream(inputStream);
            } else {
                //BusyCheck
                BusyState.setBusy(true);
            }


        } catch (ClientProtocolException e) {
            //BusyCheck
            BusyState.setBusy(true);

            // ClientProtocolException is a subclass of IOException and is caught before it, so
            // this path logs without posting the network toast.
            AppLogger.log("error",e.toString());
        } catch (IOException e) {
            //BusyCheck
            BusyState.setBusy(true);
            // doInBackground runs off the UI thread, so the toast is posted through handler to the
            // thread that created this task.
            handler.post(networkErrorRunnable);
            AppLogger.log("error",e.toString());
        } catch (Exception e) {
            //BusyCheck
            BusyState.setBusy(true);
            AppLogger.log("error",e.toString());
        }
        return response;
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the task must be
     * created on a thread with a Looper, normally the main thread.
     */
    Handler handler = new Handler();
    private Runnable networkErrorRunnable = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(context, context.getResources().getString(R.string.network_error_2), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCancelled(String result) {
        super.onCancelled(result);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        AppLogger.logDebug("lms_app", "Log===================" + "Response: " + result);
        try {
            // The dialog is dismissed before the listener runs; when none was shown, the null
            // field is handed to AppUtils as is.
            AppUtils.toggleProgressDialog(this.context, this.progressDialog, false);
            // result may be null; an exception thrown by the listener is caught and logged, not
            // rethrown.
            this.listener.onResponse(result);
        } catch (Exception e) {
            AppLogger.log("error",e.toString());
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The cast requires the context to be an Activity whenever a message is supplied.
        if (this.progressDialogMessage != null && !((Activity) this.context).isFinishing()) {
            this.progressDialog = AppUtils.createProgressDialog(this.context);
            this.progressDialog.setMessage(this.progressDialogMessage);
            this.progressDialog.setCanceledOnTouchOutside(false);
            AppUtils.toggleProgressDialog(this.context, this.progressDialog, true);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    public  interface ResponseListener {
        void onResponse(String response);
    }
}
