/*
 * Robolectric tests of order creation against a stub backend. confirmationScreen walks the
 * customer step (mobile, OTP, pincode check, site photo) and the product step (two lines priced
 * 16000 and 9500), then returns the confirmation screen with a delivery date set. The tests go on
 * from there: save and pay part of the order from My Orders, survive a recreate before saving,
 * send a payment link, and call the Razorpay listener methods directly in place of the checkout.
 * OTP values and gateway order ids are read back from the stub's records, so each step depends on
 * the one before it.
 */
package com.lms.createorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lms.Wait;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.utils.Constant;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

/** Creating an order: the ERP customer of a mobile (after its OTP), a site photo, a product, then save or pay. */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest {

    /**
     * The stub is shared by every helper and test; each test gets it again after sign-in.
     */
    BackendStub backend;
    HomeActivity home;

    /**
     * Sign-in comes first, then the running stub is fetched for the assertions.
     */
    @Before
    public void signIn() throws Exception {
        home = Home.signIn("demo", "demo@123");
        backend = Wait.stub();
    }

    /**
     * Returns the newest entry. An empty list gives get(-1) and throws IndexOutOfBoundsException,
     * so a missing record fails the test at once.
     */
    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** Types the seeded customer's mobile and checks it; returns the OTP dialog that opens. */
    static Dialog askOtp(View customer) throws Exception {
        ((EditText) customer.findViewById(R.id.Bp_mobile)).setText("9876500001");
        // Checking the number opens the OTP dialog once the backend replies, so the helper polls
        // for a dialog that has the OTP field.
        customer.findViewById(R.id.button_check_bp_number).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtOtp) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The customer and product steps as a user fills them; returns the confirmation screen with a delivery date picked. */
    Confirm_Order confirmationScreen() throws Exception {
        CreateOrderActivity orders = (CreateOrderActivity) Home.open(home, home.getString(R.string.create_order));
        View customer = orders.getSupportFragmentManager().getFragments().get(0).getView();
        Dialog otp = askOtp(customer);
        ((EditText) otp.findViewById(R.id.txtOtp)).setText(last(backend.records("orderOtps")).get("otp").getAsString());
        otp.findViewById(R.id.btnContinue).performClick();
        // The customer's name appearing shows that the OTP was accepted and the customer was
        // loaded.
        Wait.until(() -> "Meera Joshi".equals(((TextView) customer.findViewById(R.id.inss_customer_name)).getText().toString()));
        // the shown address's pincode: refused until it is verified
        customer.findViewById(R.id.save).performClick();
        // Saving with an unverified pincode is refused with a toast, before the photo step.
        assertEquals("Please verify pincode", ShadowToast.getTextOfLatestToast());
        // The Verify control is found by its text, and verification is done once it turns
        // disabled.
        View verify = Home.find(customer, orders.getString(R.string.verify));
        verify.performClick();
        Wait.until(() -> !verify.isEnabled());

        customer.findViewById(R.id.btn_site).performClick();
        File photo = File.createTempFile("site", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The camera activity's result is delivered by hand, carrying the temp file's path and a
        // camera action of 1.
        shadowOf(orders).receiveResult(shadowOf(orders).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(Constant.EXTRA_DATA, photo.getPath()).putExtra(Constant.CAMERA_ACTION, 1));
        // The photo is applied asynchronously, so the test waits for the site image to show.
        Wait.until(() -> customer.findViewById(R.id.img_site).getVisibility() == View.VISIBLE);
        customer.findViewById(R.id.save).performClick();
        // A successful save moves the pager to the second page, the product step.
        assertEquals(1, orders.viewPager.getCurrentItem());

        View products = orders.getSupportFragmentManager().getFragments().get(1).getView();
        AutoCompleteTextView search = products.findViewById(R.id.autoCompleteTextView);
        RecyclerView lines = products.findViewById(R.id.recycler_view);
        // Clicking the first two suggestion views adds them as the two order lines, in that order.
        for (int i = 0; i < 2; i++) search.getAdapter().getView(i, null, lines).performClick();
        lines.measure(0, 0);
        // Line rows exist only after layout, and the prices are typed into them.
        lines.layout(0, 0, 480, 4000);
        ((EditText) lines.getChildAt(0).findViewById(R.id.edit_input_price)).setText("16000");
        ((EditText) lines.getChildAt(1).findViewById(R.id.edit_input_price)).setText("9500");
        products.findViewById(R.id.save).performClick();
        // The confirmation activity is built from the intent that the product save started.
        Confirm_Order confirm = Robolectric.buildActivity(Confirm_Order.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.delivery_date).performClick();
        // Done is tapped without changing the picker, so the dialog's own date is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        return confirm;
    }

    /** The order detail that a tapped My Orders row opened, its four lines laid out. */
    static OrderDetailsShow detail(OrderDetailsActivity list) throws Exception {
        // The detail is built from the intent that the tapped My Orders row started.
        OrderDetailsShow order = Robolectric.buildActivity(OrderDetailsShow.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView lines = order.findViewById(R.id.recycler_view);
        Wait.until(() -> lines.getAdapter().getItemCount() == 4);
        lines.measure(0, 0);
        lines.layout(0, 0, 480, 4000);
        return order;
    }

    /** A saved order carries the customer and its two product lines; My Orders lists it, opened it shows its lines and nothing paid, and takes a part payment up to its total. */
    @Test
    public void savedOrderIsListedUnpaidAndPaidFromItsDetail() throws Exception {
        Confirm_Order confirm = confirmationScreen();
        // The payment button saves the order; the request's type is "SAVE".
        confirm.findViewById(R.id.payment).performClick();
        Wait.until(confirm::isFinishing);
        JsonObject sent = last(backend.received("createERPBPAES"));
        assertEquals("SAVE", sent.get("type").getAsString());
        assertEquals("Meera Joshi", sent.getAsJsonObject("orderCreateDetail").get("BillingBPName").getAsString());
        JsonObject line = sent.getAsJsonArray("orderLineDetailsList").get(0).getAsJsonObject(), second = sent.getAsJsonArray("orderLineDetailsList").get(1).getAsJsonObject();
        // The codes and unit prices of both lines are joined into one string, so one assertion
        // checks their order and values.
        assertEquals("201 16000 202 9500", line.get("productCode").getAsString() + " " + line.get("productUnitPrice").getAsString()
                + " " + second.get("productCode").getAsString() + " " + second.get("productUnitPrice").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("created"));

        OrderDetailsActivity list = (OrderDetailsActivity) Home.open(home, home.getString(R.string.my_orders));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Wait.until(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 8000);
        // The newest order is the last row, and its title is the stub's latest orderIdLMS.
        View row = rows.getChildAt(rows.getAdapter().getItemCount() - 1);
        assertEquals(last(backend.records("erpOrders")).get("orderIdLMS").getAsString(), ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Meera Joshi", ((TextView) row.findViewById(R.id.price)).getText().toString());

        row.findViewById(R.id.cv_order_detail).performClick();
        OrderDetailsShow order = detail(list);
        RecyclerView lines = order.findViewById(R.id.recycler_view);
        assertEquals("Grand Plus RO", ((TextView) lines.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // The balance is the sum of the two lines: 16000 + 9500 = 25500.00.
        assertEquals("\u20b925500.00", ((TextView) lines.getChildAt(3).findViewById(R.id.tv_balance_amount)).getText().toString());
        assertEquals("\u20b90.00", ((TextView) lines.getChildAt(3).findViewById(R.id.tv_paid_amount)).getText().toString());

        // unpaid, it offers payment up to the order's total; part paid through the checkout, the rest is its balance
        Home.find(lines.getChildAt(3), "Pay").performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog's total equals the order's unpaid balance.
        assertEquals("Total Amount:- 25500.00", ((TextView) pay.findViewById(R.id.total_amount)).getText().toString());
        ((EditText) pay.findViewById(R.id.paid_amount)).setText("26000");
        pay.findViewById(R.id.btnPay).performClick();
        // 26000 is more than 25500, so it is refused before any gateway order is created.
        assertEquals("Amount should not be greater than total amount", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.paid_amount)).setText("10000");
        pay.findViewById(R.id.btnPay).performClick();
        // An accepted amount creates one gateway order and then starts the checkout.
        Wait.until(() -> shadowOf(order).peekNextStartedActivity() != null);
        assertEquals(1, backend.received("razorPayCreateAES").size());
        // Calls the listener directly, with PaymentData carrying the gateway order id that the
        // stub recorded.
        order.onPaymentSuccess("pay_2", paid(last(backend.records("razorpayOrders")).get("razorpayOrderId").getAsString()));
        Wait.until(() -> {
            // The rows are laid out again on each poll, because the adapter rebinds after the
            // payment is saved.
            lines.measure(0, 0);
            lines.layout(0, 0, 480, 4000);
            // 25500 - 10000 leaves a balance of 15500.00.
            return "\u20b915500.00".equals(((TextView) lines.getChildAt(3).findViewById(R.id.tv_balance_amount)).getText().toString());
        });
        assertEquals("pay_2", last(backend.received("createPaymentLineAES")).get("paymentId").getAsString());
        // The paid field shows the 10000 that was just paid.
        assertEquals("\u20b910000.00", ((TextView) lines.getChildAt(3).findViewById(R.id.tv_paid_amount)).getText().toString());
    }

    /** Turned (recreated) before Save, the confirmation screen still sends the order's two product lines only. */
    @Test
    public void confirmationTurnedBeforeSaveSendsOnlyTheProductLines() throws Exception {
        // The screen is recreated before Save is tapped, and the looper is idled so that the new
        // instance is set up.
        confirmationScreen().recreate();
        ShadowLooper.idleMainLooper();
        // The static accessor supplies the screen whose Save is then tapped.
        Confirm_Order confirm = Confirm_Order.getInstance();
        confirm.findViewById(R.id.payment).performClick();
        Wait.until(confirm::isFinishing);
        // Exactly two lines must be sent, the order's two products and no extra line.
        assertEquals(2, last(backend.received("createERPBPAES")).getAsJsonArray("orderLineDetailsList").size());
    }

    /** A payment link sent by SMS for an unpaid order reports the order paid to the list that opened it. */
    @Test
    public void paymentLinkSentMarksTheOrderPaid() throws Exception {
        Confirm_Order confirm = confirmationScreen();
        confirm.findViewById(R.id.payment).performClick();
        Wait.until(confirm::isFinishing);
        OrderDetailsActivity list = (OrderDetailsActivity) Home.open(home, home.getString(R.string.my_orders));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Wait.until(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 8000);
        rows.getChildAt(rows.getAdapter().getItemCount() - 1).findViewById(R.id.cv_order_detail).performClick();
        OrderDetailsShow order = detail(list);
        RecyclerView lines = order.findViewById(R.id.recycler_view);
        Home.find(lines.getChildAt(3), "Pay").performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.paid_amount)).setText("10000");
        // The SMS button sends a link for the 10000 typed, instead of opening the checkout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPaybySMS).performClick();
        Wait.until(() -> "Payment link sent to the customer".equals(ShadowToast.getTextOfLatestToast()));
        // The detail reports RESULT_OK to the list that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
    }

    /**
     * Razorpay's checkout answers the app (PaymentResultWithDataListener, as its result handler would;
     * the library's own result path cannot run on this host): cancelled, nothing is paid; paid, the
     * gateway order's amount is paid on the order.
     */
    @Test
    public void orderStaysUnpaidUntilTheCheckoutAnswersPaid() throws Exception {
        Confirm_Order confirm = confirmationScreen();
        ((EditText) confirm.findViewById(R.id.payable_amount)).setText("5000");
        confirm.findViewById(R.id.payment_by_app).performClick();
        Wait.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The checkout is expected to start, but it is not run; the listener methods below stand
        // in for its answer.
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = last(backend.records("erpOrders"));
        assertEquals(order.get("orderIdLMS").getAsString(), last(backend.received("razorPayCreateAES")).get("recepit").getAsString());

        confirm.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled", new PaymentData());
        // Time is given for any posted work, so the check that nothing is paid does not pass only
        // because nothing has run yet.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(backend.received("createPaymentLineAES").isEmpty());
        assertEquals(0, order.get("paid").getAsDouble(), 0);
        // A cancelled payment keeps the screen open so the user can try again.
        assertFalse(confirm.isFinishing());

        confirm.onPaymentSuccess("pay_1", paid(last(backend.records("razorpayOrders")).get("razorpayOrderId").getAsString()));
        Wait.until(confirm::isFinishing);
        assertEquals("pay_1", last(backend.received("createPaymentLineAES")).get("paymentId").getAsString());
        // The stub's order record now shows the 5000 paid.
        assertEquals(5000, order.get("paid").getAsDouble(), 0);
        assertEquals("Payment received", ShadowToast.getTextOfLatestToast());
    }

    /** Once the OTP's countdown has run its full length, Resend asks for a new OTP, which a new dialog takes. */
    @Test
    public void otpIsSentAgainOnceItsCountdownRunsOut() throws Exception {
        CreateOrderActivity orders = (CreateOrderActivity) Home.open(home, home.getString(R.string.create_order));
        View customer = orders.getSupportFragmentManager().getFragments().get(0).getView();
        Dialog otp = askOtp(customer);
        // Runs the main looper past the countdown so that Resend is available.
        ShadowLooper.idleMainLooper(62, TimeUnit.SECONDS);
        otp.findViewById(R.id.btnReSend).performClick();
        // A second OTP record in the stub shows that Resend asked the backend again.
        Wait.until(() -> backend.records("orderOtps").size() == 2);
        Wait.until(() -> ShadowDialog.getLatestDialog() != otp && ShadowDialog.getLatestDialog().findViewById(R.id.txtOtp) != null);
        // The first dialog is dismissed, and the newest one, which has the OTP field, is showing.
        assertFalse(otp.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** PaymentData as the checkout fills it for a paid gateway order (its setters are the library's own). */
    static PaymentData paid(String gatewayOrder) throws Exception {
        // Tries every declared one-String setter on a fresh PaymentData, keeping the first one
        // after which getOrderId returns the given id.
        for (Method set : PaymentData.class.getDeclaredMethods()) {
            if (set.getParameterCount() != 1 || set.getParameterTypes()[0] != String.class) continue;
            // A new object for each try stops a value from an earlier setter being mistaken for
            // the order id.
            PaymentData data = new PaymentData();
            // setAccessible lets the loop call setters that are not public.
            set.setAccessible(true);
            set.invoke(data, gatewayOrder);
            if (gatewayOrder.equals(data.getOrderId())) return data;
        }
        // No setter filled the order id, so the payment tests cannot build their result.
        throw new AssertionError("no order id in PaymentData");
    }
}
