package com.lms.history.model

import com.model.service.base.RequestAuthUserIdBase

class HistoryRequest : RequestAuthUserIdBase() {
    /**
     * The prospect id is not stored by this method and does not reach the serialized body.
     */
    fun setProspectId(prospectId: String?) {

    }
}
