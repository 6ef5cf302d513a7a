package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the customer service visit services (VisitService/MobileService):
 * the visit list and detail, favourite and remark updates, reject and reschedule, check-out,
 * AMC/service/demo requests, case ids, RO leads, an ASM's cases and their updates, the customer
 * OTP, the spare master and the spare QR validation. Visits are seeded from data/customerVisits.json
 * and changed by what is sent; spare codes come from data/spareCodes.json, ASM cases from data/asmCases.json.
 */
class CustomerServiceEndpoints {

    static void register(final BackendStub stub) {
        stub.on("getcustomervisitlist", call -> {
            JsonArray open = new JsonArray();
            for (JsonObject visit : stub.records("customerVisits")) {
                if (!visit.has("isrejected") && !visit.has("ActivityStatus")) open.add(visit);
            }
            JsonObject reply = open.size() > 0 ? BackendStub.res("1", open.size() + " visit(s)") : BackendStub.res("0", "No visit found");
            reply.add("customervisit", open);
            return reply;
        });
        stub.on("getcustomervisitdetail", call -> {
            JsonObject visit = visit(stub, call.body);
            if (visit == null) return BackendStub.res("0", "No visit found");
            JsonObject reply = BackendStub.res("1", "Success");
            JsonArray one = new JsonArray();
            one.add(visit);
            reply.add("customervisit", one);
            return reply;
        });
        // Type "favourite" sets IsFavourite from isFavourite; any other type stores UpdateRemark
        stub.on("UpdateFavouriteOrRemarks", call -> {
            JsonObject visit = visit(stub, call.body);
            if (visit == null) return BackendStub.res("0", "No visit found");
            if ("favourite".equals(BackendStub.field(call.body, "Type"))) {
                visit.add("IsFavourite", call.body.get("isFavourite"));
                return BackendStub.res("1", "Favourite updated");
            }
            visit.add("UpdateRemark", call.body.get("UpdateRemark"));
            return BackendStub.res("1", "Remarks updated");
        });
        stub.on("customerrejectedcase", call -> {
            JsonObject visit = visit(stub, call.body);
            if (visit == null) return BackendStub.res("0", "No visit found");
            visit.addProperty("isrejected", 1);
            visit.add("RejectedReason", call.body.get("RjtdReason"));
            visit.add("RejectedRemarks", call.body.get("RjtdRmks"));
            return BackendStub.res("1", "Visit rejected");
        });
        stub.on("customerrescheduledcase", call -> {
            JsonObject visit = visit(stub, call.body);
            if (visit == null) return BackendStub.res("0", "No visit found");
            visit.add("RescheduledDate", call.body.get("RescheduledDate"));
            visit.add("RejectedRemarks", call.body.get("RjtdRmks"));
            return BackendStub.res("1", "Visit rescheduled");
        });
        // the check-out is kept, the visit leaves the open list and the user's check-in at the customer closes (as VisitEndpoints closes one, stamped)
        stub.on("customervisitcheckincheckout", call -> {
            JsonObject visit = visit(stub, call.body);
            if (visit == null) return BackendStub.res("0", "No visit found");
            JsonObject checkout = call.body.deepCopy();
            checkout.remove(BackendStub.authKey(checkout));
            stub.add("customerCheckouts", checkout);
            visit.addProperty("ActivityStatus", 2);
            JsonObject open = VisitEndpoints.open(stub, call, BackendStub.field(call.body, "Cust_id"));
            if (open != null) VisitEndpoints.close(stub, call, open);
            return BackendStub.res("1", "Visit checked out");
        });
        stub.on("AMCGenerate", call -> {
            String type = BackendStub.field(call.body, "RequestType");
            if (type == null) return BackendStub.res("0", "Request type missing");
            JsonObject request = call.body.deepCopy();
            request.remove(BackendStub.authKey(request));
            stub.add("serviceRequests", request);
            return BackendStub.res("1", type + " request created");
        });
        stub.saves("serviceReqAfterVisit", "serviceRequests");
        stub.saves("saveCaseId", "caseIds");
        stub.saves("createROLead", "roLeads");
        // an ASM's open cases (data/asmCases.json): the user's cases that no update has closed
        stub.on("RiseappASMActivitySync", call -> {
            JsonArray cases = new JsonArray();
            for (JsonObject open : stub.records("asmCases")) {
                boolean updated = false;
                for (JsonObject update : stub.records("asmCaseUpdates")) updated |= open.get("caseID").getAsString().equals(BackendStub.field(update, "caseID"));
                if (open.get("_user").equals(call.user.get("uid")) && !updated) cases.add(open);
            }
            JsonObject reply = BackendStub.res("1", cases.size() == 0 ? "No open cases" : cases.size() + " case(s)");
            reply.add("cases", cases);
            return reply;
        });
        stub.saves("ASMCaseUpdate", "asmCaseUpdates");
        // RisesendOTP keeps a new code for the mobile; RiseverifyOTP checks it
        stub.on("RisesendOTP", call -> {
            String mobile = BackendStub.field(call.body, "mobile");
            if (mobile == null || mobile.length() != 10) return BackendStub.res("0", "Invalid mobile number");
            JsonObject otp = new JsonObject();
            otp.addProperty("mobile", mobile);
            otp.addProperty("otp", String.valueOf(1000 + (int) (Math.random() * 9000)));
            stub.add("customerOtps", otp);
            JsonObject reply = BackendStub.res("1", "OTP sent");
            reply.addProperty("otp", otp.get("otp").getAsString());
            return reply;
        });
        stub.on("RiseverifyOTP", call -> {
            String mobile = BackendStub.field(call.body, "mobile"), otp = BackendStub.field(call.body, "otp");
            for (JsonObject sent : stub.records("customerOtps")) {
                if (sent.get("mobile").getAsString().equals(mobile) && sent.get("otp").getAsString().equals(otp)) {
                    return BackendStub.res("1", "OTP verified");
                }
            }
            return BackendStub.res("0", "Invalid OTP");
        });
        // the spare master that the fake-part screen lists: the spares' codes and names
        stub.on("GETCRMSpareMaster", call -> {
            JsonArray spares = new JsonArray();
            for (JsonElement e : BackendStub.seed("spareCodes").getAsJsonArray()) {
                JsonObject spare = new JsonObject();
                spare.add("code", e.getAsJsonObject().get("spareCode"));
                spare.add("name", e.getAsJsonObject().get("spareName"));
                spares.add(spare);
            }
            JsonObject reply = BackendStub.res("1", spares.size() + " spare(s)");
            reply.add("SpareMaster", spares);
            return reply;
        });
        // status "1" with the spare's details, else "0"
        stub.on("validateSpare", call -> {
            String code = BackendStub.field(call.body, "codes");
            JsonObject reply = new JsonObject();
            for (JsonElement e : BackendStub.seed("spareCodes").getAsJsonArray()) {
                if (e.getAsJsonObject().get("spareCode").getAsString().equalsIgnoreCase(code)) {
                    reply.addProperty("status", "1");
                    reply.addProperty("message", "Genuine spare");
                    reply.add("result", e);
                    return reply;
                }
            }
            reply.addProperty("status", "0");
            reply.addProperty("message", "Spare not found");
            return reply;
        });
    }

