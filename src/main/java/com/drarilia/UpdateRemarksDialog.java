/*
 * Non-cancelable dialog for editing a customer's remarks. The caller passes "cust_name" and
 * "remarks" as arguments and sets a RemarksListener. onCreateView inflates the layout, binds
 * etName and etRemarks, and prefills them. Submit passes the trimmed text to the listener and
 * closes only when that text is non-empty and differs from the original remarks, ignoring case.
 */
package com.drarilia;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

public class UpdateRemarksDialog extends DialogFragment {

    /**
     * Set in onCreateView and used for the toasts in validateRemarks.
     */
    Activity hostActivity;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.etRemarks)
    EditText etRemarks;

    /**
     * Remarks taken from the arguments and kept for the unchanged check; null when no such
     * argument was given.
     */
    String originalRemarks;

    RemarksListener listener;

    public interface RemarksListener {
        void onRemarksSubmitted(String remarks);
    }

    public void setListener(RemarksListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_remark, container, false);

        // The title bar is dropped here, before the fragment gives the dialog its content view.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Fills etName and etRemarks and connects the close and submit clicks, so it must run
        // before loadArguments writes to those views.
        ButterKnife.bind(this, view);
        hostActivity = getActivity();

        loadArguments();

        // Back presses and outside taps do not close the dialog; only close or a valid submit
        // does.
        setCancelable(false);

        return view;
    }

    private void loadArguments() {
        if (getArguments() != null) {
            originalRemarks = getArguments().getString("remarks");
            etName.setText(getArguments().getString("cust_name"));
            // Blank remarks are not copied into the field, but originalRemarks still keeps them.
            if (originalRemarks != null && AppUtils.isNotBlank(originalRemarks)) {
                etRemarks.setText(originalRemarks);
            }
        }

    }

    @OnClick({R.id.rl_close, R.id.btn_submit})
    void performAction(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                dismiss();
                break;

            case R.id.btn_submit:
                if (validateRemarks()){
                    // The listener is optional; without one the dialog still closes.
                    if (listener!=null) listener.onRemarksSubmitted(etRemarks.getText().toString().trim());
                    dismiss();
                }
                break;
        }
    }


    private boolean validateRemarks() {
        if (etRemarks.getText().toString().trim().isEmpty()){
            UtilityFunctions.showToast(hostActivity,hostActivity.getString(R.string.err_remarks));
            return false;
        }

        // For example, an original of "Call later" and a typed " call LATER " match after trimming
        // and ignoring case, so the entry is rejected; a null original never matches.
        if (etRemarks.getText().toString().trim().equalsIgnoreCase(originalRemarks)){
            UtilityFunctions.showToast(hostActivity,hostActivity.getString(R.string.same_remark_err));
            return false;
        }
        return true;
    }
}
