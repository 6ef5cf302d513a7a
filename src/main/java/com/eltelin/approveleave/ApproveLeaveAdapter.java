/*
 * Shows pending leave applications in a RecyclerView so a supervisor can pick several, type a
 * reason for each picked one and open attached documents. Each row binds one ApproveLeave from the
 * shared list. The check row flips that item's selected flag and redraws, which shows or hides the
 * reason box, and the reason text is written back into the item as it is typed. Callers read
 * results through getSelectedLeaves and validateRejectionReasons, and replace the data with
 * setLeaves, which resets every reason to an empty string. Attachments ending in pdf open in an
 * external viewer; any other attachment opens in a zoomable image dialog.
 */
package com.eltelin.approveleave;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.utils.AppUtils;
import com.utils.TouchImageView;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public class ApproveLeaveAdapter extends BaseRecyclerAdapter {


    /**
     * The caller's list is kept as is, not copied, so selection and reason changes made here show
     * up in whatever list was passed in.
     */
    private ArrayList<ApproveLeave> leaves;
    /**
     * Optional; while it is null, tapping a card does nothing.
     */
    private OnLeaveClickListener clickListener;

    public void setClickListener(OnLeaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnLeaveClickListener {
        void onLeaveClick(ApproveLeave approveLeave);
    }

    public ApproveLeaveAdapter(Activity activity, ArrayList<ApproveLeave> approveLeave) {
        super(activity);
        leaves = approveLeave;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setHasStableIds(true);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.approve_leave_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ApproveLeave leave = leaves.get(position);
        try {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The "App No. " prefix is added only when a number exists; otherwise setTextOrDash is
            // not called for this view.
            if (!TextUtils.isEmpty(leave.getLeaveApplicationNumber()))
                UtilityFunctions.setTextOrDash(myViewHolder.txt_app_id, "App No. " + leave.getLeaveApplicationNumber());
            UtilityFunctions.setTextOrDash(myViewHolder.txt_designation, leave.getDesignation());
            // Name and code are joined as "name (code)"; for example, name A and code 7 give "A
            // (7)".
            UtilityFunctions.setTextOrDash(myViewHolder.txt_emp_name_code, leave.getEmployeeName() + " (" + leave.getEmployeeCode() + ")");
            UtilityFunctions.setTextOrDash(myViewHolder.txt_department_1, leave.getDepartment());
            UtilityFunctions.setTextOrDash(myViewHolder.txt_leave_duration_1, leave.getDuration());
            UtilityFunctions.setTextOrDash(myViewHolder.txt_leave_type_1, leave.getLeaveType());
            UtilityFunctions.setTextOrDash(myViewHolder.txt_session, leave.getSession());
            UtilityFunctions.setTextOrDash(myViewHolder.txt_noofdays, leave.getNoOfDays());
            // The attachment row shows only when the leave has a document, and the reason box only
            // when the leave is selected; the checkbox mirrors the same selected flag.
            UtilityFunctions.setVisibleOrGone(myViewHolder.rl_attachment, AppUtils.isNotEmpty(leave.getDocument()));
            UtilityFunctions.setVisibleOrGone(myViewHolder.etRejectionReason, leave.getSelected());
            myViewHolder.cb_attendance.setChecked(leave.getSelected());
            // The listeners are set again on every bind so they capture this position's leave, not
            // the item the recycled holder showed before.
            myViewHolder.cv_attendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onLeaveClick(leave);
                    }
                }
            });

            myViewHolder.rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag and redraws all rows so this row's checkbox and reason box
                    // follow the new state; any reason already typed stays stored in the item
                    // either way.
                    if (leave.getSelected()) {
                        leave.setSelected(false);
                    } else {
                        leave.setSelected(true);
                    }
                    notifyDataSetChanged();
                }
            });

            myViewHolder.rl_attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAttachment(leave.getDocument());
                }
            });
        } catch (Exception e) {
            // A failure inside the bind, such as a holder of another type, is printed, and the row
            // stays partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Collects the selected leaves into a new list in list order; the items themselves are the
     * same objects, not copies.
     */
    public ArrayList<ApproveLeave> getSelectedLeaves(){
        ArrayList<ApproveLeave> selectedLeave = new ArrayList<>();
        for (ApproveLeave leave:leaves){
            if(leave.getSelected()){
                selectedLeave.add(leave);
            }
        }
        return selectedLeave;
    }

    /**
     * Opens a full-screen dialog without a title bar and loads the image at url as a bitmap into
     * its zoomable view; the cancel area closes the dialog.
     */
    public  void showImageDialog(String url) {
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_view_image);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = null;
        if (window != null) {
            wlp = window.getAttributes();
        }
        if (window != null) {
            window.setAttributes(wlp);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (window != null) {
                window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
            }
        }
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final TouchImageView imageView = dialog.findViewById(R.id.dialog_imageview);
        RelativeLayout cancel = dialog.findViewById(R.id.dialog_cancel);
        // The dialog is shown before the load starts, and the bitmap is set once Glide delivers
        // it.
        dialog.show();
        RequestBuilder requestBuilder = Glide.with(activity).asBitmap();
        requestBuilder.load(url);
        requestBuilder = (RequestBuilder) requestBuilder.dontAnimate();
        ((RequestBuilder) requestBuilder.placeholder(R.drawable.place_holder)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null) {
                    imageView.setImageBitmap(resource);
                }
            }

            // A failed load leaves the image view as it was, and the dialog stays open until it is
            // cancelled.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);

            }

            // When Glide clears the request, the placeholder replaces the bitmap so the view no
            // longer holds a bitmap that Glide may reuse.
            @Override
            public void onLoadCleared(Drawable placeholderDrawable) {
                imageView.setImageDrawable(placeholderDrawable);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns false at the first selected leave whose reason is null or empty, after showing one
     * message. A null or empty list, or a list with nothing selected, passes. For example, with
     * two selected leaves where the second has reason "", the message shows once and the method
     * returns false.
     */
    public boolean validateRejectionReasons(){
        if(leaves !=null && leaves.size()!=0){
            for(int index =0;index<leaves.size();index++){
                if(leaves.get(index)!=null && leaves.get(index).getSelected()){
                    if(AppUtils.isNullOrEmpty(leaves.get(index).getAdditionalReason())){
                        UtilityFunctions.showMessage(activity,activity.getString(R.string.enter_reject_reason)+" "+activity.getString(R.string.for_selected_leaves));
                        return false;
                    }
                }
            }
        }
        return  true;
    }

    /**
     * The previous list is cleared before the swap, so any other holder of it sees it emptied.
     * Every new item's reason is reset to "" so that validation starts fresh; the argument must
     * not be null.
     */
    public void setLeaves(ArrayList<ApproveLeave> approveLeave) {
        if (leaves != null) {
            leaves.clear();
        }
        leaves = approveLeave;
        for (int index = 0; index < approveLeave.size(); index++) {
            approveLeave.get(index).setAdditionalReason("");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return leaves == null ? 0 : leaves.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row reports view type 1 while the inherited loading flag is set; every other
        // case gives 0.
        return position == (leaves.size() - 1) && loading ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its position, so an item's id changes whenever rows before it are added
        // or removed.
        return position;
    }

    /**
     * Holds one row's views and keeps its reason box wired to whichever leave the holder currently
     * shows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_emp_name_code)
        TextView txt_emp_name_code;

        @BindView(R.id.txt_app_id)
        TextView txt_app_id;


        @BindView(R.id.txt_department_1)
        TextView txt_department_1;

        @BindView(R.id.txt_designation)
        TextView txt_designation;

        @BindView(R.id.txt_session)
        TextView txt_session;

        @BindView(R.id.txt_noofdays)
        TextView txt_noofdays;
        @BindView(R.id.txt_leave_type_1)
        TextView txt_leave_type_1;

        @BindView(R.id.txt_leave_duration_1)
        TextView txt_leave_duration_1;

        @BindView(R.id.et_rejection_reason)
        EditText etRejectionReason;

        @BindView(R.id.ti_rejection_reason)
        TextInputLayout tiRejectionReason;

        @BindView(R.id.cb_attendance)
        AppCompatCheckBox cb_attendance;

        @BindView(R.id.rl_check)
        LinearLayout rl_check;

        @BindView(R.id.cv_attendance)
        CardView cv_attendance;

        @BindView(R.id.rl_leave_attachment)
        RelativeLayout rl_attachment;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The watcher is added once per holder, not on each bind, and it looks up the holder's
            // current adapter position at every change, so typing updates the leave shown now
            // rather than the one bound first. The NO_POSITION and size checks skip changes while
            // the row is detached or after the list has shrunk.
            etRejectionReason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int position = getAdapterPosition();
                    if (s != null && position != RecyclerView.NO_POSITION && leaves.size() > position ) {
                        leaves.get(position).setAdditionalReason(s.toString());

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Picks the viewer by the text after the last dot, ignoring case. A url ending in ".PDF" goes
     * to an external viewer through ACTION_VIEW when the network is up, and to a toast otherwise.
     * Any other ending opens the image dialog, and so does a url with no dot, because the whole
     * string then counts as the extension.
     */
    public void openAttachment(String url) {
        try {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.equalsIgnoreCase("pdf")) {
                if (UtilityFunctions.isNetworkAvailable(activity)) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    activity.startActivity(i);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.network_error_1), Toast.LENGTH_SHORT).show();
                }
            } else {
                showImageDialog(url);
            }
        } catch (Exception e) {
            // A null url, or no app that can handle the intent, ends up here: the error is printed
            // and nothing is shown.
            e.printStackTrace();
        }
    }
}
