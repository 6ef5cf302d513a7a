/*
 * Shows an end-of-day list of visits in two row kinds: trip visits get a form with a visit type
 * picker, a dealer search field and an answer box, while other visits show name, dealer and
 * check-in/out times above an answer box. Edits are written straight into the visits list passed
 * in, so the caller reads results from that same list. Typing in a trip row's dealer field builds
 * a JSON request, sends it through RequestHelper and fills that field's dropdown with matching
 * dealers; picking one stores its code on the visit. Choosing a visit type from the popup stores
 * it and hides the dealer field for "Others".
 */
package com.nortazo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldeto.ArrayStringAdapter;
import com.nortazo.model.DealerSearchItem;
import com.nortazo.model.DealerSearchRequest;
import com.nortazo.model.DealerSearchResponse;
import com.nortazo.model.VisitDataList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.model.Authentication;
import com.utils.AppUtils;
import com.utils.ScreenUtils;
import com.utils.UtilityFunctions;

import app.checkin.RequestHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EndDayVisitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int visitViewType = 1;
    private static int draneTecViewType = 2;
    /**
     * Caller's list, changed in place by the answer, type and dealer setters below.
     */
    private List<VisitDataList> visits;
    private AppCompatActivity activity;
    private ArrayStringAdapter visitTypeAdapter;
    /**
     * Created once and reused for every trip row; each showVisitTypePopup call replaces its
     * content view and item click listener.
     */
    private PopupWindow popupWindow;

    /**
     * One list shared by all rows; every successful search clears and refills it before wrapping
     * it in a new DealerSearchAdapter.
     */
    private List<DealerSearchItem> dealerItems = new ArrayList<>();
    private DealerSearchAdapter dealerAdapter;

    /**
     * Shared by all rows, so the 400 ms search throttle is adapter-wide: a keystroke in one row
     * within 400 ms of a search from another row is skipped.
     */
    private long lastSearchTime = 0;

    EndDayVisitsAdapter(AppCompatActivity activity, List<VisitDataList> visits) {
        this.activity = activity;
        this.visits = visits;

        // Entries are trimmed so the "Others" comparison in the popup matches even if the resource
        // strings carry spaces.
        List<String> visitTypeList = Arrays.asList(activity.getResources().getStringArray(R.array.visitTypeList));
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < visitTypeList.size(); i++) {
            temp.add(visitTypeList.get(i).toString().trim());
        }

        visitTypeAdapter = new ArrayStringAdapter(activity, R.layout.spinner_rows, temp);
    }

    /**
     * Wraps an authentication block for "SearchByCounter" with the visit type, the typed text as
     * dealer code, and the coordinates as strings (latitude 18.5 becomes "18.5"), then serializes
     * it to JSON.
     */
    private String buildSearchRequest(String visitType, String dealerCodeName, double latitude, double longitude) {
        Authentication authentication=AppUtils.buildAuthRequest(activity, "SearchByCounter");
        DealerSearchRequest dealerSearchRequest = new DealerSearchRequest();
        dealerSearchRequest.setAuthentication(authentication);
        dealerSearchRequest.setVisitType(visitType);
        dealerSearchRequest.setDealerCode(dealerCodeName);
        dealerSearchRequest.setLatitude(String.valueOf(latitude));
        dealerSearchRequest.setLongitude(String.valueOf(longitude));
        return AppUtils.getGson().toJson(dealerSearchRequest, new TypeToken<DealerSearchRequest>() {
        }.getType());
    }

    private void searchDealers(String request, DraneTecViewHolder vh) {
        // Offline, a network error toast is shown and no request is sent.
        if (!UtilityFunctions.isInternetConnected(activity)) {
            UtilityFunctions.showErrorToast(activity, activity.getString(R.string.network_error_1));
            return;
        }
        RequestHelper.requestOnce(activity, request, new RequestHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response, AlertDialog pd) {
                try {
                    AppUtils.showDialog(activity, pd, false);
                    if (TextUtils.isEmpty(response)) {
                        UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                        return;
                    }
                    DealerSearchResponse responses = new Gson().fromJson(response, new TypeToken<DealerSearchResponse>() {
                    }.getType());
                    // A body that parses to null, or has no status, ends the callback with no
                    // message.
                    if (responses == null) return;
                    if (responses.getStatus() == null) return;
                    // Everything after this runs only when AppUtils.checkUnauthorized returns true
                    // for the status code; when it returns false the response is dropped silently.
                    if (AppUtils.checkUnauthorized(responses.getStatus().getCode(), activity)) {
                        if (AppUtils.isTokenExpiringSoon(activity)) {
                            AppUtils.refreshToken(activity);
                        }
                        // Status "1" with at least one dealer fills the dropdown; status "1" with
                        // none, or any other status, shows the server's message instead.
                        if (AppUtils.isNotBlank(responses.getStatus().getCode()) && responses.getStatus().getCode().equals("1")) {
                            if (responses.getDealers() != null && responses.getDealers().size() > 0) {
                                dealerItems.clear();
                                dealerItems.addAll(responses.getDealers());
                                // A new adapter is set on this row's field each time, then
                                // showDropDown opens the list right away with the server results.
                                dealerAdapter = new DealerSearchAdapter(activity, dealerItems);
                                vh.etDealerCodeName.setAdapter(dealerAdapter);
                                dealerAdapter.notifyDataSetChanged();
                                vh.etDealerCodeName.showDropDown();
                            } else {
                                UtilityFunctions.showShortThrottledToast(activity, responses.getStatus().getMessage());
                            }
                        } else {
                            UtilityFunctions.showShortThrottledToast(activity, responses.getStatus().getMessage());
                        }
                    }
                } catch (Exception ex) {
                    // Any failure while parsing or updating the views lands here and shows the
                    // generic error toast.
                    ex.printStackTrace();
                    UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
                }
            }

            @Override
            public void onError(String error) {
                // The error text is not shown; the user sees the same generic toast.
                UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.some_thing_went_wrong));
            }
        });

    }

    /**
     * Builds the visit type list for one trip row and returns the shared popup, which the caller
     * anchors under the field. Width is 80% of the screen; height fits every item.
     */
    private PopupWindow showVisitTypePopup(final Activity activity, final ArrayStringAdapter adapter, final DraneTecViewHolder holder) {
        // inflate the layout of the popup window
        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(R.layout.popup, null);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        final ListView listView = popupView.findViewById(R.id.popuplist);
        int width = 0;
        if (popupWindow == null)
            popupWindow = new PopupWindow(activity);
        popupWindow.setFocusable(true);
        width = (int) ScreenUtils.percentOfScreenWidth(activity, 80);
        listView.setAdapter(adapter);
        // Elevation is set only when SDK_INT is above LOLLIPOP; width is set on every branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }
        // Height covers all items plus 20 px; if getListViewHeight returns 400 for five items, the
        // popup is 420 tall.
        int height = UtilityFunctions.getListViewHeight(listView, adapter.getItems().size());
        height = height + 20;
        popupWindow.setHeight(height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("visit type: ", adapter.getItems().get(position).toString());
                holder.etVisitType.setText(adapter.getItems().get(position));
                // The visit is found by the holder's current adapter position at click time, not
                // by the position it had when bound.
                visits.get(holder.getAdapterPosition()).setVisitType(adapter.getItems().get(position));
                // "Others" (any case) hides the dealer field and stores "Others" as the dealer;
                // another type shows the field and empties its text, which fires the dealer
                // watcher but starts no search because the text is shorter than two characters.
                if (adapter.getItems().get(position).equalsIgnoreCase("Others")) {
                    holder.etDealerCodeName.setVisibility(View.GONE);
                    visits.get(holder.getAdapterPosition()).setDealerCodeName("Others");
                } else {
                    holder.etDealerCodeName.setVisibility(View.VISIBLE);
                    holder.etDealerCodeName.setText("");
                }
                popupWindow.dismiss();
            }
        });
        // set the popup window's content view
        popupWindow.setContentView(popupView);
        return popupWindow;
    }

    @Override
    public int getItemCount() {
        return visits.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list falls back to the plain visit row.
        if (visits != null) {
            if (visits.get(position).isTripVisit())
                return draneTecViewType;
            else
                return visitViewType;
        } else
            return visitViewType;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when items are added or removed.
        return position;
    }

    /**
     * Each dealer and answer field keeps only the watcher from its latest bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == draneTecViewType) {
            // Start and end are reformatted from "yyyy/MM/dd hh:mm aaa" to "hh:mm a", giving e.g.
            // "09:15 AM - 11:00 AM"; with no start the text is " - 11:00 AM", with no end just
            // "09:15 AM".
            StringBuilder range = new StringBuilder();
            if (AppUtils.isNotBlank(visits.get(position).getStartTime())) {
                range.append(UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm aaa", "hh:mm a", visits.get(position).getStartTime()));
            }
            if (AppUtils.isNotBlank(visits.get(position).getEndTime())) {
                range.append(" - ");
                range.append(UtilityFunctions.reformatDate("yyyy/MM/dd hh:mm aaa", "hh:mm a", visits.get(position).getEndTime()));
            }
            ((DraneTecViewHolder) viewHolder).tvTimeFromDraneTec.setText(range.toString());
            if (AppUtils.isNotBlank(visits.get(position).getAddress()))
                ((DraneTecViewHolder) viewHolder).tvAddress.setText(visits.get(position).getAddress());
            // A recycled view shows this visit's own type and dealer; the dealer is set while no
            // watcher is on the field, so no search starts.
            ((DraneTecViewHolder) viewHolder).etVisitType.setText(visits.get(position).getVisitType());
            ((DraneTecViewHolder) viewHolder).etDealerCodeName.setVisibility("Others".equalsIgnoreCase(visits.get(position).getVisitType()) ? View.GONE : View.VISIBLE);
            ((DraneTecViewHolder) viewHolder).etDealerCodeName.removeTextChangedListener(((DraneTecViewHolder) viewHolder).dealerWatcher);
            ((DraneTecViewHolder) viewHolder).etDealerCodeName.setText(visits.get(position).getDealerCodeName(), false);
            ((DraneTecViewHolder) viewHolder).dealerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                // Keystrokes at 0, 250 and 500 ms after a search: the one at 250 ms is dropped and
                // never retried, the one at 500 ms passes. The time is stamped even when no
                // request goes out. Text under two characters ("A") sends nothing, "AB" searches.
                // Text containing the model package name is skipped, as a DealerSearchItem's text
                // would be if it keeps Object's toString. Coordinates come from the visit at the
                // holder's current adapter position.
                @Override
                public void afterTextChanged(Editable s) {
                    // search at most once every 400 ms
                    if (System.currentTimeMillis() - lastSearchTime > 400) {
                        lastSearchTime = System.currentTimeMillis();
                        if (s != null) {
                            if (!s.toString().contains("com.nortazo.model")) {
                                if (s.toString().length() > 1) {
                                    searchDealers(buildSearchRequest(((DraneTecViewHolder) viewHolder).etVisitType.getText().toString().trim(), s.toString(), visits.get(viewHolder.getAdapterPosition()).getLatitude(), visits.get(viewHolder.getAdapterPosition()).getLongitude()), (DraneTecViewHolder) viewHolder);
                                }
                            }
                        }
                    }
                }
            };
            ((DraneTecViewHolder) viewHolder).etDealerCodeName.addTextChangedListener(((DraneTecViewHolder) viewHolder).dealerWatcher);

            ((DraneTecViewHolder) viewHolder).etDealerCodeName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    UtilityFunctions.hideKeyboard(activity);
                    // The item comes from the dropdown's adapter, the DealerSearchAdapter set by
                    // the last successful search.
                    DealerSearchItem item = (DealerSearchItem) parent.getItemAtPosition(position1);
                    if (visits != null) {
                        ((DraneTecViewHolder) viewHolder).etDealerCodeName.setText(String.format("%s - %s", item.getDealerCode(), item.getDealerName()));
                        // Only the dealer code is stored, on the visit at the position this row
                        // was bound to; the field shows "code - name".
                        visits.get(position).setDealerCodeName(item.getDealerCode());
                    }
                }
            });

            ((DraneTecViewHolder) viewHolder).etAnsSecond.removeTextChangedListener(((DraneTecViewHolder) viewHolder).answerWatcher);
            ((DraneTecViewHolder) viewHolder).answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change writes the whole text to the visit at the bind position.
                    visits.get(position).setAnswer(s.toString());
                }
            };
            ((DraneTecViewHolder) viewHolder).etAnsSecond.addTextChangedListener(((DraneTecViewHolder) viewHolder).answerWatcher);

            // The watcher is already attached, so this setText also writes back: a null or blank
            // answer is stored as "" after the bind.
            if (AppUtils.isNotBlank(visits.get(position).getAnswer())) {
                ((DraneTecViewHolder) viewHolder).etAnsSecond.setText(visits.get(position).getAnswer());
            } else {
                ((DraneTecViewHolder) viewHolder).etAnsSecond.setText("");
                ((DraneTecViewHolder) viewHolder).etAnsSecond.setHint(activity.getString(R.string.max_500_character));
            }

        } else {
            // Plain visit row: name, dealer and check-in/out are shown as given, with only the
            // answer editable.
            if (AppUtils.isNotBlank(visits.get(position).getVisitName()))
                ((VisitViewHolder) viewHolder).tvVisit.setText(visits.get(position).getVisitName());
            StringBuilder dealerCodeName = new StringBuilder();
            // Code D01 and name North Depot give "D01 - North Depot"; with no code the text starts
            // with " - ".
            if (AppUtils.isNotBlank(visits.get(position).getDealerCode())) {
                dealerCodeName.append(visits.get(position).getDealerCode());
            }
            if (AppUtils.isNotBlank(visits.get(position).getDealerName())) {
                dealerCodeName.append(" - ");
                dealerCodeName.append(visits.get(position).getDealerName());
            }
            ((VisitViewHolder) viewHolder).tvDealerCodeName.setText(dealerCodeName.toString());

            StringBuilder checkInOut = new StringBuilder();
            // Times are shown raw, not reformatted as in trip rows: "Check in : 09:00   Check out
            // : 17:30".
            if (AppUtils.isNotBlank(visits.get(position).getCheckInTime())) {
                checkInOut.append("Check in : ");
                checkInOut.append(visits.get(position).getCheckInTime());
            }
            if (AppUtils.isNotBlank(visits.get(position).getCheckOutTime())) {
                checkInOut.append("   Check out : ");
                checkInOut.append(visits.get(position).getCheckOutTime());
            }
            ((VisitViewHolder) viewHolder).tvCheckInOut.setText(checkInOut.toString());
            ((VisitViewHolder) viewHolder).etAnsFirst.removeTextChangedListener(((VisitViewHolder) viewHolder).answerWatcher);
            ((VisitViewHolder) viewHolder).answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    visits.get(position).setAnswer(s.toString());
                }
            };
            ((VisitViewHolder) viewHolder).etAnsFirst.addTextChangedListener(((VisitViewHolder) viewHolder).answerWatcher);
            // As in trip rows, the attached watcher stores what this setText puts in the field, so
            // a blank answer becomes "".
            if (AppUtils.isNotBlank(visits.get(position).getAnswer())) {
                ((VisitViewHolder) viewHolder).etAnsFirst.setText(visits.get(position).getAnswer());
            } else {
                ((VisitViewHolder) viewHolder).etAnsFirst.setText("");
                ((VisitViewHolder) viewHolder).etAnsFirst.setHint(activity.getString(R.string.max_500_character));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Trip visits get the form layout; every other type code gets the plain visit row.
        if (viewType == draneTecViewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dranetec_report_item, parent, false);
            return new DraneTecViewHolder(view);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_end_day_report_row, parent, false);
        return new VisitViewHolder(view);
    }

    /**
     * Plain visit row; its view fields are filled by ButterKnife in the constructor.
     */
    class VisitViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardCheckInInfo)
        CardView cardCheckInInfo;
        @BindView(R.id.tvVisit)
        TextView tvVisit;
        @BindView(R.id.tvDealerCodeName)
        TextView tvDealerCodeName;
        @BindView(R.id.tvCheckInOut)
        TextView tvCheckInOut;
        @BindView(R.id.etAnsFirst)
        EditText etAnsFirst;
        /**
         * The watcher from the latest bind, kept so the next bind can remove it before adding its
         * own.
         */
        TextWatcher answerWatcher;

        VisitViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before any field is used, since the fields stay null until bound.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Trip visit row with the time range, address, visit type picker, dealer search and answer
     * field.
     */
    class DraneTecViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardTimeGap)
        CardView cardTimeGap;
        @BindView(R.id.tvTimeFromDraneTec)
        TextView tvTimeFromDraneTec;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.etVisitType)
        EditText etVisitType;
        @BindView(R.id.etDealerCodeName)
        AutoCompleteTextView etDealerCodeName;
        @BindView(R.id.etAnsSecond)
        EditText etAnsSecond;
        /**
         * The watchers from the latest bind, kept so the next bind can remove them first.
         */
        TextWatcher answerWatcher, dealerWatcher;

        DraneTecViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // With no key listener and no focus, the visit type field cannot be typed in; it only
            // opens the popup on click.
            etVisitType.setOnKeyListener(null);
            etVisitType.setFocusable(false);
            etVisitType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No popup is built once the activity is gone.
                    if (!AppUtils.isContextAlive(activity))
                        return;
                    // The popup hangs directly under the tapped field with no offset.
                    showVisitTypePopup(activity, visitTypeAdapter, DraneTecViewHolder.this).showAsDropDown(v, 0, 0);
                }
            });
        }
    }
}
