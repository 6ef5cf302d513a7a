/*
 * Shows one user's daily report for a chosen date: activity count, visit count, total hours and a
 * list of visits whose clicks open detail screens. The host passes the user and date as
 * newInstance arguments and can reset them with setReportParams. The loadEnabled flag decides
 * whether onResume loads anything, and it is cleared once a report is shown so that later resumes
 * keep the current view. A load shows the progress bar, then ReportObserver either shows a report
 * it already holds or calls fetchReport, which posts a DailyReportRequest and, on status code "1",
 * passes the first report to showReport. showReport fills the counts, builds a VisitAdapter whose
 * listener sends each kind of visit click to a FragmentBaseActivity action or another activity,
 * and forwards the report remarks to the RemarksCallback.
 */
package com.reports.dailyreport;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldeto.VisitAdapter;
import com.base.FragmentBaseActivity;
import com.database.KentRiseDatabase;
import com.lanbetor.request.IspCheckoutRequest;
import com.solvelix.rise.CustomerDetailActivity;
import com.solvelix.rise.IncompleteDataActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.VisitsDetailsNewActivity;
import com.model.Dealer;
import com.model.VisitDetailParcel;
import com.model.VisitParcel;
import com.model.request.DailyReportRequest;
import com.model.request.ProspectRetailerRequest;
import com.model.response.Attendence;
import com.model.response.BPList;
import com.model.response.CustomerDetails;
import com.model.response.DailyReportResponse;
import com.model.response.DraneTecCheckOut;
import com.reports.dailyreport.callback.RemarksCallback;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UtilityFunctions;
import com.pelrenia.response.ViewVisitDealerItem;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import listeners.visit.VisitActionListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PostsFragment extends Fragment {

	@BindView(R.id.tv_no_of_activity)
	TextView		tv_no_of_activity;

	@BindView(R.id.tv_no_of_visit)
	TextView		tv_no_of_visit;

	@BindView(R.id.tv_total_hours)
	TextView		tv_total_hours;

	/**
	 * Container shown by showContent and hidden while loading or when the report has no visits.
	 */
	@BindView(R.id.view_layout)
	LinearLayout	view_layout;

	@BindView(R.id.recyclerView)
	RecyclerView	daily_report_recycler;

	@BindView(R.id.txt_no_data_found)
	TextView		txt_no_data_found;

	@BindView(R.id.rl_progress_bar)
	RelativeLayout	rl_progress_bar;

	@BindView(R.id.scroll_view)
	NestedScrollView	scroll_view;

	/**
	 * Host activity, set in onAttach and again in onCreateView; used as the context for requests,
	 * toasts and intents.
	 */
	Activity		activity;

	String			userId			= "";

	/**
	 * Date whose report is requested, sent as both the from and to date; set from the arguments in
	 * onCreateView or by setReportParams.
	 */
	String			selectedDate	= "";

	/**
	 * Gate for startLoading: only setReportParams sets it, from its isToday argument, and
	 * onCreateView, showReport and the empty-report paths of fetchReport clear it.
	 */
	boolean			loadEnabled		= false;

	ViewGroup		rootView;

	RemarksCallback	callback;

	/**
	 * Stores the user id and date under the argument keys that onCreateView reads back, so the two
	 * sets of keys must stay in step.
	 */
	public static Fragment newInstance(Context context, String userID, String date)
	{
		Fragment posts = new PostsFragment();
		Bundle args = new Bundle();
		args.putString("selectedUserID", userID);
		args.putString("selectedDate", date);
		posts.setArguments(args);
		return posts;
	}

	/**
	 * Maps null or empty input to an empty string and returns any other string unchanged, e.g.
	 * null gives "" and "abc" gives "abc".
	 */
	String safeString(String str) {
		if(str==null) {
			str="";
		}
		if(TextUtils.isEmpty(str)) {
			str="";
		}
		return str;
	}

	/**
	 * Does nothing unless loadEnabled is set, so a resume after a shown report, or without
	 * setReportParams(..., true), leaves the screen as it is. Otherwise it hides the no-data text
	 * and the content and shows the progress bar, which the fetch callbacks or ReportObserver hide
	 * again.
	 */
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	void startLoading(String userId) {
		if(loadEnabled==false) {
			return;
		}
		txt_no_data_found.setVisibility(View.GONE);
		view_layout.setVisibility(View.GONE);
		rl_progress_bar.setVisibility(View.VISIBLE);
		// Completes synchronously: shows a cached report or requests a fresh one
		new ReportObserver(userId).onComplete();
	}

	/**
	 * Posts a DailyReportRequest for userId whose from and to dates are both the selectedDate
	 * field; the date argument is not sent. Only status code "1" leads to display. Any other valid
	 * code shows the error toast and leaves loadEnabled set, so the next resume tries again.
	 */
	void fetchReport(String userId, final String date)
	{
		DailyReportRequest request = new DailyReportRequest();
		// Authentication is built for the DAILY_REPORT endpoint, and the request is serialized
		// with the shared Gson from AppUtils and logged before sending.
		request.setAuthentication(AppUtils.buildAuthRequest(activity, ApiEndpoints.DAILY_REPORT));
		request.setUserId(userId);
		request.setFromDate(selectedDate);
		request.setToDate(selectedDate);
		Type requestType = new TypeToken<DailyReportRequest>()
		{

		}.getType();
		Gson gson = AppUtils.getGson();
		String json = gson.toJson(request, requestType);
		AppLogger.log("load report request", json);
		RequestHelper.requestWithDialog(activity, json, false, new RequestHelper.ResponseCallback() {
			@Override
			public void onSuccess(String response, androidx.appcompat.app.AlertDialog progressDialog) {

				try {

					AppLogger.log("load report response", response);
					// The progress bar is hidden before any check, so every outcome below, the
					// error toasts included, leaves it hidden.
					rl_progress_bar.setVisibility(View.GONE);
					if (TextUtils.isEmpty(response)) {
						UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
						return;
					}

					Gson gson = new Gson();
					Type elementType = new TypeToken<DailyReportResponse>() {
					}.getType();

					DailyReportResponse dailyProspectResponse = gson.fromJson(response, elementType);
					if (dailyProspectResponse == null) {
						UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
						return;
					}

					// A response without a status object throws here and ends in the catch below,
					// which prints the stack trace and shows no toast.
					if (dailyProspectResponse.getStatus().getCode() == null) {
						UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));

						return;
					}

					// Views change only while the fragment is attached; after a detach the
					// response is dropped with no message.
					if (activity != null && PostsFragment.this.isAdded()) {

						if (AppUtils.isResponseValid(dailyProspectResponse.getStatus().getCode(), activity)) {

							if (AppUtils.hasPendingAction(activity)) {
								AppUtils.handlePendingAction(activity);
							}

							switch (dailyProspectResponse.getStatus().getCode()) {
								case "1": {
									// A null list, an empty list or a null first entry clears
									// loadEnabled and reveals the content layout with whatever
									// counts it held before; only the first report in the list is
									// ever used.
									List<DailyReportResponse.ALLdataReport> list = dailyProspectResponse.getReports();
									if (list == null)
									{
										loadEnabled = false;
										showContent();
										return;
									}

									if(list.size() == 0)
									{
										loadEnabled = false;
										showContent();
										return;
									}

									DailyReportResponse.ALLdataReport report = list.get(0);
									if(report==null){
										loadEnabled = false;
										showContent();
										return;
									}
									if(!date.equalsIgnoreCase(selectedDate))
									{
										safeString(userId);
										safeString(selectedDate);
										AppUtils.getGson().toJson(report, new TypeToken<DailyReportResponse.ALLdataReport>() {
										}.getType());
									}


									showReport(report);


									break;
								}
								default: {
									UtilityFunctions.showToast(activity, getString(R.string.some_thing_went_wrong));
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					// Parsing and view errors are only printed; the user sees no toast for them.
					e.printStackTrace();
				}
			}
			@Override
			public void onError(String error) {
				// Returns before touching views when the host activity is destroyed or finishing,
				// and shows the toast only while the fragment is added. loadEnabled stays set, so
				// the next resume retries.
				if(activity.isDestroyed())
				{
					return;
				}
				if(activity.isFinishing()) {
					return;
				}
				rl_progress_bar.setVisibility(View.GONE);
				if (activity != null && PostsFragment.this.isAdded()) {
					UtilityFunctions.showToast(activity, activity.getString(R.string.some_thing_went_wrong));
				}
			}
		});

	}

	/**
	 * Does not touch the progress bar; each caller hides it on its own path.
	 */
	void showContent() {
		txt_no_data_found.setVisibility(View.GONE);
		view_layout.setVisibility(View.VISIBLE);

	}

	/**
	 * The callback receives the report remarks at the end of each showReport; when none is set,
	 * the remarks go nowhere.
	 */
	public void setCallback(RemarksCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Clears loadEnabled first so that later resumes keep this report instead of reloading. The
	 * visit list is cast to ArrayList for VisitAdapter, so getVisits must return a non-null
	 * ArrayList instance or this throws.
	 */
	void showReport(final DailyReportResponse.ALLdataReport report) {
		loadEnabled = false;
		tv_no_of_visit.setText(report.getVisitCount());
		tv_no_of_activity.setText(report.getActivityCount());
		tv_total_hours.setText(report.getTotalHours());
		List<ViewVisitDealerItem> dealerItems = report.getVisits();
		if (dealerItems.size() > 0) {
			showContent();

			// The adapter gets the date twice: reformatted from yyyy/MM/dd to dd/MM/yyyy, so
			// year-first becomes day-first, and also as received.
			String dateSt = UtilityFunctions.reformatDate("yyyy/MM/dd", "dd/MM/yyyy", report.getDate());



			final VisitAdapter adapter = new VisitAdapter(activity, (ArrayList<ViewVisitDealerItem>) dealerItems, dateSt, report.getDate());
			adapter.setListener(new VisitActionListener() {
				// isLoggedOnOrAfter is true when the clicked visit's selectedDate, read as
				// yyyy/MM/dd, falls on or after a fixed cutoff; that parameter shadows the field.
				// Nothing happens unless the host is DailyVisitReportActivity.
				@Override
				public void onDealerVisitClick(Dealer dealer, Attendence item, DraneTecCheckOut draneTecCheckOut, VisitDetailParcel visitDetailParcel, int pos, String productInfo, String selectedDate, boolean isSkipData, boolean isSkipEditable, long checkedInId, boolean isCheckedIn) {
					boolean isLoggedOnOrAfter = UtilityFunctions.isDateOnOrAfterFormat("2018/01/23", selectedDate, "yyyy/MM/dd");
					if (activity instanceof DailyVisitReportActivity) {
						// A visit with attendance status follows the branches below. Without it,
						// the visit opens the read-only draneTec screen using the checkout
						// remarks.
						if (item != null && !AppUtils.isNullOrEmpty(item.getStatus())) {
							// Not checked in: an empty type code or LB0004 (compared ignoring
							// case) opens openVisitDetail; any other type code opens
							// openCheckedInVisit when on or after the cutoff, else
							// openVisitDetail. Both open SKIP_ACTION in read mode.
							if(!isCheckedIn) {
								if (TextUtils.isEmpty(dealer.getTypeCode())) {
									openVisitDetail(dealer, true, productInfo, visitDetailParcel);

								} else {

									if (dealer.getTypeCode().equalsIgnoreCase("LB0004")) {
										openVisitDetail(dealer, true, productInfo, visitDetailParcel);
									} else {
										if (isLoggedOnOrAfter) {

											openCheckedInVisit(dealer, visitDetailParcel, true, productInfo);
										} else {
											openVisitDetail(dealer, true, productInfo, visitDetailParcel);
										}

									}
								}
							}
							else {
								// Checked in: openBpVisit runs only for a non-empty type code
								// other than LB0004 on or after the cutoff. Every other
								// combination calls openBpListVisit with the dealer's remarks,
								// passing the skip flags through unchanged.
								if(TextUtils.isEmpty(dealer.getTypeCode())) {
									if(isSkipData && isSkipEditable==false) {
										String remarks = dealer.getRemarks();
										openBpListVisit(dealer, true, productInfo, visitDetailParcel, selectedDate, isSkipData, isSkipEditable,remarks, checkedInId);
									} else {
										String remarks = dealer.getRemarks();
										openBpListVisit(dealer, true, productInfo, visitDetailParcel, selectedDate, isSkipData, isSkipEditable,remarks, checkedInId);
									}
								} else {
									if (!dealer.getTypeCode().equalsIgnoreCase("LB0004")) {
										if(isLoggedOnOrAfter) {
											String remarks = dealer.getRemarks();
											openBpVisit(dealer, visitDetailParcel, true, productInfo, selectedDate, isSkipData, isSkipEditable,remarks, checkedInId);
										} else {
											if(isSkipData && isSkipEditable==false) {
												String remarks = dealer.getRemarks();
												openBpListVisit(dealer, true, productInfo, visitDetailParcel, selectedDate, isSkipData, isSkipEditable,remarks, checkedInId);
											} else {
												String remarks = dealer.getRemarks();
												openBpListVisit(dealer, true, productInfo, visitDetailParcel, selectedDate, isSkipData, isSkipEditable,remarks, checkedInId);
											}
										}
									} else {
										if(isSkipData && isSkipEditable==false) {
											String remarks = dealer.getRemarks();
											openBpListVisit(dealer, true, productInfo, visitDetailParcel, selectedDate, isSkipData, isSkipEditable,remarks, checkedInId);
										} else {
											String remarks = dealer.getRemarks();
											openBpListVisit(dealer, true, productInfo, visitDetailParcel, selectedDate, isSkipData, isSkipEditable,remarks, checkedInId);
										}
									}
								}
							}
						} else {
							// This branch reads draneTecCheckOut's remarks, so a non-null
							// draneTecCheckOut is needed whenever the attendance or its status is
							// missing; empty remarks are sent as an empty string.
							Intent intent = new Intent(activity, FragmentBaseActivity.class);
							intent.putExtra("isReadMode", true);
							intent.setAction(FragmentBaseActivity.DRANETEC_ACTION);
							intent.putExtra(Constant.EXTRA_DATA, dealer);
							intent.putExtra("IS_CHECKIN", "1");
							intent.putExtra("position", pos);
							if (TextUtils.isEmpty(draneTecCheckOut.getRemarks())) {
								intent.putExtra("REMARKS", "");
							} else {
								intent.putExtra("REMARKS", draneTecCheckOut.getRemarks());
							}
							startActivityForResult(intent, Constant.IntentConstant);
						}

					}
				}

				// Prospect clicks go straight to openProspectVisit, which does its own host check.
				@Override
				public void onProspectVisitClick(ProspectRetailerRequest request, Attendence attendence, DraneTecCheckOut draneTecCheckOut, String isAlriFen, String isOpenPending, String dayNumber, int pos, String selectedDate, boolean isSkipData, boolean isSkipEditable, long checkedInId, boolean isCheckedIn) {
					openProspectVisit(request, attendence, draneTecCheckOut, isAlriFen, isOpenPending, dayNumber, pos, selectedDate, isSkipData, isSkipEditable, checkedInId, isCheckedIn);
				}

				// With an attendance status there are three outcomes: not checked in opens
				// SKIP_ACTION read-only with the attendance remarks; checked in with editable skip
				// data or an open-pending flag of "1" opens VisitsDetailsNewActivity; anything
				// else opens IncompleteDataActivity.
				@Override
				public void onVisitClick(Dealer dealer, Attendence item, DraneTecCheckOut draneTecCheckOut, String selectedDate, int pos, String productInfo, String pjpType, String isAlriFen, String isOpenPending, String dayNumber, boolean isSkipData, boolean isSkipEditable, long checkedInId, boolean isCheckedIn) {
					if (activity instanceof DailyVisitReportActivity) {
						if (item != null && !AppUtils.isNullOrEmpty(item.getStatus())) {
							if(!isCheckedIn) {
								Intent intent = new Intent(activity, FragmentBaseActivity.class);
								intent.putExtra("isReadMode", true);
								intent.setAction(FragmentBaseActivity.SKIP_ACTION);
								intent.putExtra(Constant.EXTRA_DATA, dealer);
								intent.putExtra("IS_CHECKIN", "1");
								intent.putExtra("position", pos);
								if (TextUtils.isEmpty(item.getRemarks())) {
									intent.putExtra("REMARKS", "");
								} else {
									intent.putExtra("REMARKS", item.getRemarks());
								}

								startActivityForResult(intent, Constant.IntentConstant);
							}

							else if((isSkipData && isSkipEditable) || isOpenPending.equals("1")) {
								// isOpenPending is read only when the skip flags are not both
								// true, and then it must be non-null. This screen and
								// IncompleteDataActivity are started from the host activity, so
								// their results go to the activity's onActivityResult, not this
								// fragment's.
								Intent intent = new Intent(activity, VisitsDetailsNewActivity.class);
								intent.putExtra(Constant.VISITS_DATA, dealer);
								intent.putExtra("isAlriFen", isAlriFen);
								intent.putExtra("isOpenPending", isOpenPending);
								intent.putExtra("dayVisitNumber", dayNumber);
								intent.putExtra(Constant.IS_SKIP_DATA, isSkipData);
								intent.putExtra(Constant.IS_SKIP_EDITABLE, isSkipEditable);
								intent.putExtra("checkedinId", checkedInId);
								intent.putExtra("slectedDate", selectedDate);
								activity.startActivityForResult(intent, Constant.IntentConstant);
							} else {

								Intent intent = new Intent(activity, IncompleteDataActivity.class);
								VisitParcel visitParcel = new VisitParcel();
								visitParcel.setDealer(dealer);
								// Check-in and check-out times go from 24-hour yyyy-MM-dd HH:mm:ss
								// to MM/dd/yyyy hh:mm:ss a, so a time part of 13:05:09 becomes
								// 01:05:09 PM.
								String startTime = UtilityFunctions.reformatDate("yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy hh:mm:ss a", item.getCheckInTime());
								String endTime = UtilityFunctions.reformatDate("yyyy-MM-dd HH:mm:ss", "MM/dd/yyyy hh:mm:ss a", item.getCheckOutTime());
								visitParcel.setVisitId(item.getVisitId());
								visitParcel.setCheckInTime(startTime);
								visitParcel.setCheckOutTime(endTime);
								visitParcel.setSelectedDate(selectedDate);
								visitParcel.setPjpType(pjpType);
								visitParcel.setOutletName(dealer.getOutletName());
								visitParcel.setLatitude(dealer.getLatitude());
								visitParcel.setLongitude(dealer.getLongitude());
								visitParcel.setVisitUrl(dealer.getVisitUrl());
								// Only a completion flag equal to "0" stays "0"; null or any other
								// value is sent as "1", e.g. "2" becomes "1".
								if (item.getCompletionFlag() != null) {
									if (item.getCompletionFlag().equalsIgnoreCase("0")) {
										visitParcel.setCompletionFlag("0");
									} else {
										visitParcel.setCompletionFlag("1");
									}
								} else {
									visitParcel.setCompletionFlag("1");
								}
								visitParcel.setPosition(pos);
								visitParcel.setStatus("Incomplete");
								// A null or empty productInfo is sent as an empty string.
								if (TextUtils.isEmpty(productInfo)) {
									visitParcel.setProductInfo("");
								} else {
									visitParcel.setProductInfo(productInfo);
								}
								intent.putExtra(Constant.VISITS_DATA, visitParcel);
								// The user id is the fragment's field, the user the report was
								// loaded for.
								intent.putExtra("userID", userId);
								activity.startActivityForResult(intent, Constant.IntentConstant);
							}
						} else {
							Intent intent = new Intent(activity, FragmentBaseActivity.class);
							intent.putExtra("isReadMode", true);
							intent.setAction(FragmentBaseActivity.DRANETEC_ACTION);
							intent.putExtra(Constant.EXTRA_DATA, dealer);
							intent.putExtra("IS_CHECKIN", "1");
							intent.putExtra("position", pos);
							if (TextUtils.isEmpty(draneTecCheckOut.getRemarks())) {
								intent.putExtra("REMARKS", "");
							} else {
								intent.putExtra("REMARKS", draneTecCheckOut.getRemarks());
							}
							startActivityForResult(intent, Constant.IntentConstant);
						}

					}


				}

				@Override
				public void onOfficeVisitClick(Dealer dealer, String selectedDate, String product_info, Attendence attendence, DraneTecCheckOut draneTecCheckOut, int pos) {
					if (attendence != null && !AppUtils.isNullOrEmpty(attendence.getStatus())) {
						Intent intent = new Intent(activity, FragmentBaseActivity.class);
						intent.putExtra("isReadMode", true);
						intent.setAction(FragmentBaseActivity.officeCheckInAction);
						intent.putExtra(Constant.EXTRA_DATA, dealer);
						intent.putExtra("IS_CHECKIN", "1");

						if (TextUtils.isEmpty(dealer.getVisitUrl())) {
							intent.putExtra("VISIT_URL", "");
						} else {
							intent.putExtra("VISIT_URL", dealer.getVisitUrl());
						}

						if (TextUtils.isEmpty(attendence.getRemarks())) {
							intent.putExtra("REMARKS", "");
						} else {
							intent.putExtra("REMARKS", attendence.getRemarks());
						}

						activity.startActivityForResult(intent, Constant.IntentConstant);
					} else {
						Intent intent = new Intent(activity, FragmentBaseActivity.class);
						intent.putExtra("isReadMode", true);
						intent.setAction(FragmentBaseActivity.DRANETEC_ACTION);
						intent.putExtra(Constant.EXTRA_DATA, dealer);
						intent.putExtra("IS_CHECKIN", "1");
						if (TextUtils.isEmpty(draneTecCheckOut.getRemarks())) {
							intent.putExtra("REMARKS", "");
						} else {
							intent.putExtra("REMARKS", draneTecCheckOut.getRemarks());
						}
						activity.startActivityForResult(intent, Constant.IntentConstant);

					}

				}

				@Override
				public void onIspVisitClick(Dealer dealer, Attendence item, DraneTecCheckOut draneTecCheckOut, String selectedDate, int pos, IspCheckoutRequest ispCheckoutRequest, boolean isSkipData, boolean isSkipEditable, long checkedInId, boolean isCheckedIn) {
					// A null ispCheckoutRequest ends the click with a toast before the host check;
					// each screen opened below receives it under ISP_CHECKIN_DATA.
					if (ispCheckoutRequest == null) {
						UtilityFunctions.showToast(activity, "No data found.");
						return;
					}
					if (activity instanceof DailyVisitReportActivity) {
						if (item != null && !AppUtils.isNullOrEmpty(item.getStatus())) {
							// Not checked in opens SKIP_ACTION read-only without skip flags;
							// checked in opens the ISP check-in screen, also read-only, adding the
							// skip flags, checked-in id and date.
							if(!isCheckedIn) {
								Intent intent = new Intent(activity, FragmentBaseActivity.class);
								intent.setAction(FragmentBaseActivity.SKIP_ACTION);
								intent.putExtra(Constant.EXTRA_DATA, dealer);
								intent.putExtra(Constant.ISP_CHECKIN_DATA, ispCheckoutRequest);
								intent.putExtra("IS_CHECKIN", "1");
								intent.putExtra("isReadMode", true);
								startActivityForResult(intent, Constant.IntentConstant);
							}
							else {
								Intent intent = new Intent(activity, FragmentBaseActivity.class);
								intent.setAction(FragmentBaseActivity.ispCheckInAction);

								intent.putExtra(Constant.EXTRA_DATA, dealer);
								intent.putExtra(Constant.ISP_CHECKIN_DATA, ispCheckoutRequest);
								intent.putExtra("IS_CHECKIN", "1");
								intent.putExtra("isReadMode", true);
								intent.putExtra(Constant.IS_SKIP_DATA, isSkipData);
								intent.putExtra(Constant.IS_SKIP_EDITABLE, isSkipEditable);
								intent.putExtra("checkedinId", checkedInId);
								intent.putExtra("slectedDate", selectedDate);
								startActivityForResult(intent, Constant.IntentConstant);
							}
						} else {
							Intent intent = new Intent(activity, FragmentBaseActivity.class);
							intent.setAction(FragmentBaseActivity.DRANETEC_ACTION);
							intent.putExtra(Constant.EXTRA_DATA, dealer);
							intent.putExtra(Constant.ISP_CHECKIN_DATA, ispCheckoutRequest);
							intent.putExtra("IS_CHECKIN", "1");
							intent.putExtra("isReadMode", true);
							intent.putExtra("position", pos);
							if (TextUtils.isEmpty(draneTecCheckOut.getRemarks())) {
								intent.putExtra("REMARKS", "");
							} else {
								intent.putExtra("REMARKS", draneTecCheckOut.getRemarks());
							}
							startActivityForResult(intent, Constant.IntentConstant);
						}
					}

				}

				@Override
				public void onCustomerVisitClick(Dealer dealerItem, String date, String product_info, Attendence attendence, DraneTecCheckOut draneTecCheckOut, CustomerDetails customerDetails, int pos) {
					// A valid draneTec status opens the draneTec screen keyed by customer
					// details, with the dealer extra cleared. Otherwise the customer detail screen
					// opens.
					if (AppUtils.isValidString(draneTecCheckOut.getStatus())) {
						Intent intent = new Intent(activity, FragmentBaseActivity.class);
						intent.putExtra("isReadMode", true);
						intent.setAction(FragmentBaseActivity.DRANETEC_ACTION);
						// The cast selects the Parcelable[] overload of putExtra, since a bare
						// null matches several overloads and will not compile; EXTRA_DATA is
						// stored as null.
						intent.putExtra(Constant.EXTRA_DATA, (Parcelable[]) null);
						intent.putExtra(Constant.CUSTOMER_EXTRA_DATA, customerDetails);
						intent.putExtra("IS_CHECKIN", "1");
						intent.putExtra("position", pos);
						if (TextUtils.isEmpty(draneTecCheckOut.getRemarks())) {
							intent.putExtra("REMARKS", "");
						} else {
							intent.putExtra("REMARKS", draneTecCheckOut.getRemarks());
						}
						startActivityForResult(intent, Constant.IntentConstant);
					} else {
						// Started from the host activity, so its result goes to the activity,
						// while the draneTec branch above starts from the fragment.
						Intent intent = new Intent(activity, CustomerDetailActivity.class);
						intent.putExtra("isReadMode", true);
						intent.putExtra(Constant.EXTRA_DATA, dealerItem);
						intent.putExtra(Constant.VISITS_CUST_DATA, customerDetails);
						intent.putExtra("IS_CHECKIN", "1");
						activity.startActivityForResult(intent, Constant.IntentConstant);
					}

				}


			});
			LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
			daily_report_recycler.setLayoutManager(layoutManager);
			daily_report_recycler.setAdapter(adapter);
			// Nested scrolling is off so that the list scrolls together with the surrounding
			// NestedScrollView rather than on its own.
			daily_report_recycler.setNestedScrollingEnabled(false);
			// Runs the adapter's filter once with an empty query, right after the adapter is set
			// on the list.
			Filter f = adapter.getFilter();
			f.filter("");


		} else {
			// An empty visit list shows the no-data text and hides view_layout, even though the
			// counts were already set above.
			txt_no_data_found.setVisibility(View.VISIBLE);
			view_layout.setVisibility(View.GONE);

		}


		// Remarks are forwarded whether or not the report had visits, but only when a callback was
		// set.
		if(callback!=null) {
			if(report!=null) {
				if(report!=null) {
					callback.showRemarks(report.getRemarks());
				} else {
					callback.showRemarks("");
				}
			} else {
				callback.showRemarks("");
			}
		}

		// The options menu is enabled only once a report has been shown.
		setHasOptionsMenu(true);
	}



	/**
	 * isToday becomes loadEnabled, so only true lets the next onResume load. onCreateView
	 * overwrites all three fields from the arguments and clears loadEnabled, so this call takes
	 * effect only if made after the view is created.
	 */
	public void setReportParams(String userId, String date, boolean isToday)
	{
		this.selectedDate = date;
		this.userId = userId;
		this.loadEnabled = isToday;
	}

	/**
	 * Opens SKIP_ACTION from the fragment with the dealer, visit detail and product info;
	 * isReadMode takes isFromDailyVisitReport.
	 */
	void openCheckedInVisit(Dealer item, VisitDetailParcel visitDetail, boolean isFromDailyVisitReport, String product_info)
	{
		Intent intent = new Intent(activity, FragmentBaseActivity.class);
		intent.setAction(FragmentBaseActivity.SKIP_ACTION);
		intent.putExtra(Constant.EXTRA_DATA, item);
		intent.putExtra("isReadMode", isFromDailyVisitReport);
		intent.putExtra(Constant.VISIT_DETAIL, visitDetail);
		intent.putExtra("IS_CHECKIN", "1");
		intent.putExtra("product_info", product_info);
		startActivityForResult(intent, Constant.IntentConstant);
	}

	/**
	 * Opens SKIP_ACTION from the fragment in the mode given by isFromDailyVisitReport, with the
	 * dealer, visit detail and product info.
	 */
	void openVisitDetail(Dealer item, boolean isFromDailyVisitReport, String product_info, VisitDetailParcel visitDetailParcel)
	{
		Intent intent = new Intent(activity, FragmentBaseActivity.class);
		intent.setAction(FragmentBaseActivity.SKIP_ACTION);
		intent.putExtra(Constant.EXTRA_DATA, item);
		intent.putExtra(Constant.VISIT_DETAIL, visitDetailParcel);
		intent.putExtra("product_info", product_info);
		intent.putExtra("isReadMode", isFromDailyVisitReport);
		intent.putExtra("IS_CHECKIN", "1");
		startActivityForResult(intent, Constant.IntentConstant);
	}

	/**
	 * Copies the dealer's fields into a BPList in the constructor's parameter order and opens
	 * distributor check-in from the host activity. Along with the skip flags, remarks and
	 * checked-in id, it sends the date under SELECTED_DATE and the fragment's userId.
	 */
	void openBpVisit(Dealer item, VisitDetailParcel visitDetail, boolean isFromDailyVisitReport, String productInfo, String selectedDate, boolean isSkipData, boolean isSkipEditable, String remarks, long checkedInId)
	{
		BPList item1 = new BPList(item.getId(), item.getName(), item.getMobile(), item.getAddress(), item.getCity(), item.getCityId(), item.getState(),
						item.getStateId(), item.getPinCode(), item.getContactPerson(), item.getEmail(), item.getArea(), item.getRegion(), item.getLatitude(),
						item.getLongitude(), item.getCategory(), item.getChannel(), item.getChannelId(), item.getSubChannel(), item.getTypeCode(), item.getVisitStatus(), item.getUserType(),item.getCheckInStatus(),item.getDistance());
		Intent intent = new Intent(activity, FragmentBaseActivity.class);
		intent.setAction(FragmentBaseActivity.distributorCheckInAction);
		intent.putExtra(Constant.EXTRA_DATA, item1);
		intent.putExtra(Constant.VISIT_DETAIL, visitDetail);
		intent.putExtra(Constant.IS_SKIP_DATA, isSkipData);
		intent.putExtra(Constant.IS_SKIP_EDITABLE, isSkipEditable);
		intent.putExtra("REMARKS", remarks);
		intent.putExtra("checkedinId", checkedInId);
		intent.putExtra("isReadMode", isFromDailyVisitReport);
		intent.putExtra("IS_CHECKIN", "1");
		intent.putExtra("product_info", productInfo);
		intent.putExtra("SELECTED_DATE", selectedDate);
		intent.putExtra("userID", userId);


		activity.startActivityForResult(intent, Constant.IntentConstant);
	}

	/**
	 * Acts only when the host is DailyVisitReportActivity. Not checked in opens SKIP_ACTION
	 * read-only with the prospect under PROSPECT_EXTRA_DATA and EXTRA_DATA cleared; checked in
	 * opens prospect check-in with the prospect under EXTRA_DATA; without an attendance status the
	 * read-only draneTec screen opens.
	 */
	void openProspectVisit(ProspectRetailerRequest request, Attendence attendence, DraneTecCheckOut draneTecCheckOut, String isAlriFen, String isOpenPending, String dayNumber, int pos, String selectedDate, boolean isSkipData, boolean isSkipEditable, long checkedInId, boolean isCheckedIn)
	{
		if (activity instanceof DailyVisitReportActivity) {
			if (attendence != null && !AppUtils.isNullOrEmpty(attendence.getStatus())) {
				if(isCheckedIn==false) {
					Intent intent = new Intent(activity, FragmentBaseActivity.class);
					intent.putExtra("isReadMode", true);
					intent.setAction(FragmentBaseActivity.SKIP_ACTION);
					// Same overload selection as in the customer click: EXTRA_DATA is stored as
					// null.
					intent.putExtra(Constant.EXTRA_DATA, (Parcelable[]) null);
					intent.putExtra(Constant.PROSPECT_EXTRA_DATA, request);
					intent.putExtra("IS_CHECKIN", "1");
					intent.putExtra("position", pos);
					if (TextUtils.isEmpty(attendence.getRemarks())) {
						intent.putExtra("REMARKS", "");
					} else {
						intent.putExtra("REMARKS", attendence.getRemarks());
					}
					startActivityForResult(intent, Constant.IntentConstant);
				} else {
						Intent intent = new Intent(activity, FragmentBaseActivity.class);
						intent.setAction(FragmentBaseActivity.prospectCheckInAction);
						// Remarks are passed as the attendance returns them, so a null stays null
						// here rather than becoming an empty string.
						intent.putExtra("REMARKS", attendence.getRemarks());
						intent.putExtra(Constant.EXTRA_DATA, request);
						intent.putExtra(Constant.IS_SKIP_DATA, isSkipData);
						intent.putExtra(Constant.IS_SKIP_EDITABLE, isSkipEditable);
						intent.putExtra("IS_CHECKIN", "1");
						intent.putExtra("checkedinId", checkedInId);
						// Editable only when skip data is editable or the open-pending flag is
						// "1"; then read mode is off and the pending flags, day number and
						// position are added. For example, isSkipData true, isSkipEditable false
						// and isOpenPending "0" gives read mode.
						if((isSkipData && isSkipEditable)|| isOpenPending.equals("1")) {
							intent.putExtra("isReadMode", false);
							intent.putExtra("isAlriFen", isAlriFen);
							intent.putExtra("isOpenPending",isOpenPending);
							intent.putExtra("dayVisitNumber", dayNumber);
							intent.putExtra("position", pos);
						}
						else{
							intent.putExtra("isReadMode", true);
						}
						intent.putExtra("slectedDate", selectedDate);


						startActivityForResult(intent, Constant.IntentConstant);
				}
			} else {
				Intent intent = new Intent(activity, FragmentBaseActivity.class);
				intent.putExtra("isReadMode", true);
				intent.setAction(FragmentBaseActivity.DRANETEC_ACTION);
				intent.putExtra(Constant.EXTRA_DATA, (Parcelable[]) null);
				intent.putExtra(Constant.PROSPECT_EXTRA_DATA, request);
				intent.putExtra("IS_CHECKIN", "1");
				intent.putExtra("position", pos);
				if (TextUtils.isEmpty(draneTecCheckOut.getRemarks())) {
					intent.putExtra("REMARKS", "");
				} else {
					intent.putExtra("REMARKS", draneTecCheckOut.getRemarks());
				}
				startActivityForResult(intent, Constant.IntentConstant);
			}

		}

	}


	/**
	 * Makes the same Dealer-to-BPList copy as openBpVisit and sends the same extras, but opens the
	 * service-franchise check-in action.
	 */
	void openBpListVisit(Dealer item, boolean isFromDailyVisitReport, String productInfo, VisitDetailParcel visitDetail, String selectedDate, boolean isSkipData, boolean isSkipEditable, String remarks, long checkedInId)
	{
		BPList item1 = new BPList(item.getId(), item.getName(), item.getMobile(), item.getAddress(), item.getCity(), item.getCityId(), item.getState(),
						item.getStateId(), item.getPinCode(), item.getContactPerson(), item.getEmail(), item.getArea(), item.getRegion(), item.getLatitude(),
						item.getLongitude(), item.getCategory(), item.getChannel(), item.getChannelId(), item.getSubChannel(), item.getTypeCode(), item.getVisitStatus(), item.getUserType(),item.getCheckInStatus(),item.getDistance());
		Intent intent = new Intent(activity, FragmentBaseActivity.class);
		intent.setAction(FragmentBaseActivity.serviceFranchCheckInAction);
		intent.putExtra(Constant.EXTRA_DATA, item1);
		intent.putExtra("isReadMode", isFromDailyVisitReport);
		intent.putExtra("IS_CHECKIN", "1");
		intent.putExtra(Constant.VISIT_DETAIL, visitDetail);
		intent.putExtra(Constant.IS_SKIP_DATA, isSkipData);
		intent.putExtra(Constant.IS_SKIP_EDITABLE, isSkipEditable);
		intent.putExtra("REMARKS", remarks);
		intent.putExtra("checkedinId", checkedInId);
		intent.putExtra("product_info", productInfo);
		intent.putExtra("SELECTED_DATE", selectedDate);
		intent.putExtra("userID", userId);


		activity.startActivityForResult(intent, Constant.IntentConstant);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if(context instanceof Activity)
		{
			activity = (Activity) context;
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with no parent, so the root's XML layout params are not resolved against the
		// container; ButterKnife binding must happen before any bound view is used below.
		rootView = (ViewGroup) inflater.inflate(R.layout.daily_report_date_fragment, null);

		ButterKnife.bind(this, rootView);
		// The arguments come from newInstance; without them getArguments() returns null and this
		// line throws.
		userId=getArguments().getString("selectedUserID");
		selectedDate = getArguments().getString("selectedDate");
		loadEnabled = false;
		activity = getActivity();

		txt_no_data_found.setVisibility(View.GONE);
		view_layout.setVisibility(View.GONE);
		// The progress bar shows from the start and stays until a load ends; with loadEnabled
		// false nothing loads and it stays visible.
		rl_progress_bar.setVisibility(View.VISIBLE);
        final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.p_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
		KentRiseDatabase.getInstance(getActivity());
		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Runs on every resume; loadEnabled decides whether anything is fetched.
		startLoading(userId);
	}

	/**
	 * Used as a plain object rather than subscribed to a stream: startLoading builds one and calls
	 * onComplete directly, and no code here calls onSubscribe, onNext or onError.
	 */
	class ReportObserver implements Observer
	{




		String userId;

		// Report already at hand; when it has visits it is shown without a request
		DailyReportResponse.ALLdataReport report;

		/**
		 * Today's date in yyyy-MM-dd, taken when the observer is built and passed to fetchReport
		 * as its date argument; the request itself uses selectedDate.
		 */
		String date = UtilityFunctions.getCurrentDateFormatted("yyyy-MM-dd");

		public ReportObserver(String userId)
		{
			this.userId = userId;

		}

		@Override
		public void onSubscribe(Disposable d)
		{

		}

		@Override
		public void onNext(Object value)
		{

		}

		@Override
		public void onError(Throwable e)
		{

		}

		@Override
		public void onComplete()
		{
			// Hides the progress bar itself before showing a held report, since no request
			// callback will do it; a missing report, or one with null visits, falls back to
			// fetchReport.
			if(report!=null) {
				if(report.getVisits()!=null) {
					rl_progress_bar.setVisibility(View.GONE);
					showReport(report);
				} else {
					fetchReport(userId,date);
				}
			} else {
				fetchReport(userId, date);
			}
		}
	}
}
