/*
 * Asks for a case id in a dialog that can't be cancelled, with the name field filled from the
 * "cust_name" argument. Submit checks the trimmed id with AppUtils.isValidCode. If it passes, the
 * id goes to the optional listener and the dialog closes; otherwise a toast is shown and the
 * dialog stays open. The close area dismisses without calling the listener.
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

public class SaveCaseIdDialog extends DialogFragment {
    Activity activity;
    /**
     * Optional; the submit path checks for null before calling it.
     */
    CaseIdSaveListener listener;
    @BindView(R.id.etCaseId)
    EditText etCaseId;
    @BindView(R.id.etName)
    EditText etName;
public interface  CaseIdSaveListener{
        void onCaseIdSaved(String caseId);
}

    public void setListener(CaseIdSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root_view = inflater.inflate(R.layout.dialog_save_case_id, container, false);
        // The title bar is removed while the view is created, before the dialog window receives
        // its content.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Binding must come before prefillCustomerName, which writes into etName.
        ButterKnife.bind(this, root_view);
        activity = getActivity();
        prefillCustomerName();
        setCancelable(false);
        return root_view;
    }

    @OnClick({R.id.rl_close,  R.id.btn_submit})
    void performAction(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                dismiss();
                break;
            case R.id.btn_submit:
                // The listener gets the same trimmed text that passed validation, so surrounding
                // spaces never reach it.
                if (AppUtils.isValidCode(etCaseId.getText().toString().trim())) {
                    if (listener != null) {
                        listener.onCaseIdSaved(etCaseId.getText().toString().trim());
                    }
                    dismiss();
                } else {
                    UtilityFunctions.showToast(activity, getString(R.string.err_valid_case_id));
                }
                break;
        }
    }
    private void prefillCustomerName() {
        // If the "cust_name" key is absent, getString returns null, which shows as an empty name.
        if (getArguments() != null) {
            String customerName = getArguments().getString("cust_name");
            etName.setText(customerName);
        }
    }
}
