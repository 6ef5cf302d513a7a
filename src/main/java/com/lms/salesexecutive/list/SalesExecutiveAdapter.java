/*
 * Shows a list of sales executives in a RecyclerView, one row per model, with email, mobile, name
 * and employee code plus a toggled popup of row actions. Call opens the dialer, edit starts
 * FragmentBaseActivity for a result, and deactivate goes from a confirmation dialog through
 * deleteExecutive and buildDeleteRequest to RequestHelper. On a status of "1" the row is removed
 * from the list and the whole adapter is refreshed. The list is the caller's own ArrayList held by
 * reference, so removals here change it in place. The edit and deactivate paths cast context to
 * Activity, so they need an Activity context.
 */
package com.lms.salesexecutive.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.solvelix.rise.R;
import com.lms.salesexecutive.models.SalesExecutiveModel;
import com.lms.salesexecutive.models.SalesExecutiveRequest;
import com.model.service.base.ResponseBase;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.UtilityFunctions;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class SalesExecutiveAdapter extends RecyclerView.Adapter<SalesExecutiveAdapter.ViewHolder> {
    /**
     * Same list object the caller passed in; deleteExecutive removes from it and getItemCount
     * reads its size, so both sides see the same contents.
     */
    private ArrayList<SalesExecutiveModel> executives;
    Context context;
    /**
     * Called from the row's root view click with the holder's adapter position at tap time.
     */
    public ItemClickListener itemClickListener;

    public SalesExecutiveAdapter(Context context, ArrayList<SalesExecutiveModel> executives, ItemClickListener itemClickListener) {
        this.context = context;
        this.executives = executives;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // make it throw when the view is added a second time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_executive_item, parent, false);
        final ViewHolder holder = new ViewHolder(view, itemClickListener);
        // The click reads the holder's current position via getAdapterPosition() at tap time instead of capturing
        // it at creation, because one holder is rebound to many rows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The mobile is also set as the tag of callText, but the dial action reads the displayed
        // text, not this tag.
        holder.mailText.setText(executives.get(position).getEmail());
        holder.callText.setText(executives.get(position).getMobile());
        holder.callText.setTag(executives.get(position).getMobile());
        holder.nameText.setText(executives.get(position).getName());
        holder.statusButton.setTag(position);
        holder.usernameText.setText(executives.get(position).getEmployeeCode());
        // Starts false, so a context that is not an Activity always takes the restricted branch
        // below.
        boolean isVerified=false;
        if(context instanceof Activity) {
            isVerified= AppUtils.isEmployeeW((Activity)context);
        }
        // Example: createdBy "0" shows only call, and so does any other value when isVerified is
        // false; edit and deactivate appear only for a non-"0" creator with isVerified true. Both
        // branches set all three buttons because holders are recycled and would otherwise keep a
        // previous row's visibility.
        if (!(executives.get(position).getCreatedBy().equals("0")) &&isVerified) {
            holder.callButton.setVisibility(View.VISIBLE);
            holder.quoteButton.setVisibility(View.VISIBLE);
            holder.statusButton.setVisibility(View.VISIBLE);
        } else {
            holder.callButton.setVisibility(View.VISIBLE);
            holder.quoteButton.setVisibility(View.GONE);
            holder.statusButton.setVisibility(View.GONE);
        }

        // Flips the action popup open or shut; each action below hides it again before it runs.
        holder.popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.layPopup.getVisibility() == View.VISIBLE) {
                    holder.layPopup.setVisibility(View.GONE);
                } else {
                    holder.layPopup.setVisibility(View.VISIBLE);
                }
            }
        });


        holder.quoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.layPopup.setVisibility(View.GONE);

                // Sends the Parcelable model and its position, so the edit screen rebuilds it
                // through SalesExecutiveModel.CREATOR; the result returns to the hosting Activity
                // under Constant.IntentConstant.
                Intent intent = new Intent(context, FragmentBaseActivity.class);
                intent.setAction(FragmentBaseActivity.ADD_EDIT_LEADS);
                intent.putExtra("visitOf", context.getString(R.string.edit_sales_executive));
                intent.putExtra(Constant.EXTRA_DATA, executives.get(position));
                intent.putExtra("position", position);
                intent.putExtra("isReadMode", 1);
                ((Activity) context).startActivityForResult(intent, Constant.IntentConstant);
            }
        });

        holder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.layPopup.setVisibility(View.GONE);
                // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                // permission is needed; the number is whatever callText shows.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + holder.callText.getText().toString()));
                context.startActivity(intent);
            }
        });
        holder.statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is the alert_title string, a space, the executive's name and " ?".
                showDeleteConfirmation(((Activity) context), ((Activity) context).getString(R.string.alert_title) + " " + executives.get(position).getName() + " ?",
                        position, holder);


            }
        });
    }

    /**
     * Runs the deactivate request for the row at position; the progress dialog is shown before
     * sending and hidden on every path except a status "1" success or a failed unauthorized check.
     */
    private void deleteExecutive(final int position) {
        // Offline, it shows a toast and returns before any dialog is made or request built.
        if (!UtilityFunctions.isNetworkAvailable((Activity) context)) {
            UtilityFunctions.showShortThrottledToast((Activity) context, ((Activity) context).getString(R.string.network_error_1));
            return;
        }
        String request = buildDeleteRequest(position);
        final AlertDialog progressDialog = AppUtils.createProgressDialog((Activity) context);
        AppUtils.showProgressDialog((Activity) context, progressDialog, true);
        // The callback's own parameter is also named progressDialog and hides this local, so d is
        // how the callback reaches the dialog created here.
        final AlertDialog d = progressDialog;
        RequestHelper.requestWithDialog((Activity) context, request, false, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String responseResult, AlertDialog progressDialog) {
                Gson gson = new Gson();
                Type mClassName = new TypeToken<ResponseBase>() {
                }.getType();
                AppUtils.showProgressDialog((Activity) context, d, false);
                ResponseBase response = gson.fromJson(responseResult, mClassName);
                // Gson returns null for an empty body, which ends here with a generic error toast.
                if (response == null) {
                    UtilityFunctions.showShortThrottledToast((Activity) context, ((Activity) context).getString(R.string.some_thing_went_wrong));
                    AppUtils.showProgressDialog((Activity) context, progressDialog, false);
                    return;
                }
                if (response.getRes().getStatus() == null) {
                    UtilityFunctions.showShortThrottledToast((Activity) context, ((Activity) context).getString(R.string.some_thing_went_wrong));
                    AppUtils.showProgressDialog((Activity) context, progressDialog, false);
                    return;
                }
                // When checkUnauthorized returns false the handler stops with no toast and no list
                // change.
                if (!AppUtils.checkUnauthorized(response.getRes().getStatus(), context)) {
                    return;
                }
                // The token is refreshed, if close to expiry, before the status is acted on.
                if(AppUtils.isTokenExpiringSoon(context)) {
                    AppUtils.refreshToken((Activity) context);
                }
                // A full refresh rebinds every visible row, so listeners that captured a position
                // are bound again with the shifted indexes after the removal.
                if (response.getRes().getStatus().equals("1")) {
                    executives.remove(position);
                    notifyDataSetChanged();
                } else {
                    // Any status other than "1" shows the server's message and leaves the list
                    // unchanged.
                    UtilityFunctions.showShortThrottledToast(((Activity) context), response.getRes().getMsg());
                    AppUtils.showProgressDialog((Activity) context, progressDialog, false);
                }
            }

            @Override
            public void onError(String responseResult) {
                // The dialog is hidden inside try/catch so an exception here is printed and not
                // passed on to RequestHelper.
                try {
                    AppUtils.showProgressDialog((Activity) context, d, false);
                    AppUtils.isBlank(responseResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the JSON body with an auth block for ApiEndpoints.deactiveLMSExecutive, the row's
     * employee code and today's date as the separation date; the other request fields stay unset.
     */
    private String buildDeleteRequest(int position) {
        SalesExecutiveRequest deleteRequest = new SalesExecutiveRequest();
        deleteRequest.setAuthentication(AppUtils.buildAuthRequest((Activity) context, ApiEndpoints.deactiveLMSExecutive));
        deleteRequest.setEmployeeCode(executives.get(position).getEmployeeCode());
        deleteRequest.setDateOfSeparation(UtilityFunctions.getCurrentDate());
        return AppUtils.getGson().toJson(deleteRequest, new TypeToken<SalesExecutiveRequest>() {
        }.getType());
    }

    /**
     * Shows an OK/Cancel dialog with the given text; OK hides the row popup and starts
     * deleteExecutive, Cancel only closes it. The context parameter hides the field and is the one
     * used, and any exception from showing the dialog is logged and dropped.
     */
    public void showDeleteConfirmation(final Context context, String status, final int position, final ViewHolder holder) {
        try {
            HorizontalTwoButtonDialog.showTwoButtonDialog(((Activity) context), "Sales App", status, "OK", "Cancel", true, true, new HorizontalTwoButtonDialog.TwoButtonListener() {
                @Override
                public void onPositiveClick() {
                    holder.layPopup.setVisibility(View.GONE);
                    deleteExecutive(position);
                }


                @Override
                public void onNegativeClick() {

                }
            });
        } catch (Exception e) {
            AppLogger.error("error", e.toString());

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return (executives != null ? executives.size() : 0);
    }

    /**
     * Looks up the row's views once per inflated row so onBindViewHolder can fill and wire them
     * without calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout quoteButton, callButton, statusButton;
        TextView mailText, usernameText, nameText, callText;
        LinearLayout popup, layPopup;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);
            WeakReference<ItemClickListener> listenerRef = new WeakReference<>(SalesExecutiveAdapter.this.itemClickListener);
            quoteButton = (LinearLayout) view.findViewById(R.id.p_quote);
            callButton = (LinearLayout) view.findViewById(R.id.p_call);
            statusButton = (LinearLayout) view.findViewById(R.id.p_status);
            ImageView mailImage = (ImageView) view.findViewById(R.id.fa_mail);
            ImageView usernameImage = (ImageView) view.findViewById(R.id.fa_user_name);
            ImageView nameImage = (ImageView) view.findViewById(R.id.fa_name);
            ImageView callImage = (ImageView) view.findViewById(R.id.fa_call);
            callText = (TextView) view.findViewById(R.id.call);
            mailText = (TextView) view.findViewById(R.id.mail);
            usernameText = (TextView) view.findViewById(R.id.username);
            nameText = (TextView) view.findViewById(R.id.name);
            ImageView callPopup = (ImageView) view.findViewById(R.id.fa_call_popup);
            ImageView updatePopup = (ImageView) view.findViewById(R.id.fa_update_popup);
            ImageView deactivatePopup = (ImageView) view.findViewById(R.id.fa_deactivate_popup);
            ImageView backPopup = (ImageView) view.findViewById(R.id.fa_back);
            popup = (LinearLayout) view.findViewById(R.id.popup);
            layPopup = (LinearLayout) view.findViewById(R.id.lay_popup);


        }

    }

    /**
     * pos is the holder's adapter position, which RecyclerView reports as NO_POSITION (-1) when
     * the row is no longer in the adapter.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * For callers that changed the shared list directly; it redraws every row.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }
}
