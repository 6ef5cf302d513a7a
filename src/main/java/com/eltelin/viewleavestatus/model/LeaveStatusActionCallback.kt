/*
 * Receives the chosen item with the view id that was acted on, or an error message.
 */
package com.eltelin.viewleavestatus.model

import com.eltelin.viewleavestatus.model.envelope.ResponseWrapper

interface LeaveStatusActionCallback {
    fun onActionSelected(item: ResponseWrapper, viewId: Int)
    fun showError(message: String)
}
