/*
 * Maps the JSON "ModelNumber" value into a private field with no accessor here.
 */
package com.model

import com.google.gson.annotations.SerializedName

class ModelNumber {

    @SerializedName("ModelNumber")
    private var modelNumber: String? = null
}
