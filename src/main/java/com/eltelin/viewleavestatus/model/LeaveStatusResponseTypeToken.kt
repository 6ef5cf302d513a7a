/*
 * Gives Gson the LeaveStatusListResponse type for parsing replies in LeaveStatusFetcher.
 */
package com.eltelin.viewleavestatus.model

import com.google.gson.reflect.TypeToken
import com.eltelin.viewleavestatus.model.dto.LeaveStatusListResponse

class LeaveStatusResponseTypeToken : TypeToken<LeaveStatusListResponse>()
