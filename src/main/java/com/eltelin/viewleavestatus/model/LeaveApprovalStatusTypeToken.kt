/*
 * Gives Gson the nullable LeaveStatusRequest type, which LeaveStatusFetcher uses to serialize
 * requests.
 */
package com.eltelin.viewleavestatus.model

import com.google.gson.reflect.TypeToken
import com.eltelin.viewleavestatus.model.dto.LeaveStatusRequest

class LeaveApprovalStatusTypeToken : TypeToken<LeaveStatusRequest?>()