    /**
     * A customer's visit as the daily report shows it (kind 9): the customer, whether a service or an
     * AMC request and an RO lead were made for it, and its questions not answered as no. Null for another party.
     */
    static JsonObject visitDetails(BackendStub stub, String custId) {
        JsonObject customer = VisitEndpoints.find(stub, "customerVisits", custId);
        if (customer == null) return null;
        customer = customer.deepCopy();
        customer.addProperty("isCheckInWhere", "9");
        customer.addProperty("ServiceRequest", 0);
        customer.addProperty("AmcRequest", 0);
        for (JsonObject request : stub.records("serviceRequests")) {
            if (!custId.equalsIgnoreCase(BackendStub.field(request, "Cust_id"))) continue;
            customer.addProperty("AMC".equals(BackendStub.field(request, "RequestType")) ? "AmcRequest" : "ServiceRequest", 1);
        }
        boolean lead = false;
        for (JsonObject request : stub.records("roLeads")) lead |= custId.equalsIgnoreCase(BackendStub.field(request, "Cust_id"));
        customer.addProperty("IsRoLeadCreated", lead);
        for (String question : new String[]{"UsingSrvApp", "SrvAppInstalled", "NewSrvSticker", "HappyWithWtrQlty", "IsOutsideThirdPartySrv",
                "AmcWithLocalSP", "IsIntroWaterSoftener", "ReplaceProduct"}) {
            if (!customer.has(question)) customer.addProperty(question, false);
        }
        return customer;
    }

    /** The visit of the request's Cust_id, or null. */
    private static JsonObject visit(BackendStub stub, JsonObject body) {
        String id = BackendStub.field(body, "Cust_id");
        for (JsonObject visit : stub.records("customerVisits")) {
            if (visit.get("Cust_id").getAsString().equalsIgnoreCase(id)) return visit;
        }
        return null;
    }
}
