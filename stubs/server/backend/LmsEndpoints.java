package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Leads, orders and sales executives (the LMS of MobileService.asmx): a lead's status
 * history ("leadHistory", seeded from data/leadHistory.json) and the lead summary report, counted
 * per assigned executive from the leads ("leads", seeded from data/leads.json); the leads by
 * status tab, one lead's detail with the user's executives, a status update (which adds to the
 * history) and an assignment to one of the executives.
 * Orders (OrderWebService/InboundCall.svc, see {@link #orders}): replies {response_status, msg, data}
 * where "0" is success.
 */
class LmsEndpoints {

    static final String[] STATUSES = {"New", "Waiting", "Follow Up", "Lost", "Success", "Rejected"};
    static JsonObject lead(BackendStub stub, String id) {
        for (JsonObject lead : stub.records("leads")) {
            if (id != null && id.equals(BackendStub.field(lead, "ProspectsId"))) return lead;
        }
        return null;
    }

    static final String[] COLUMNS = {"allocated", "waiting", "metCustomer", "lost", "success", "rejected"};

    static JsonObject erp(String status, String message, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response_status", status);
        reply.addProperty("msg", message);
        reply.add("data", BackendStub.GSON.toJsonTree(data));
        return reply;
    }

    static JsonObject order(BackendStub stub, String id) {
        for (JsonObject order : stub.records("erpOrders")) {
            if (order.get("orderIdLMS").getAsString().equals(id)) return order;
        }
        return null;
    }

    /** {total, balance, paid} of an order: its lines' price times quantity, less what was paid. */
    static JsonObject amounts(JsonObject order) {
        double total = 0;
        for (com.google.gson.JsonElement line : order.getAsJsonArray("orderLineDetailsList")) {
            JsonObject l = line.getAsJsonObject();
            total += Double.parseDouble(BackendStub.field(l, "productUnitPrice")) * Double.parseDouble(BackendStub.field(l, "productQuantity"));
        }
        double paid = order.get("paid").getAsDouble();
        JsonObject amounts = new JsonObject();
        amounts.addProperty("total", String.format(Locale.US, "%.2f", total));
        amounts.addProperty("balance", String.format(Locale.US, "%.2f", total - paid));
        amounts.addProperty("paid", String.format(Locale.US, "%.2f", paid));
        return amounts;
    }

    /**
     * The order service: an OTP for a BP mobile (the reply carries it, as the app expects), the ERP
     * customers of a mobile ("erpCustomers", seeded), pincodes ("pincodes", seeded), orders kept
     * with the user's id ("erpOrders"), a payment-gateway order per payment ("razorpayOrders"); a
     * payment counts once the app reports the gateway's payment id.
     */
    static void orders(final BackendStub stub) {
        stub.on("GenerateOTPAES", call -> {
            JsonObject otp = new JsonObject();
            otp.addProperty("mobileNo", BackendStub.field(call.body, "mobileNo"));
            otp.addProperty("otp", String.valueOf(1000 + new java.util.Random().nextInt(9000)));
            stub.add("orderOtps", otp);
            JsonObject reply = erp("0", "OTP sent", "");
            reply.add("otp", otp.get("otp"));
            return reply;
        });
        stub.on("getERPBPAES", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject bp : stub.records("erpCustomers")) {
                if (bp.get("BillingMobile").getAsString().equals(BackendStub.field(call.body, "bpMobile"))) found.add(bp);
            }
            return found.size() > 0 ? erp("0", "Customer found", found) : erp("1", "No customer found", new JsonArray());
        });
        stub.on("verifyPincodeAES", call -> {
            for (JsonObject place : stub.records("pincodes")) {
                if (place.get("pincode").getAsString().equals(BackendStub.field(call.body, "pincode"))) return erp("0", "success", place);
            }
            return erp("1", "failed", "");
        });
        stub.on("createERPBPAES", call -> {
            JsonObject order = call.body.deepCopy();
            order.addProperty("orderIdLMS", "LMS" + (1001 + stub.records("erpOrders").size()));
            order.add("_user", call.user.get("uid"));
            order.addProperty("paid", 0);
            stub.add("erpOrders", order);
            JsonObject data = new JsonObject();
            data.add("orderIdLMS", order.get("orderIdLMS"));
            data.add("type", order.get("type"));
            return erp("0", "Order " + order.get("orderIdLMS").getAsString() + " created", data);
        });
        stub.on("razorPayCreateAES", call -> {
            JsonObject payment = call.body.deepCopy();
            // Gateway order ids are numbered order_1, order_2 and so on from the stored count, and
            // no payment gateway is contacted. Razorpay itself issues its own random order ids.
            payment.addProperty("razorpayOrderId", "order_" + (stub.records("razorpayOrders").size() + 1));
            stub.add("razorpayOrders", payment);
            JsonObject data = new JsonObject();
            data.add("razorpayOrderId", payment.get("razorpayOrderId"));
            data.add("lmsOrderId", payment.get("recepit"));
            return erp("0", "Payment order created", data);
        });
        stub.on("paymentLINKAES", call -> order(stub, BackendStub.field(call.body, "orderHeaderId")) != null
                ? erp("0", "Payment link sent to the customer", "") : erp("1", "No order found", ""));
        // with a payment id the gateway order's amount (in paise) is paid on the order
        stub.on("createPaymentLineAES", call -> {
            JsonObject order = order(stub, BackendStub.field(call.body, "orderHeaderId"));
            if (order == null) return erp("1", "No order found", "");
            String gatewayOrder = BackendStub.field(call.body, "RazerPay_OrderId");
            for (JsonObject payment : stub.records("razorpayOrders")) {
                if (gatewayOrder != null && gatewayOrder.equals(payment.get("razorpayOrderId").getAsString()) && !payment.has("paymentId")) {
                    payment.addProperty("paymentId", BackendStub.field(call.body, "paymentId"));
                    order.addProperty("paid", order.get("paid").getAsDouble() + payment.get("amount").getAsDouble() / 100);
                }
            }
            return erp("0", gatewayOrder != null ? "Payment received" : "", amounts(order));
        });
        // the user's orders as the order list reads them (dd/MM/yyyy range over orderDate yyyy/MM/dd)
        stub.on("viewERPOrderAES", call -> {
            SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.US), sent = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            Date from = day.parse(BackendStub.field(call.body, "fromDate")), to = day.parse(BackendStub.field(call.body, "toDate"));
            JsonArray found = new JsonArray();
            for (JsonObject order : stub.records("erpOrders")) {
                Date date = sent.parse(order.get("orderDate").getAsString());
                if (!order.get("_user").equals(call.user.get("uid")) || date.before(from) || date.after(to)) continue;
                JsonObject create = order.getAsJsonObject("orderCreateDetail"), item = new JsonObject(), detail = new JsonObject();
                detail.add("title", order.get("orderIdLMS"));
                String[] keys = {"localCity", "BillingCity", "addressLine1", "BillingAddress1", "addressLine2", "BillingAddress2", "addressLine3", ""};
                for (int i = 0; i < keys.length; i += 2) detail.addProperty(keys[i], create.has(keys[i + 1]) ? create.get(keys[i + 1]).getAsString() : "");
                item.add("detail", detail);
                item.addProperty("orderDate", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(date));
                item.addProperty("customerName", create.has("BillingBPName") ? create.get("BillingBPName").getAsString() : "");
                JsonArray products = new JsonArray();
                for (com.google.gson.JsonElement line : order.getAsJsonArray("orderLineDetailsList")) {
                    JsonObject l = line.getAsJsonObject(), product = new JsonObject();
                    product.addProperty("quantity", l.get("productQuantity").getAsInt());
                    product.add("label", l.get("productName"));
                    product.add("code", l.get("productCode"));
                    product.add("unit", l.get("productUnitPrice"));
                    products.add(product);
                }
                item.add("products", products);
                found.add(item);
            }
            return found.size() > 0 ? erp("0", "", found) : erp("1", "No orders found", new JsonArray());
        });
    }

    /**
     * A manager's sales executives ("salesExecutives", with the manager's user id): listed, added
     * once the mobile's OTP ("lmsOtps") is verified, updated by employee code.
     */
    static void executives(final BackendStub stub) {
        stub.on("LMSExecutiveDetail", call -> {
            JsonArray found = new JsonArray();
            for (JsonObject e : stub.records("salesExecutives")) {
                if (e.get("managerUserId").getAsString().equals(BackendStub.field(call.body, "UserId"))) found.add(e);
            }
            JsonObject reply = BackendStub.res("1", found.size() + " executive(s)");
            reply.add("LMSExecutiveDetailList", found);
            return reply;
        });
        stub.on("LMSsendOTP", call -> {
            JsonObject otp = new JsonObject();
            otp.addProperty("mobile", BackendStub.field(call.body, "mobile"));
            otp.addProperty("otp", String.valueOf(1000 + new java.util.Random().nextInt(9000)));
            stub.add("lmsOtps", otp);
            return BackendStub.res("1", "OTP sent");
        });
        stub.on("LMSverifyOTP", call -> {
            for (JsonObject otp : stub.records("lmsOtps")) {
                if (otp.get("mobile").getAsString().equals(BackendStub.field(call.body, "mobile"))
                        && otp.get("otp").getAsString().equals(BackendStub.field(call.body, "otp"))) {
                    otp.addProperty("verified", true);
                    return BackendStub.res("1", "OTP verified");
                }
            }
            return BackendStub.res("0", "Invalid OTP");
        });
        stub.on("AddLMSExecutive", call -> {
            JsonObject executive = call.body.deepCopy();
            executive.remove(BackendStub.authKey(executive));
            stub.add("salesExecutives", executive);
            JsonObject reply = BackendStub.res("1", "Sales executive added");
            reply.add("data", new JsonArray());
            reply.getAsJsonArray("data").add(executive);
            return reply;
        });
        stub.on("UpdateLMSExecutive", call -> {
            for (JsonObject e : stub.records("salesExecutives")) {
                if (e.get("employeecode").getAsString().equals(BackendStub.field(call.body, "employeecode"))) {
                    for (String key : new String[]{"name", "mobile", "email", "password"}) e.add(key, call.body.get(key));
                    JsonObject reply = BackendStub.res("1", "Sales executive updated");
                    reply.add("data", new JsonArray());
                    reply.getAsJsonArray("data").add(e);
                    return reply;
                }
            }
            return BackendStub.res("0", "No sales executive found");
        });
    }

    static void register(final BackendStub stub) {
        orders(stub);
        executives(stub);
        stub.on("LMSLeadHistory", call -> {
            String id = BackendStub.field(call.body, "prospectid");
            JsonArray found = new JsonArray();
            for (JsonObject h : stub.records("leadHistory")) {
                if (id != null && id.equals(BackendStub.field(h, "prospectid"))) found.add(h);
            }
            JsonObject reply = found.size() > 0 ? BackendStub.res("1", "") : BackendStub.res("0", "No history found");
            reply.add("LMSLeadHistory", found);
            return reply;
        });

        // the lead masters (data/lmsProducts.json): reasons a lead is lost or waits, product categories
        stub.on("ProductListLMS", call -> {
            JsonObject reply = BackendStub.res("1", "");
            for (Map.Entry<String, com.google.gson.JsonElement> e : BackendStub.seed("lmsProducts").getAsJsonObject().entrySet()) reply.add(e.getKey(), e.getValue());
            return reply;
        });

        stub.on("LMSProspectList", call -> {
            JsonObject reply = BackendStub.res("1", "");
            for (String tab : new String[]{"NEW", "WAITING", "FOLLOWUP", "CLOSED"}) reply.add("LMSProspectList" + tab, new JsonArray());
            for (JsonObject lead : stub.records("leads")) {
                String status = BackendStub.field(lead, "leadstatus");
                String tab = "New".equals(status) ? "NEW" : "Waiting".equals(status) ? "WAITING" : "Follow Up".equals(status) ? "FOLLOWUP" : "CLOSED";
                reply.getAsJsonArray("LMSProspectList" + tab).add(lead);
            }
            return reply;
        });

        stub.on("ViewLMSProspectDetail", call -> {
            JsonObject lead = lead(stub, BackendStub.field(call.body, "prospectid"));
            JsonObject reply = lead != null ? BackendStub.res("1", "") : BackendStub.res("0", "No lead found");
            JsonArray found = new JsonArray();
            if (lead != null) found.add(lead);
            reply.add("LMSProspectList", found);
            // the user's executives, whom the lead may be assigned to
            JsonArray executives = new JsonArray();
            for (JsonObject e : stub.records("salesExecutives")) {
                if (e.get("managerUserId").getAsString().equals(BackendStub.field(call.body, "UserId"))) executives.add(e);
            }
            reply.add("executive", executives);
            return reply;
        });

        // the new status is kept on the lead and written to its history under the user's name
        stub.on("UpdateLMSProspectDetail", call -> {
            JsonObject lead = lead(stub, BackendStub.field(call.body, "prospectid"));
            if (lead == null) return BackendStub.res("0", "No lead found");
            String status = BackendStub.field(call.body, "leadstatus");
            if (status != null && !status.isEmpty()) lead.addProperty("leadstatus", status);
            lead.addProperty("status", BackendStub.field(call.body, "demostatus"));
            JsonObject history = new JsonObject();
            history.add("prospectid", lead.get("ProspectsId"));
            history.add("changedStatus", lead.get("leadstatus"));
            history.addProperty("modifiedDate", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
            history.add("modifiedBy", call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").get("name"));
            stub.add("leadHistory", history);
            return BackendStub.res("1", "Lead status updated");
        });

        stub.on("AssignLMSToExecutive", call -> {
            JsonObject lead = lead(stub, BackendStub.field(call.body, "prospectid"));
            if (lead == null) return BackendStub.res("0", "No lead found");
            // the app sends the executive's code; the lead shows the executive's name
            for (JsonObject e : stub.records("salesExecutives")) {
                if (e.get("employeecode").getAsString().equals(BackendStub.field(call.body, "UserId"))) lead.add("Assiginto", e.get("name"));
            }
            return BackendStub.res("1", "Lead assigned");
        });

        // a lead's status falls in one report column; leads with nobody assigned are counted apart
        stub.on("LMSLeadReport", call -> {
            String from = BackendStub.field(call.body, "fromDate"), to = BackendStub.field(call.body, "toDate");
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            int unassigned = 0;
            for (JsonObject lead : stub.records("leads")) {
                String date = BackendStub.field(lead, "leaddate");
                if (from != null && !from.isEmpty() && (date == null || date.compareTo(from) < 0 || date.compareTo(to) > 0)) continue;
                String who = BackendStub.field(lead, "Assiginto");
                if (who == null || who.isEmpty()) {
                    unassigned++;
                    continue;
                }
                JsonObject row = rows.computeIfAbsent(who, k -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("userID", k);
                    r.addProperty("userName", k);
                    for (String c : COLUMNS) r.addProperty(c, "0");
                    return r;
                });
                String column = COLUMNS[Math.max(0, Arrays.asList(STATUSES).indexOf(BackendStub.field(lead, "leadstatus")))];
                row.addProperty(column, String.valueOf(row.get(column).getAsInt() + 1));
            }
            JsonObject reply = BackendStub.res("1", "Success");
            JsonArray headers = new JsonArray(), counts = new JsonArray(), names = new JsonArray();
            for (String h : new String[]{"Allocated", "Waiting", "Met Customer", "Lost", "Success", "Rejected"}) {
                JsonObject header = new JsonObject();
                header.addProperty("header", h);
                headers.add(header);
            }
            for (JsonObject row : rows.values()) {
                counts.add(row);
                names.add(row.get("userName"));
            }
            reply.add("leadStatus", headers);
            reply.add("leadCount", counts);
            reply.add("userNames", names);
            reply.addProperty("unassignedCount", String.valueOf(unassigned));
            return reply;
        });
    }
}
