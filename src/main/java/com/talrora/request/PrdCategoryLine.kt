/*
 * One survey line holding an integer product category, serialized as PrdCategory.
 */
package com.talrora.request

import com.google.gson.annotations.SerializedName

class PrdCategoryLine {
    @SerializedName("PrdCategory")
    var prdCategory: Int? = null
}
