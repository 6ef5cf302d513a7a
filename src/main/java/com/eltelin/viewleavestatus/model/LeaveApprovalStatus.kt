/*
 * Lists three approval states; Reject matches the spelling LeaveStatusFetcher sends.
 */
package com.eltelin.viewleavestatus.model

enum class LeaveApprovalStatus {
    Authorized, Reject, Pending;
}
