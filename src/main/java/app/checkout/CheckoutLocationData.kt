/*
 * Checkout request body that extends UserRequest with a dealer id, checkout date and coordinates;
 * latitude and longitude are sent as strings under "slat" and "slong".
 */
package app.checkout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.velvilin.core.UserRequest

class CheckoutLocationData : UserRequest() {

    @SerializedName("DealerId")
    @Expose
    var dealerId: String? = null

    @SerializedName("checkoutdate")
    @Expose
    var checkoutDate: String? = null

    @SerializedName("slong")
    @Expose
    var longitude: String? = null

    @SerializedName("slat")
    @Expose
    var latitude: String? = null

}
