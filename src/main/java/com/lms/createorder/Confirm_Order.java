/*
 * Shows the products chosen earlier in the order flow, collects a delivery date, payable amount,
 * remarks and, for employees, a requesting sales executive, then posts the order as JSON through
 * RequestSender. The product list comes from OrderSession with a placeholder row at index 0, so
 * the total and the order lines both skip index 0, and both exit paths remove that row. Server
 * replies arrive in the public handle methods and are routed by status code. In-app payment runs
 * as a chain: the order is saved, a Razorpay order is created, Checkout opens, and
 * onPaymentSuccess posts the payment line.
 */
package com.lms.createorder;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkin.ApiEndpoints;
import app.checkin.RequestHelper;

import com.base.ToolbarBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelix.rise.R;
import com.lms.createorder.adapter.OrderDetailsAdapter;
import com.lms.createorder.r.ApiConstants;
import com.lms.createorder.r.RequestSender;
import com.lms.dashboard.adapter.SalesExecutiveAdapter;
import com.lms.salesexecutive.models.SalesExecutiveDetailResponse;
import com.lms.salesexecutive.models.SalesExecutiveModel;
import com.model.ProductLNew;
import com.model.service.base.RequestAuthUserIdBase;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.DatePickerCustomDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Confirm_Order extends ToolbarBaseActivity implements
		View.OnClickListener, PaymentResultWithDataListener {

	private RecyclerView recyclerView;
	private EditText totalRupees;
	/**
	 * Holds the placeholder row at index 0 followed by the selected products; initProductList
	 * replaces the list, and the adapter and calculateTotal read it.
	 */
	private ArrayList<ProductLNew> products = new ArrayList<>();
	private Button paymentButton, paymentByAppButton, paymentBySmsButton;
	private OrderDetailsAdapter productAdapter;
	private EditText payableAmount;
	/**
	 * Holds "code - name" text set by the spinner; extractSalesExecutiveCode splits it back into
	 * the code. It stays empty for non-employees, so OrderRequestedby is sent empty.
	 */
	String selectedSalesExecutive = "";
	private TextView employeeCodeView;
	public EditText deliveryDate;
	private Spinner empCodeSpinner;
	SalesExecutiveAdapter salesAdapter;
	ArrayList<SalesExecutiveModel> salesExecutives;
	private EditText remarks;
	protected Activity activity;
	RequestSender apiClient;
	/**
	 * Both are set in startRazorpayCheckout; onPaymentSuccess reads orderHeaderId, so a success
	 * callback depends on checkout having been opened through that method.
	 */
	private String razorpayOrderId, orderHeaderId;
	/**
	 * Assigned in onCreate and returned by getInstance, so it refers to the most recently created
	 * screen.
	 */
	public static Confirm_Order instance = null;

	@Override
	public int getLayoutId() {
		return R.layout.order_confirm;
	}

	@Override
	public String getToolbarTitle() {
		return getString(R.string.confirm_order);
	}

	@Override
	public void initViews() {
		// Initialize the Activity .
		init();
	}

	/**
	 * Must run before the adapter is created and before calculateTotal, because both use the list
	 * this method assigns, and calculateTotal's subList(1, size) needs at least one element.
	 */
	private void initProductList() {
		if (products.isEmpty())
			products.clear();

		// Get the selected products
		products = OrderSession.getInstance().getProducts();

		// Add an empty ProductLNew object at index 0, unless a recreated screen left it there
		if (products.isEmpty() || products.get(0).type != ProductLNew.CUSTOMER_DATA)
			products.add(0, new ProductLNew(0));
	}

	/**
	 * Each way out removes element 0, both here and in the toolbar listener in init, so the list
	 * is left without the row initProductList inserted.
	 */
	@Override
	public void onBackPressed() {
		products.remove(0);   // Remove the placeholder row
		super.onBackPressed();
	}

	/**
	 * Called from initViews. Views are bound first, then the product list is loaded, then the
	 * adapter is attached, then the employee-only spinner is set up, then the total is shown and
	 * the click listeners are wired.
	 */
	public void init() {
		activity = this;

		// Back button listener
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar arrow bypasses onBackPressed, so the placeholder is removed here as
				// well before finishing.
				products.remove(0);
				finish();
			}
		});

		salesExecutives = new ArrayList<>();
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		totalRupees = (EditText) findViewById(R.id.total_rupess);
		payableAmount = (EditText) findViewById(R.id.payable_amount);
		deliveryDate = (EditText) findViewById(R.id.delivery_date);
		remarks = (EditText) findViewById(R.id.remarks);
		empCodeSpinner = (Spinner) findViewById(R.id.tv_emp_code);
		employeeCodeView = (TextView) findViewById(R.id.tv_employee_code);

		// The field is read-only so a value can only come from the picker opened in onClick, which
		// keeps the dd/MM/yyyy format that convertDateFormat expects.
		UtilityFunctions.makeEditTextReadOnly(deliveryDate);

		initProductList();

		productAdapter = new OrderDetailsAdapter(products, this, this, "");

		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getApplicationContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(productAdapter);

		//fetch sales executive if user is employee
		if (AppUtils.isEmployeeW(activity)) {
			empCodeSpinner.setVisibility(View.VISIBLE);
			employeeCodeView.setVisibility(View.VISIBLE);
			fetchSalesExecutives();

			// on item click listener
			empCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					SalesExecutiveModel item = (SalesExecutiveModel) parent.getItemAtPosition(position);
					// The " - " separator is what extractSalesExecutiveCode splits on to recover
					// the employee code.
					selectedSalesExecutive = item.getEmployeeCode() + " - " + item.getName();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		} else {
			empCodeSpinner.setVisibility(View.GONE);
			employeeCodeView.setVisibility(View.GONE);
		}


		// nested Scroll
		recyclerView.setNestedScrollingEnabled(false);

		// Total Amount
		String rupeeSymbol = getString(R.string.inr_symbol);
		// For example, products priced 100.5 × 2 and 50 × 1 give 251.0, shown as the rupee symbol
		// followed by "251.00".
		String total = String.format("%.2f", calculateTotal(products));
		totalRupees.setText(rupeeSymbol + total);

		// Payment button
		paymentButton = (Button) findViewById(R.id.payment);
		paymentByAppButton = (Button) findViewById(R.id.payment_by_app);
		paymentBySmsButton = (Button) findViewById(R.id.payment_by_sms);

		paymentButton.setOnClickListener(this);
		paymentBySmsButton.setOnClickListener(this);
		paymentByAppButton.setOnClickListener(this);
		deliveryDate.setOnClickListener(this);
	}

	// get Products Total.
	private double calculateTotal(ArrayList<ProductLNew> products) {
		// sub list
		List<ProductLNew> updatedProductArray = products.subList(1,
				products.size());

		// Adds quoted price × quantity for each entry after index 0. A blank quoted price counts
		// as 0 and its quantity is not parsed. A non-numeric price or quantity throws
		// NumberFormatException. Example: "100.5" × "2" plus a blank price gives 201.0.
		double total = 0;
		for (ProductLNew product : updatedProductArray) {
			total += AppUtils.isBlank(product.getQuotedPrice()) ? 0
					: (Double.parseDouble(product.getQuotedPrice()))
					* Double.parseDouble(product.getProductQuantity());
		}
		return total;
	}

	@Override
	public void onClick(View view) {
		// Each of the three payment buttons first requires a delivery date. SMS and App also
		// validate the amount against the total, formatted with "##.##", so 251.0 becomes "251"
		// and 251.456 becomes "251.46". Save sends no amount.
		switch (view.getId()) {

			case R.id.delivery_date:
				// if user select date

				DatePickerCustomDialog.DateEnum dateEnumObj = DatePickerCustomDialog.DateEnum.TO_LAST_SIX_MONTH;
				String text = deliveryDate.getText().toString();
				String currentDate;
				if (!TextUtils.isEmpty(text)) {
					currentDate = text;
				} else {
					currentDate = UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy");
				}
				// The picker is seeded with the field's current text, or with today's date when
				// the field is empty. Today is also passed as the second date, along with the
				// TO_LAST_SIX_MONTH mode. The chosen date is written back and the dialog is
				// closed.
				DatePickerCustomDialog.showDateRangeDialog(this, "dd/MM/yyyy", currentDate, UtilityFunctions.getCurrentDateFormatted("dd/MM/yyyy"), dateEnumObj, 0, new DatePickerCustomDialog.DateSelectListener() {
					@Override
					public void onDateSelected(String date, Dialog dialog) {
						deliveryDate.setText(date);
						dialog.dismiss();
					}
				});


				break;
			case R.id.payment_by_sms:
				if (!deliveryDate.getText().toString().isEmpty()) {
					// The request is sent only when validateAmount passes. The date is reordered
					// to yyyy/MM/dd, and only the code part of the selected sales executive is
					// sent.
					if (validateAmount(payableAmount.getText().toString(), new DecimalFormat("##.##").format(calculateTotal(products)))) {
						sendPaymentRequest("PAYMENT_BY_SMS", convertDateFormat(deliveryDate.getText().toString()), payableAmount.getText().toString(), remarks.getText().toString(), extractSalesExecutiveCode(selectedSalesExecutive));
					}
				} else {
					Toast.makeText(this, "Please select delivery date", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.payment_by_app:
				if (!deliveryDate.getText().toString().isEmpty()) {
					if (validateAmount(payableAmount.getText().toString(), new DecimalFormat("##.##").format(calculateTotal(products)))) {
						sendPaymentRequest("PAYMENT_BY_APP", convertDateFormat(deliveryDate.getText().toString()), payableAmount.getText().toString(), remarks.getText().toString(), extractSalesExecutiveCode(selectedSalesExecutive));
					}
				} else {
					Toast.makeText(this, "Please select delivery date", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.payment:
				if (!deliveryDate.getText().toString().isEmpty()) {
					// Skips validateAmount entirely and passes an empty amount, which becomes
					// advancePaymentBySMS in buildOrderCreateJson.
					sendPaymentRequest("SAVE", convertDateFormat(deliveryDate.getText().toString()), "", remarks.getText().toString(), extractSalesExecutiveCode(selectedSalesExecutive));
				} else {
					Toast.makeText(this, "Please select delivery date", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Returns the text before the first " - ", so "E102 - Sales Lead" gives "E102". Text with no
	 * separator is returned whole, and null or blank input gives "".
	 */
	private String extractSalesExecutiveCode(String salesExecutive) {
		String returnString = "";
		if (salesExecutive != null && AppUtils.isNotBlank(salesExecutive)) {
			String[] strArray = salesExecutive.split(" - ");

			if (strArray[0] != null && AppUtils.isNotBlank(strArray[0])) {
				returnString = strArray[0];//empcode
			}
		}
		return returnString;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so every sendRequest call made later from clicks or callbacks has a client.
		apiClient = new RequestSender(this);
		instance = this;
	}

	/**
	 * Status "0" is routed by action. SAVE and PAYMENT_BY_SMS show the message and finish with
	 * result 2, the code CreateOrderActivity.onActivityResult uses to close the flow.
	 * PAYMENT_BY_APP instead goes on to create a Razorpay order. Status "1" only shows the
	 * message, and any other code does nothing.
	 */
	public void handleSaveResponse(String statusCode, String message, String amount, String action) {
		if (statusCode.equalsIgnoreCase("0") && action.equalsIgnoreCase("SAVE")) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			setResult(2);

			finish();

		} else if (statusCode.equalsIgnoreCase("0") && action.equalsIgnoreCase("PAYMENT_BY_APP")) {
			requestRazorpayOrder(amount);
		} else if (statusCode.equalsIgnoreCase("0") && action.equalsIgnoreCase("PAYMENT_BY_SMS")) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			setResult(2);

			finish();
		} else if (statusCode.equalsIgnoreCase("1")) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	public void handlePaymentResponse(String statusCode, String message,
	                                  String razorpayOrderId, String orderNumber) {
		// Only status "0" opens checkout; any other reply is ignored without a message.
		if (statusCode.equalsIgnoreCase("0")) {
			startRazorpayCheckout(razorpayOrderId, orderNumber);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * On "0" the screen closes with result 2; on any other status the message is shown and the
	 * user stays on the screen to retry.
	 */
	public void handleResponseMessage(String statusCode, String message, String orderId) {
		if (statusCode.equalsIgnoreCase("0")) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			setResult(2);

			finish();
		} else {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
		AppLogger.debug("acme_rise", "Success Method" + paymentId);
		// Pairs the Razorpay payment id and order id with orderHeaderId, which was stored when
		// checkout opened.
		sendPaymentSuccess(orderHeaderId, paymentId, paymentData.getOrderId());
	}

	@Override
	public void onPaymentError(int i, String response, PaymentData paymentData) {
		// Only logs the reply; no request is sent and the screen stays open.
		AppLogger.debug("acme_rise", "Success Method" + response);
	}

	/**
	 * Builds JSON object required for creating a Razorpay order.
	 */
	public JSONObject buildRazorpayOrderJson(String receipt) {
		JSONObject payload = new JSONObject();
		try {
			// The amount is read from the payable field and converted to paise, not taken from the
			// argument, which is used only as the receipt value. If any put fails, the remaining
			// keys are left out of the returned payload.
			payload.put("amount", PaymentDialog.toPaise(payableAmount.getText().toString()));
			payload.put("curr", "INR");
			payload.put("recepit", receipt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return payload;
	}

	/**
	 * Sends request to create an order on Razorpay.
	 */
	private void requestRazorpayOrder(String amount) {
		// The amount from the save reply becomes the receipt, while the charged amount comes from
		// the payable field inside buildRazorpayOrderJson.
		JSONObject json = buildRazorpayOrderJson(amount);
		apiClient.sendRequest(
				ApiConstants.RAZORPAY_CREATE_ENDPOINT,
				json.toString(),
				ApiConstants.CASE_RAZORPAY_CREATE,
				ApiConstants.PLEASE_WAIT_MESSAGE
		);
	}

	public JSONObject buildPaymentSuccessJson(String orderNumber, String paymentId, String merchantOrderId) {
		JSONObject jsonPayment = new JSONObject();
		try {
			// orderNumber is stored under orderHeaderId; onPaymentSuccess passes the orderHeaderId
			// field here.
			jsonPayment.put("orderHeaderId", orderNumber);
			jsonPayment.put("paymentId", paymentId);
			jsonPayment.put("RazerPay_OrderId", merchantOrderId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonPayment;
	}

	/**
	 * Sends the order create request.
	 */
	private void sendPaymentRequest(String paymentStatus, String inputDate, String amount, String remarks, String salesExecutive) {
		// The same endpoint serves SAVE, PAYMENT_BY_SMS and PAYMENT_BY_APP; only the type and
		// amount fields differ.
		JSONObject json = buildOrderJson(paymentStatus, inputDate, amount, remarks, salesExecutive);
		apiClient.sendRequest(
				ApiConstants.CREATE_ERP_BP_ENDPOINT,
				json.toString(),
				ApiConstants.CASE_CREATE_ERP_BP,
				ApiConstants.PLEASE_WAIT_MESSAGE
		);
	}

	/**
	 * Reorders day/month/year into year/month/day. If parsing fails, null is returned, and
	 * org.json's put with a null value removes the key, so deliveryDate is left out of the order
	 * JSON.
	 */
	public String convertDateFormat(String inputDate) {

		SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd");
		Date date;
		String outputDate = null;
		try {
			date = inputFormat.parse(inputDate);
			outputDate = outputFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return outputDate;
	}

	/**
	 * The nested objects are built in key order. An exception skips the remaining puts, so a
	 * partially filled object can still be sent. orderDate uses the same yyyy/MM/dd format as
	 * deliveryDate.
	 */
	public JSONObject buildOrderJson(String paymentStatus, String inputDate, String amount, String remarks, String salesExecutive) {
		JSONObject json = new JSONObject();
		try {
			json.put("salesExecutive", buildSalesExecutiveJson());
			json.put("wareHouse", buildWarehouseJson());
			json.put("leadDetailsForErpOrder", buildLeadJson());
			json.put("orderDate", getCurrentDate());
			json.put("deliveryDate", inputDate);
			json.put("orderCreateDetail", buildOrderCreateJson(amount));
			json.put("orderLineDetailsList", buildOrderLinesJson());
			json.put("type", paymentStatus);
			json.put("remarks", remarks);
			json.put("OrderRequestedby", salesExecutive);
			json.put("GstIN", OrderSession.getInstance().getForm().getGst());
			json.put("source", "rise");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	private JSONObject buildSalesExecutiveJson() {
		JSONObject obj = new JSONObject();
		try {
			UserPreference userPreference = UserPreference.getInstance(this);

			// Every field comes from UserPreference; a failure partway through leaves the later
			// keys out.
			obj.put("contactId", userPreference.getUserType().getContactId());
			obj.put("userName", userPreference.getUserName());
			obj.put("password", userPreference.getPassword());
			obj.put("empcode", userPreference.getUserData().getEmpCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	private JSONObject buildWarehouseJson() {
		JSONObject warehouseObj = new JSONObject();
		OrderForm orderFormData = OrderSession.getInstance().getForm();
		try {
			// Only the warehouse name from the session's form is sent.
			warehouseObj.put("name", orderFormData.getWarehouse());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return warehouseObj;
	}

	private JSONObject buildLeadJson() {
		JSONObject leadObj = new JSONObject();

		OrderSession orderSession = OrderSession.getInstance();

		try {
			// Both values are read from OrderSession, so they reflect whatever order the session
			// currently holds.
			leadObj.put("leadId", orderSession.getOrderId());
			leadObj.put("leadMobile", orderSession.getOrderNumber());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return leadObj;
	}

	/**
	 * advancePaymentBySms receives the payable amount text for the SMS and App flows, and "" for
	 * Save.
	 */
	private JSONObject buildOrderCreateJson(String advancePaymentBySms) {
		JSONObject orderCreate = new JSONObject();
		OrderForm orderFormData = OrderSession.getInstance().getForm();
		try {

			// The empty header id is sent on every create request.
			orderCreate.put("orderHeaderId", "");
			orderCreate.put("BPCode", orderFormData.getRemarks());
			orderCreate.put("PSTNumber", orderFormData.getContactPerson());
			orderCreate.put("BPMobile", orderFormData.getBpCode());

			orderCreate.put("advancePaymentBySMS", advancePaymentBySms);
			orderCreate.put("AddressStatus", orderFormData.getAddressOption());
			// With "Same Address", the installation block is filled from the billing getters;
			// otherwise it uses the installation getters. The billing block uses the same getters
			// in both branches. A null address option throws, and the catch below then skips every
			// later key.
			if (orderFormData.getAddressOption().equalsIgnoreCase("Same Address")) {
				orderCreate.put("InstallationBPName",
						orderFormData.getCustomerName());
				orderCreate.put("InstallationTitle", orderFormData.getTitle());
				orderCreate.put("InstallationEmail", orderFormData.getEmail());
				orderCreate.put("InstallationAddress1",
						orderFormData.getBillingAddress1());
				orderCreate.put("InstallationAddress2",
						orderFormData.getBillingArea());
				orderCreate.put("InstallationTelephone",
						orderFormData.getBillingState());
				orderCreate
						.put("InstallationMobile", orderFormData.getBillingMobile());
				orderCreate.put("InstallationPincode",
						orderFormData.getBillingAddress2());
				orderCreate.put("InstallationCity", orderFormData.getBillingCity());
				orderCreate.put("InstallationState",
						orderFormData.getBillingAddress3());
				orderCreate.put("BillingBPName", orderFormData.getCustomerName());
				orderCreate.put("BillingTitle", orderFormData.getTitle());
				orderCreate.put("BillingEmail", orderFormData.getEmail());
				orderCreate.put("BillingAddress1",
						orderFormData.getBillingAddress1());
				orderCreate.put("BillingAddress2",
						orderFormData.getBillingArea());
				orderCreate.put("BillingTelephone",
						orderFormData.getBillingState());
				orderCreate.put("BillingMobile", orderFormData.getBillingMobile());
				orderCreate
						.put("BillingPincode", orderFormData.getBillingAddress2());
				orderCreate.put("BillingCity", orderFormData.getBillingCity());
				orderCreate.put("BillingState", orderFormData.getBillingAddress3());

			} else {
				orderCreate.put("InstallationBPName",
						orderFormData.getInstallationCustomerName());
				orderCreate.put("InstallationTitle",
						orderFormData.getInstallationTitle());
				orderCreate.put("InstallationEmail",
						orderFormData.getInstallationEmail());
				orderCreate.put("InstallationAddress1",
						orderFormData.getInstallationAddress1());
				orderCreate.put("InstallationAddress2",
						orderFormData.getInstallationArea());
				orderCreate.put("InstallationTelephone",
						orderFormData.getInstallationState());
				orderCreate.put("InstallationMobile",
						orderFormData.getInstallationMobile());
				orderCreate.put("InstallationPincode",
						orderFormData.getInstallationAddress2());
				orderCreate.put("InstallationCity",
						orderFormData.getInstallationCity());
				orderCreate.put("InstallationState",
						orderFormData.getInstallationAddress3());
				orderCreate.put("BillingBPName", orderFormData.getCustomerName());
				orderCreate.put("BillingTitle", orderFormData.getTitle());
				orderCreate.put("BillingEmail", orderFormData.getEmail());
				orderCreate.put("BillingAddress1",
						orderFormData.getBillingAddress1());
				orderCreate.put("BillingAddress2",
						orderFormData.getBillingArea());
				orderCreate.put("BillingTelephone",
						orderFormData.getBillingState());
				orderCreate.put("BillingMobile", orderFormData.getBillingMobile());
				orderCreate
						.put("BillingPincode", orderFormData.getBillingAddress2());
				orderCreate.put("BillingCity", orderFormData.getBillingCity());
				orderCreate.put("BillingState", orderFormData.getBillingAddress3());
			}
			// imageURL is added only when a site image path is present, so the key is absent
			// rather than empty.
			if(AppUtils.isNotBlank(orderFormData.siteImagePath)) {
				orderCreate.put("imageURL", orderFormData.getSiteImagePath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderCreate;
	}

	private JSONArray buildOrderLinesJson() {
		JSONArray orderLineDetails = new JSONArray();
		ArrayList<ProductLNew> productList = OrderSession.getInstance().getProducts();

		// The loop starts at 1 to skip index 0, mirroring the skip of the placeholder row in
		// calculateTotal. Each line carries an empty orderLineId.
		for (int i = 1; i < OrderSession.getInstance().getProducts().size(); i++) {

			JSONObject orderLineDetail = new JSONObject();
			try {
				orderLineDetail.put("orderLineId", "");
				orderLineDetail.put("productCode", productList.get(i).getProductCode());
				orderLineDetail.put("productName", productList.get(i).getProductName());
				orderLineDetail.put("productUnitPrice", productList.get(i).getQuotedPrice());
				orderLineDetail.put("productQuantity", productList.get(i).getProductQuantity());
				orderLineDetail.put(Constant.lmsmrp, productList.get(i).getLmsmrp());

				orderLineDetails.put(orderLineDetail);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return orderLineDetails;
	}

	/**
	 * A blank amount fails at once. Values that cannot be parsed stay at 0.0. For user type M the
	 * amount must be at least 500 and no more than total: with total "251.5", "300" fails the
	 * first rule and "600" fails the second. For other users it must be above 0 and no more than
	 * total, so "200" passes and "0" returns false.
	 */
	public boolean validateAmount(String amount, String total) {
		if (TextUtils.isEmpty(amount)) {
			Toast.makeText(this, "Amount can not be blank", Toast.LENGTH_SHORT).show();
			return false;
		}

		double amount_entered = 0.0;
		double total_amount = 0.0;
		try {
			amount_entered = Double.parseDouble(amount);
			total_amount = Double.parseDouble(total);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (AppUtils.isUserTypeM(this)) {
			if (amount_entered < 500) {

				Toast.makeText(this, "Amount should not be less than Rs.500 ", Toast.LENGTH_SHORT)
						.show();
				return false;
			} else if (amount_entered > total_amount) {

				Toast.makeText(this, "Amount should not be greater than total amount", Toast.LENGTH_SHORT)
						.show();
				return false;
			} else
				return true;
		} else {
			if (amount_entered <= 0) {

				Toast.makeText(this, "Amount should be greater than Rs.0 ", Toast.LENGTH_SHORT)
						.show();

			}
			if (amount_entered > total_amount) {
				Toast.makeText(this,
						"Amount should not be greater than total amount",
						Toast.LENGTH_SHORT).show();
				return false;
			} else if (amount_entered > 0) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Returns current date in yyyy/MM/dd format.
	 */
	private String getCurrentDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		return sdf.format(new Date());
	}


	/**
	 * Sends request to confirm payment after success.
	 */
	private void sendPaymentSuccess(String orderNumber, String paymentId, String merchantOrderId) {
		JSONObject json = buildPaymentSuccessJson(orderNumber, paymentId, merchantOrderId);
		apiClient.sendRequest(
				ApiConstants.CREATE_PAYMENT_LINE_ENDPOINT,
				json.toString(),
				ApiConstants.CASE_CREATE_PAYMENT_LINE,
				ApiConstants.PLEASE_WAIT_MESSAGE
		);
	}

	private void fetchSalesExecutives() {

		// The request carries auth data for the executive-detail endpoint and the logged-in
		// employee code as user id, serialized to JSON with AppUtils' Gson.
		RequestAuthUserIdBase request = new RequestAuthUserIdBase();
		request.setAuthentication(AppUtils.buildAuthRequest(this, ApiEndpoints.lmsExecutiveDetail));
		request.setUserId(UserPreference.getInstance(this).getUserData().getEmpCode());


		Gson mapper = new Gson();

		Type request_type = new TypeToken<RequestAuthUserIdBase>() {
		}.getType();
		String request_json = AppUtils.getGson().toJson(request, request_type);

		androidx.appcompat.app.AlertDialog progressDialog = AppUtils.createProgressDialog(this);
		AppUtils.showDialog(this, progressDialog, true);
		RequestHelper.requestWithDialog(
				this,
				request_json,
				false,
				new RequestHelper.ResponseCallback() {
					@Override
					public void onSuccess(String response, androidx.appcompat.app.AlertDialog dialog) {


						Type response_type = new TypeToken<SalesExecutiveDetailResponse>() {
						}.getType();
						// The progress dialog is hidden before parsing, so every outcome below
						// leaves it closed. The callback's own dialog is also closed on each
						// branch except an empty list.
						AppUtils.showDialog(activity, progressDialog, false);
						SalesExecutiveDetailResponse mSalesExecutiveDetailResponse = mapper.fromJson(response, response_type);
						if (mSalesExecutiveDetailResponse == null) {
							UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
							AppUtils.showDialog(activity, dialog, false);
							return;
						} else if (mSalesExecutiveDetailResponse.getRes().getStatus() == null) {
							UtilityFunctions.showShortThrottledToast(activity, getString(R.string.some_thing_went_wrong));
							AppUtils.showDialog(activity, dialog, false);
							return;
						} else if (AppUtils.checkUnauthorized(mSalesExecutiveDetailResponse.getRes().getStatus(), activity)) {
							// update time
							if (AppUtils.isTokenExpiringSoon(activity)) {
								AppUtils.refreshToken(activity);
							}

							if (mSalesExecutiveDetailResponse.getRes().getStatus().equals("1")) {
								// When the list is empty, a no-data toast is shown and the spinner
								// keeps whatever adapter it had, if any.
								if (mSalesExecutiveDetailResponse.getExecutiveDetailList().isEmpty()) {
									UtilityFunctions.showShortThrottledToast(activity, getString(R.string.no_data));
									return;
								}
								salesExecutives.clear();
								// The response list replaces the field; the clear above only
								// empties the old list object.
								salesExecutives = mSalesExecutiveDetailResponse.getExecutiveDetailList();

								if (salesExecutives != null) {
									setupSalesExecutiveSpinner(salesExecutives, activity);
								} else {
									empCodeSpinner.setVisibility(View.GONE);
									employeeCodeView.setVisibility(View.GONE);
								}

								AppUtils.showDialog(activity, dialog, false);

							} else {
								UtilityFunctions.showShortThrottledToast(activity, mSalesExecutiveDetailResponse.getRes().getMsg());
								AppUtils.showDialog(activity, dialog, false);
								return;
							}
						}
					}

					@Override
					public void onError(String errorMessage) {
						try {
							// Only the progress dialog is hidden; no message is shown to the user.
							AppUtils.showDialog(activity, progressDialog, false);
							AppUtils.isBlank(errorMessage);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
		);
	}

	/**
	 * Moves the logged-in user's entry, matched on employee code ignoring case, to position 0 so
	 * it is the spinner's initial selection. The passed list is modified by removing that entry.
	 * Example: [A, B(user), C] becomes [B, A, C]. If there is no match, the order is unchanged.
	 */
	void setupSalesExecutiveSpinner(ArrayList<SalesExecutiveModel> salesExecutives, Activity activity) {
		ArrayList<SalesExecutiveModel> myList = new ArrayList<>();

		int position = -1;
		String empCode = UserPreference.getInstance(activity).getUserData().getEmpCode();
		for (int i = 0; i < salesExecutives.size(); i++) {
			if (salesExecutives.get(i).getEmployeeCode().equalsIgnoreCase(empCode)) {
				position = i;
				myList.add(salesExecutives.get(i));
				break;
			}
		}
		if (position != -1) {
			salesExecutives.remove(position);
		}

		myList.addAll(salesExecutives);

		salesAdapter = new SalesExecutiveAdapter(activity, myList);
		empCodeSpinner.setAdapter(salesAdapter);
	}

	public static Confirm_Order getInstance() {
		return instance;
	}

	/**
	 * Stores both ids for onPaymentSuccess, then configures Checkout with the key from resources.
	 * The charged amount is the payable field converted to paise, and the order number goes into
	 * notes, the description and the receipt. Any exception while building options or opening
	 * checkout is only logged, so nothing opens and the user gets no message.
	 */
	public void startRazorpayCheckout(String orderId, String orderNumber) {
		this.razorpayOrderId = orderId;
		this.orderHeaderId = orderNumber;
		final Checkout co = new Checkout();
		co.setKeyID(activity.getString(R.string.razorpayApiKey));
		co.setImage(R.mipmap.kent_logo);
		try {


			// Build options object
			JSONObject options = new JSONObject();
			options.put("name", "Acme Water Co");
			options.put("order_id", orderId);

			JSONObject notes = new JSONObject();
			notes.put("OrderID", orderNumber);
			options.put("notes", notes);
			options.put("description", orderNumber);
			options.put("currency", "INR");
			options.put("receipt", orderNumber);
			options.put("amount", PaymentDialog.toPaise(payableAmount.getText().toString()));

			// Add order_id to options
			options.put("order_id", razorpayOrderId);

			// Enable automatic capture of payments
			options.put("payment_capture", "1");

			// Start checkout
			co.open(this, options);
		} catch (Exception e) {
			AppLogger.error("TAG", "Error in starting Razorpay Checkout " + e.getMessage());
		}
	}
}
