/*
 * Reads relationship: empty when the key is absent, null if the JSON sends null.
 */
package com.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RelationShipModel {
    @Expose
    @SerializedName("relationship")
    val userRelationShip: String? = ""
}
