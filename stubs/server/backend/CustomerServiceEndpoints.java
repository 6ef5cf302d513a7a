package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stands in for the customer service visit services of part P06 (VisitService/MobileService):
 * the visit list and detail, favourite and remark updates, reject and reschedule, check-out,
 * AMC/service/demo requests, case ids, RO leads, ASM case updates, the customer OTP and the spare
 * QR validation. Visits are seeded from data/customerVisits.json and changed by what is sent;
 * spare codes come from data/spareCodes.json.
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
        // the check-out is kept and the visit leaves the open list
        stub.on("customervisitcheckincheckout", call -> {
            JsonObject visit = visit(stub, call.body);
            if (visit == null) return BackendStub.res("0", "No visit found");
            JsonObject checkout = call.body.deepCopy();
            checkout.remove(BackendStub.authKey(checkout));
            stub.add("customerCheckouts", checkout);
            visit.addProperty("ActivityStatus", 2);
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
        stub.saves("ASMCaseUpdate", "asmCases");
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

    /** The visit of the request's Cust_id, or null. */
    private static JsonObject visit(BackendStub stub, JsonObject body) {
        String id = BackendStub.field(body, "Cust_id");
        for (JsonObject visit : stub.records("customerVisits")) {
            if (visit.get("Cust_id").getAsString().equalsIgnoreCase(id)) return visit;
        }
        return null;
    }
}
