/*
 * register hooks each handler onto the given BackendStub, and leaves and on-duty trips carry the
 * caller's uid in _user so the caller's own lists filter on it. A leave's days are its inclusive
 * date span, or 0.5 for a single day whose SessionFrom lacks "whole". Rejected leaves count toward
 * no balance, so 12 entitled units with 3 taken leave a balance of 9. Only Pending leaves can be
 * edited, cancelled or decided. Approval matches on applicationNo, which is built from the store
 * size plus one (with two stored, the next is LA-0003). Dates are read with slashes or dashes and
 * stored dashed.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Iterator;
import java.util.Locale;

/**
 * Stands in for the HRMS leave service (HrmsService.asmx/HrService.asmx/Service.asmx), the late
 * reason, attendance approval, attendance calendar, on-duty and HR policy services.
 * Leaves, saved attendance and on-duty trips are kept in the store; leave types, HR policies,
 * late arrivals, team days and holidays are seeded from data/. The calendar's month is the current one
 * (the app asks for no other): its holidays are that month's.
 */
class AttendanceEndpoints {
    static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    static void register(final BackendStub stub) {
        stub.on("LeaveSummaryRequest", call -> {
            JsonObject reply = flat("1", "Success");
            JsonArray list = new JsonArray();
            for (JsonElement e : BackendStub.seed("leaveTypes").getAsJsonArray()) {
                JsonObject type = e.getAsJsonObject();
                if (type.get("entitledUnits").getAsDouble() == 0) continue;
                double taken = 0;
                for (JsonObject leave : leaves(stub, call, null)) {
                    if (!"Reject".equals(str(leave, "status")) && str(leave, "leaveType").equals(str(type, "leaveType"))) taken += leave.get("days").getAsDouble();
                }
                JsonObject row = new JsonObject();
                row.add("leaveType", type.get("leaveType"));
                row.addProperty("leaveUnits", num(taken));
                row.addProperty("balanceUnits", num(type.get("entitledUnits").getAsDouble() - taken));
                row.addProperty("entitledUnits", num(type.get("entitledUnits").getAsDouble()));
                list.add(row);
            }
            reply.add("leaveSummaryModelList", list);
            reply.addProperty("period", "Jan " + LocalDate.now().getYear() + " - Dec " + LocalDate.now().getYear());
            return reply;
        });
        // the pre-check: dates present and in order, no overlap with the user's other leaves, balance left
        stub.on("LeaveValid", call -> {
            LocalDate from = date(str(call.body, "fromDate")), to = date(str(call.body, "ToDate"));
            if (from == null || to == null) return BackendStub.res("0", "Please select from and to dates");
            if (to.isBefore(from)) return BackendStub.res("0", "To date must not be before from date");
            for (JsonObject leave : leaves(stub, call, null)) {
                if (!"Reject".equals(str(leave, "status")) && !str(leave, "leaveid").equals(str(call.body, "leaveid"))
                        && !date(str(leave, "toDate")).isBefore(from) && !date(str(leave, "fromDate")).isAfter(to)) {
                    return BackendStub.res("2", "A leave is already applied between these dates");
                }
            }
            JsonObject type = type(str(call.body, "LeaveType"));
            if (type.get("entitledUnits").getAsDouble() > 0) {
                double taken = days(call.body);
                for (JsonObject leave : leaves(stub, call, null)) {
                    if (!"Reject".equals(str(leave, "status")) && str(leave, "leaveType").equals(str(type, "leaveType"))
                            && !str(leave, "leaveid").equals(str(call.body, "leaveid"))) taken += leave.get("days").getAsDouble();
                }
                if (taken > type.get("entitledUnits").getAsDouble()) return BackendStub.res("0", "Insufficient " + str(type, "leaveType") + " balance");
            }
            return BackendStub.res("1", "Valid");
        });
        stub.on("ApplyLeaveRequest", call -> {
            JsonObject leave = new JsonObject();
            int id = stub.records("leaves").size() + 1;
            leave.addProperty("leaveid", String.valueOf(id));
            leave.addProperty("applicationNo", String.format(Locale.US, "LA-%04d", id));
            leave.addProperty("applyDate", LocalDate.now().toString());
            leave.addProperty("status", "Pending");
            leave.addProperty("hrmsShrink", "0");
            leave.add("_user", call.user.get("uid"));
            fill(leave, call);
            stub.add("leaves", leave);
            return BackendStub.res("1", "Leave applied successfully");
        });
        stub.on("UpdateLeaveRequest", call -> {
            for (JsonObject leave : leaves(stub, call, "Pending")) {
                if (str(leave, "leaveid").equals(str(call.body, "leaveid"))) {
                    fill(leave, call);
                    return BackendStub.res("1", "Leave updated successfully");
                }
            }
            return BackendStub.res("0", "Only a pending leave can be edited");
        });
        stub.on("LeaveStatusRequest", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject leave : leaves(stub, call, str(call.body, "leaveStatus"))) list.add(leave);
            JsonObject reply = BackendStub.res("1", list.size() + " leave(s)");
            reply.add("leaveStatusModelList", list);
            return reply;
        });
        stub.on("RemoveLeaveRequest", call -> {
            for (Iterator<JsonObject> it = stub.records("leaves").iterator(); it.hasNext(); ) {
                JsonObject leave = it.next();
                if (leave.get("_user").equals(call.user.get("uid")) && str(leave, "leaveid").equals(str(call.body, "leaveid"))) {
                    if (!"Pending".equals(str(leave, "status"))) return BackendStub.res("0", "Only a pending leave can be cancelled");
                    it.remove();
                    return BackendStub.res("1", "Leave cancelled successfully");
                }
            }
            return BackendStub.res("0", "Leave not found");
        });
        // pending leaves of the employees whose supervisor is the caller
        stub.on("LeaveApproveRequest", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject leave : stub.records("leaves")) {
                JsonObject emp = employee(str(leave, "_user"));
                if ("Pending".equals(str(leave, "status")) && str(employee(call.user), "name").equals(str(emp, "supervisor_Name"))) {
                    JsonObject row = new JsonObject();
                    row.add("LeaveApplicationNumber", leave.get("applicationNo"));
                    row.add("KentApplicationId", leave.get("leaveid"));
                    row.add("employeeName", emp.get("name"));
                    row.add("employeeCode", emp.get("empcode"));
                    row.add("designation", emp.get("designation"));
                    row.add("department", emp.get("department"));
                    row.add("worklocation", emp.get("location"));
                    row.add("employeeunit", emp.get("salesOffice"));
                    row.add("leaveType", leave.get("leaveType"));
                    row.addProperty("noofdays", num(leave.get("days").getAsDouble()));
                    row.addProperty("duration", str(leave, "fromDate") + " - " + str(leave, "toDate"));
                    row.add("session", leave.get("session"));
                    row.add("reason", leave.get("remark"));
                    row.add("additionalReason", leave.get("addremark"));
                    row.add("document", leave.get("document"));
                    list.add(row);
                }
            }
            JsonObject reply = list.size() > 0 ? BackendStub.res("1", list.size() + " leave(s)") : BackendStub.res("0", "No leave is waiting for approval");
            reply.add("leaveSummaryModelList", list);
            return reply;
        });
        stub.on("LeaveApproveBySuperwiserRequest", call -> {
            String status = str(call.body, "leavestatus");
            int done = 0;
            for (JsonElement e : call.body.getAsJsonArray("approvedList")) {
                for (JsonObject leave : stub.records("leaves")) {
                    if (str(leave, "applicationNo").equals(str(e.getAsJsonObject(), "applicationid")) && "Pending".equals(str(leave, "status"))) {
                        leave.addProperty("status", status);
                        leave.addProperty("statusExplanation", status + " by " + str(employee(call.user), "name")
                                + (str(e.getAsJsonObject(), "remarks").isEmpty() ? "" : ": " + str(e.getAsJsonObject(), "remarks")));
                        done++;
                    }
                }
            }
            return done > 0 ? BackendStub.res("1", done + " leave(s) " + status.toLowerCase(Locale.US)) : BackendStub.res("0", "No pending leave found");
        });
        stub.on("ViewHRPolicy", call -> {
            JsonArray list = BackendStub.seed("hrPolicy").getAsJsonArray().deepCopy();
            for (JsonElement e : list) e.getAsJsonObject().addProperty("Link", stub.address() + str(e.getAsJsonObject(), "Link"));
            JsonObject reply = BackendStub.res("1", "Success");
            reply.add("hrPolicy", list);
            return reply;
        });
        // late arrivals of the user that have no remark saved yet
        stub.on("GetPendingAttendance", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject day : stub.records("lateArrivals")) {
                if (!day.get("_user").equals(call.user.get("uid"))) continue;
                JsonArray open = new JsonArray();
                for (JsonElement d : day.getAsJsonArray("AttendanceDetail")) {
                    if (!d.getAsJsonObject().has("remarks")) open.add(d);
                }
                if (open.size() == 0) continue;
                JsonObject row = new JsonObject();
                row.add("Date", day.get("Date"));
                row.add("AttendanceDetail", open);
                list.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("res", BackendStub.res(list.size() > 0 ? "1" : "0", list.size() > 0 ? "Success" : "No late arrival is waiting for a reason").get("res"));
            reply.add("Attendance", list);
            reply.add("UserId", call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").get("userId"));
            return reply;
        });
        stub.on("SavePendingAttendanceRemarks", call -> {
            int saved = 0;
            for (JsonElement item : call.body.getAsJsonArray("Attendance")) {
                for (JsonElement sent : item.getAsJsonObject().getAsJsonArray("AttendanceDetail")) {
                    String remarks = str(sent.getAsJsonObject(), "remarks");
                    for (JsonObject day : stub.records("lateArrivals")) {
                        for (JsonElement d : day.getAsJsonArray("AttendanceDetail")) {
                            if (!remarks.isEmpty() && str(d.getAsJsonObject(), "checkinid").equals(str(sent.getAsJsonObject(), "checkinid"))) {
                                d.getAsJsonObject().addProperty("remarks", remarks);
                                saved++;
                            }
                        }
                    }
                }
            }
            return saved > 0 ? BackendStub.res("1", saved + " remark(s) saved") : BackendStub.res("0", "Please fill remarks");
        });
        // the team's day on the asked date (a seeded day is daysAgo before today); times as the app parses them (yyyy/MM/dd hh:mm a)
        stub.on("ApproveAttendanceList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject day : stub.records("teamDays")) {
                if (!str(day, "_supervisor").equals(call.user.get("uid").getAsString()) || !onDate(day, call)) continue;
                JsonObject row = day.deepCopy();
                JsonArray route = new JsonArray();
                for (JsonElement v : row.remove("visits").getAsJsonArray()) {
                    JsonObject visit = v.getAsJsonObject(), point = new JsonObject();
                    point.add("DealerID", visit.get("DealerId"));
                    point.add("DealerName", visit.get("location"));
                    point.add("LatIn", visit.get("LatIn"));
                    point.add("LongIn", visit.get("LongIn"));
                    point.addProperty("CheckInDateTime", str(call.body, "VisitDate") + " " + str(visit, "start"));
                    point.addProperty("CheckoutDateTime", str(call.body, "VisitDate") + " " + str(visit, "end"));
                    route.add(point);
                }
                row.add("visitDetailList", route);
                list.add(row);
            }
            JsonObject reply = list.size() > 0 ? BackendStub.res("1", "Success") : BackendStub.res("0", "No team member worked on this day");
            reply.add("ApproveAttendenceList", list);
            return reply;
        });
        stub.on("VisitAttendanceList", call -> {
            JsonObject reply = BackendStub.res("1", "Success");
            boolean marked = false;
            for (JsonObject saved : stub.records("attendance")) {
                marked |= str(saved, "empCode").equals(str(call.body, "UserId")) && str(saved, "date").equals(str(call.body, "VisitDate"));
            }
            reply.addProperty("IsCurrentDateValid", !marked);
            JsonArray types = new JsonArray();
            for (String[] t : new String[][]{{"P", "Present"}, {"A", "Absent"}, {"HD", "Half Day"}, {"L", "Leave"}, {"CO", "Comp Off"}}) {
                JsonObject type = new JsonObject();
                type.addProperty("Code", t[0]);
                type.addProperty("Description", t[1]);
                types.add(type);
            }
            reply.add("AttendanceTypeList", types);
            JsonArray visits = new JsonArray();
            for (JsonObject day : stub.records("teamDays")) {
                if (str(day, "UserId").equals(str(call.body, "UserId")) && onDate(day, call)) visits = day.getAsJsonArray("visits");
            }
            reply.add("VisitDetailsReportList", visits);
            return reply;
        });
        stub.saves("SaveAttendence", "attendance");
        // the user's month: authorized leaves, attendance marked by the supervisor and holidays
        stub.on("GetAttendance", call -> {
            LocalDate today = LocalDate.now();
            JsonObject reply = new JsonObject();
            reply.add("res", BackendStub.res("1", "Success").get("res"));
            reply.addProperty("calendardate", today.format(SLASH));
            reply.addProperty("currentdate", today.format(SLASH));
            for (JsonObject leave : leaves(stub, call, "Authorized")) {
                for (LocalDate d = date(str(leave, "fromDate")); !d.isAfter(date(str(leave, "toDate"))); d = d.plusDays(1)) day(reply, "Leave", d);
            }
            String[][] kinds = {{"P", "Present"}, {"A", "Absent"}, {"HD", "Halfday"}, {"L", "Leave"}, {"CO", "CompOff"}};
            for (JsonObject saved : stub.records("attendance")) {
                if (!str(saved, "empCode").equals(str(employee(call.user), "userId"))) continue;
                for (String[] kind : kinds) if (kind[0].equals(str(saved, "attendenceStatus"))) day(reply, kind[1], date(str(saved, "date")));
            }
            for (JsonElement h : BackendStub.seed("holidays").getAsJsonArray()) {
                LocalDate holiday = date(str(h.getAsJsonObject(), "date"));
                if (holiday.getYear() == today.getYear() && holiday.getMonth() == today.getMonth()) day(reply, "Holiday", holiday);
            }
            return reply;
        });
        stub.on("viewOD", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject od : stub.records("onDuty")) {
                if (od.get("_user").equals(call.user.get("uid")) && str(od, "month").equalsIgnoreCase(str(call.body, "month"))) list.add(od);
            }
            JsonObject reply = list.size() > 0 ? BackendStub.res("1", "Success") : BackendStub.res("0", "No on-duty found for " + str(call.body, "month"));
            reply.add("odList", list);
            return reply;
        });
        stub.on("applyOD", call -> {
            LocalDate out = LocalDate.parse(str(call.body, "outTime").substring(0, 10));
            if (str(call.body, "Destination").isEmpty() || str(call.body, "Purpose").isEmpty()) return BackendStub.res("0", "Please enter destination and purpose");
            if (str(call.body, "arrivalTime").compareTo(str(call.body, "outTime")) < 0) return BackendStub.res("0", "Return time must be after out time");
            JsonObject od = call.body.deepCopy();
            od.remove(BackendStub.authKey(od));
            od.addProperty("Id", String.valueOf(stub.records("onDuty").size() + 1));
            od.addProperty("createdOn", java.time.LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm", Locale.US)));
            od.addProperty("status", "Pending");
            od.addProperty("month", out.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US)));
            od.add("_user", call.user.get("uid"));
            stub.add("onDuty", od);
            return BackendStub.res("1", "On duty applied successfully");
        });
    }

    /** The seeded team day falls on the date the request asks for. */
    private static boolean onDate(JsonObject day, BackendStub.Call call) {
        return LocalDate.now().minusDays(day.get("daysAgo").getAsLong()).format(SLASH).equals(str(call.body, "VisitDate"));
    }

    /** The user's leaves, all or of one status. */
    private static java.util.List<JsonObject> leaves(BackendStub stub, BackendStub.Call call, String status) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject leave : stub.records("leaves")) {
            if (leave.get("_user").equals(call.user.get("uid")) && (status == null || status.equals(str(leave, "status")))) list.add(leave);
        }
        return list;
    }

    /** Copies an apply or update request onto the stored leave, dates as yyyy-MM-dd. */
    private static void fill(JsonObject leave, BackendStub.Call call) {
        JsonObject type = type(str(call.body, "LeaveType"));
        leave.add("leaveType", type.get("leaveType"));
        leave.addProperty("fromDate", date(str(call.body, "fromDate")).toString());
        leave.addProperty("toDate", date(str(call.body, "ToDate")).toString());
        leave.addProperty("session", str(call.body, "SessionFrom") + " TO " + str(call.body, "SessionTo"));
        leave.addProperty("remark", str(call.body, "reason"));
        leave.addProperty("addremark", str(call.body, "additionalReason"));
        leave.addProperty("document", str(call.body, "document"));
        leave.addProperty("days", days(call.body));
        leave.addProperty("statusExplanation", "Pending with " + str(employee(call.user), "supervisor_Name"));
    }

    /** Whole days between the dates; one day in a single session counts half. */
    private static double days(JsonObject body) {
        long days = ChronoUnit.DAYS.between(date(str(body, "fromDate")), date(str(body, "ToDate"))) + 1;
        return days == 1 && !str(body, "SessionFrom").toLowerCase(Locale.US).contains("whole") ? 0.5 : days;
    }

    private static JsonObject type(String code) {
        for (JsonElement e : BackendStub.seed("leaveTypes").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("No leave type " + code);
    }

    private static JsonObject employee(JsonObject user) {
        return user.getAsJsonObject("data").getAsJsonObject("Employeedata");
    }

    private static JsonObject employee(String uid) {
        for (JsonElement e : BackendStub.seed("users").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) return employee(e.getAsJsonObject());
        }
        return new JsonObject();
    }

    private static void day(JsonObject reply, String kind, LocalDate date) {
        if (!reply.has(kind)) reply.add(kind, new JsonArray());
        JsonObject day = new JsonObject();
        day.addProperty("date", date.format(SLASH));
        reply.getAsJsonArray(kind).add(day);
    }

    private static JsonObject flat(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        reply.addProperty("Msg", message);
        return reply;
    }

    /** yyyy/MM/dd or yyyy-MM-dd, or null. */
    private static LocalDate date(String text) {
        return text == null || text.isEmpty() ? null : LocalDate.parse(text.replace('/', '-'));
    }

    private static String str(JsonObject object, String name) {
        String value = BackendStub.field(object, name);
        return value == null ? "" : value;
    }

    private static String num(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
