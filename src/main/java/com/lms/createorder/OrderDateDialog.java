/*
 * Shows a dialog where the user picks a from-date and a to-date in dd/MM/yyyy form, then asks
 * OrderDetailsActivity to fetch orders for that range on submit. Both fields open
 * DatePickerCustomDialog instead of the keyboard. Choosing a from-date clears the to-date, and the
 * picker refuses a to-date that fails the check against the from-date. Submit re-checks the pair
 * with isValidDateRange before it calls fetchOrders and closes the dialog.
 */
package com.lms.createorder;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvelix.rise.R;
import com.utils.DatePickerCustomDialog;
import com.utils.UtilityFunctions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDateDialog {

    /**
     * The dialog and both fields are fields of the class because the click listeners built in show
     * read and write them after show returns.
     */
    Dialog dateDialog;
    EditText  fromDateField;
    EditText toDateField;


    public void show (Context context, int adapterPosition, OrderDetailsActivity detailsActivity) {
        dateDialog = new Dialog(context);

        try {
            dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateDialog.setContentView(R.layout.order_details);

        Button submitButton = (Button) dateDialog.findViewById(R.id.btnSubmit);
        ImageView closeButton = dateDialog.findViewById(R.id.img_back);
        fromDateField = dateDialog.findViewById(R.id.from_date);
        toDateField =  dateDialog.findViewById(R.id.to_date);
        UtilityFunctions.disableKeyboard(fromDateField);
        UtilityFunctions.disableKeyboard(toDateField);
        fromDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String fromDateStr = fromDateField.getText().toString();
                // An empty field opens the picker on today's date; otherwise the picker starts at
                // the date already shown.
                if(TextUtils.isEmpty(fromDateStr)){
                    fromDateStr = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
                }
                DatePickerCustomDialog.showDateDialog(detailsActivity, "dd/MM/yyyy", fromDateStr, DatePickerCustomDialog.DateEnum.FROM_LAST_ONE_YEAR_TO_CURRENT, 0, new DatePickerCustomDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date, Dialog dialog) {

                        fromDateField.setText(date);
                        //clear to date
                        toDateField.setText("");
                        dialog.dismiss();
                    }
                });
            }
        });
        toDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String toDateStr = toDateField.getText().toString();
                if(TextUtils.isEmpty(toDateStr)){
                    toDateStr = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
                }
                DatePickerCustomDialog.showDateDialog(detailsActivity, "dd/MM/yyyy", toDateStr, DatePickerCustomDialog.DateEnum.FROM_LAST_ONE_YEAR_TO_CURRENT, 0, new DatePickerCustomDialog.DateSelectListener() {
                    @Override
                    public void onDateSelected(String date, Dialog dialog) {

                        // If isDateOnOrAfter is false for the current from-date and the picked
                        // date, a message is shown and the method returns before setText and
                        // dismiss. The picker stays open and the field keeps its old value.
                        if(!UtilityFunctions.isDateOnOrAfter(fromDateField.getText().toString().trim(), date)){
                            UtilityFunctions.showMessage(detailsActivity, detailsActivity.getString(R.string.to_date_valid));
                            return;
                        }

                        toDateField.setText(date);
                        dialog.dismiss();
                    }
                });
            }
        });





        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String fromDateStr = fromDateField.getText().toString();
                String toDateStr = toDateField.getText().toString();


                // Submit re-checks because either field may still be empty, for example after a
                // new from-date cleared the to-date. An empty string fails parsing and so fails
                // the check.
                boolean isValid = isValidDateRange(fromDateStr, toDateStr, "dd/MM/yyyy");

                if (!isValid) {
                    Toast.makeText(context, "Please Select Valid date", Toast.LENGTH_SHORT).show();


                } else {

                    // fetchOrders receives the raw dd/MM/yyyy strings. The dialog closes only
                    // after a valid range, so the user can correct an invalid one in place.
                    detailsActivity.fetchOrders(fromDateStr, toDateStr);

                    dateDialog.dismiss();
                }





            }
        });



        try {
            dateDialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The back button closes the dialog, but a touch outside it does not.
            dateDialog.setCancelable(true);
            dateDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateDialog.show();
    }

    /**
     * Parses both strings with the given pattern. The range is accepted when the end is strictly
     * later or the two strings are identical, and any parse failure leaves it false. Example:
     * 05/03/2024 to 06/03/2024 is valid, 05/03/2024 to 05/03/2024 is valid through the string
     * match, and 06/03/2024 to 05/03/2024 is not.
     */
    public static boolean isValidDateRange(String startDate, String endDate, String dateFormat) {
        boolean valid = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Date startDate2 = sdf.parse(startDate);
            Date endDate2 = sdf.parse(endDate);

            // Check if end date is after start date
            valid = endDate2.after(startDate2) || endDate.equals(startDate);
        } catch (Exception e) {
            // unparsable dates leave the range invalid
        }
        return valid;
    }

}
