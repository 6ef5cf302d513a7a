/*
 * Lets the user confirm engineer details and hands an engineer record back to the screen that
 * opened it. initViews binds the views first, then reads an optional EngineerInfo from the
 * launching Intent. The button click returns that same object, with RESULT_OK and ACTION_EDIT, and
 * closes the screen.
 */
package com.solvelix.rise;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.ToolbarBaseActivity;
import com.model.response.EngineerInfo;
import com.utils.Constant;

public class AddEngineerActivity extends ToolbarBaseActivity {
    @BindView(R.id.et_remarks)
    protected EditText et_remarks;
    @BindView(R.id.img_pic)
    protected ImageView img_pic;
    @BindView(R.id.btn_add)
    protected Button btn_add;
    @BindView(R.id.sp_knowledge)
    protected Spinner sp_knowledge;


    EngineerInfo engineerInfo;

    @Override
    public String getToolbarTitle() {
        return "Fake Part Details";
    }

    @Override
    public void initViews() {
        // Binding must come before the first use of btn_add below, or the field is still null.
        ButterKnife.bind(this);

        try {
            if (getIntent() != null) {
                // If the extra is absent, engineerInfo stays null and the button keeps its layout
                // label.
                engineerInfo = getIntent().getParcelableExtra(Constant.EXTRA_DATA);
                if (engineerInfo != null) {
                    btn_add.setText("EDIT");
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result carries exactly the object that came in, or null; the remarks,
                // picture and spinner are never read here.
                intent.putExtra(Constant.EXTRA_DATA,engineerInfo);
                intent.setAction(Intent.ACTION_EDIT);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_engineer_info_input;
    }
}
