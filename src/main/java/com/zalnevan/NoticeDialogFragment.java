/*
 * Shows a non-cancellable "Update App" prompt with two buttons. When online, each button restarts
 * the app at BlankActivity in a fresh task and finishes the current activity, passing
 * "from_source" 0 for the first button and 1 for the second. When offline, a button shows a
 * throttled network-error toast and the dialog stays open. The click handlers are attached in
 * onShow because the dialog's buttons exist only after it is shown.
 */
package com.zalnevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.solvelix.rise.BlankActivity;
import com.solvelix.rise.R;
import com.utils.UtilityFunctions;

public class NoticeDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Update App");
        builder.setMessage("New update available.\nPlease update your app from-");
        // Null listeners here only make the buttons appear. Handlers set through the builder would
        // close the dialog on any tap, while handlers set on the Button itself in onShow let an
        // offline tap keep it open.
        builder.setPositiveButton("Play Store", null);
        builder.setNegativeButton("Direct Link", null);

        UtilityFunctions.hideKeyboard(getActivity());

        final AlertDialog dialog = builder.create();

        // The update prompt cannot be dismissed with the back key or by tapping outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                AlertDialog alertDialogCopy = (AlertDialog) dialogInterface;

                Button button1 = alertDialogCopy.getButton(DialogInterface.BUTTON_POSITIVE);
                Button button2 = alertDialogCopy.getButton(DialogInterface.BUTTON_NEGATIVE);

                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activity activity= getActivity();
                        if (UtilityFunctions.isInternetConnected(activity)) {
                            // The value 0 marks the "Play Store" button to the started activity;
                            // the "Direct Link" button below passes 1.
                            launchActivity(activity, BlankActivity.class, 0);
                            getActivity().finish();
                        } else {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                        }
                    }
                });

                button2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Activity activity= getActivity();
                        if (UtilityFunctions.isInternetConnected(activity)) {
                            launchActivity(activity, BlankActivity.class, 1);
                            getActivity().finish();
                        } else {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.network_error_1));
                        }
                    }
                });
            }
        });

        return dialog;
    }

    /**
     * Starts targetClass with the "from_source" extra. FLAG_ACTIVITY_NEW_TASK together with
     * FLAG_ACTIVITY_CLEAR_TASK replaces the whole existing task, so the caller finishing its own
     * activity afterwards leaves only the new one.
     */
    static void launchActivity(Activity activity, Class<? extends Activity> targetClass,
                               int fromSource) {
        final Intent i = new Intent(activity, targetClass);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("from_source", fromSource);

        // FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb on, so older systems rely only on
        // FLAG_ACTIVITY_CLEAR_TOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        activity.startActivity(i);
    }

}
