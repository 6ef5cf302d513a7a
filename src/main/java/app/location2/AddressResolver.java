/*
 * Sends coordinates to a geocoding URL and reads the first JSON result's address components into
 * street, area, city, state, country and postal code. It then hands an Address to an
 * AddressListener. resolveAddress stores the context and starts the request, onStart raises a
 * progress dialog, and the reply handlers hide it again through showErrorToast. The shared fields
 * carry the parsed parts from the component loop to the final Address build.
 */
package app.location2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.solvelix.rise.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.utils.AppLogger;
import com.utils.AppUtils;
import com.utils.Constant;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reverse-geocodes coordinates through an HTTP JSON request. Parsed fields are instance state and
 * are cleared when each reply arrives.
 */
public class AddressResolver {
    /**
     * Created in onStart and hidden by showErrorToast; a later request overwrites it.
     */
    private AlertDialog progressDialog;
    /**
     * Set on each call and read by the callbacks when the reply arrives; onStart casts it to
     * Activity.
     */
    private Context context;
    private String street = "";
    private String area = "";
    private String city = "";
    private String state = "";
    private String country = "";
    private String postalCode = "";
    private String landmark = "";

    /**
     * Always hides the progress dialog. The toast appears only when the argument is false, which
     * both failure handlers pass; the success path passes true and stays silent.
     */
    private void showErrorToast(boolean errorToast) {
        AppUtils.showDialog(context, progressDialog, false);
        if (!errorToast) {
            Toast.makeText(context, context.getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The lock is held only while the request is issued. The callbacks run after this returns, so
     * a second call's reply clears and refills the same fields.
     */
    public synchronized void resolveAddress(Context context, String url, double lat, double lng, AddressListener addressListener) {
        // The coordinates are appended straight to url, so url must already end where the
        // coordinate pair belongs. For example, lat 12.5 and lng 77.25 give url + "12.5,77.25"
        // followed by the sensor and key parameters.
        String MAIN_URL = url + lat + "," + lng + "&sensor=true" + "&key=2131886083";

        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        this.context = context;
        asyncHttpClient.setTimeout(Constant.TimeOutGoogleAPI);
        asyncHttpClient.get(MAIN_URL, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                super.onSuccess(statusCode, headers, response);

                street = "";
                area = "";
                city = "";
                state = "";
                country = "";
                postalCode = "";
                landmark = "";

                AppLogger.debug("geo_app", "Hit" + response.toString());
                try {
                    // Any status other than OK skips parsing and leaves every part empty, so
                    // control falls into the not-found branch below.
                    if (response.getString("status").equalsIgnoreCase("OK")) {
                        // Only the first result is read; a missing or empty results array throws
                        // and is caught below.
                        JSONObject objResult1 = response.getJSONArray("results").getJSONObject(0);

                        AppLogger.debug("geo_app", "Parser_Json0" + objResult1.getString("formatted_address"));
                        JSONArray address_components = objResult1.getJSONArray("address_components");
                        for (int j = 0; j < address_components.length(); j++) {

                            JSONObject object = address_components.getJSONObject(j);
                            String str_name = object.getString("long_name");
                            JSONArray type = object.getJSONArray("types");
                            // Each type string of a component is tested separately, so a component
                            // listing several types can fill several parts.
                            for (int k = 0; k < type.length(); k++) {
                                final String val = type.getString(k);

                                if (AppUtils.isNotBlank(str_name)) {
                                    // street_number resets street, so a route seen before it is
                                    // discarded. In order, "12" and then "Main St" give "12  Main
                                    // St", with two spaces.
                                    if (val.equalsIgnoreCase("street_number")) {
                                        street = str_name + " ";
                                        AppLogger.debug("geo_app", "Parser_Json1" + street);
                                    } else if (val.equalsIgnoreCase("route")) {
                                        street = street + " " + str_name;
                                        AppLogger.debug("geo_app", "Parser_Json2" + street);
                                    } else if (val.equalsIgnoreCase("sublocality")) {
                                        area = street + " " + str_name;
                                        AppLogger.debug("geo_app", "Parser_Json3" + area);
                                    } else if (val.equalsIgnoreCase("locality")) {
                                        city = str_name;
                                        AppLogger.debug("geo_app", "Parser_Json," + city);
                                    } else if (val.equalsIgnoreCase("administrative_area_level_1")) {
                                        state = str_name;
                                        AppLogger.debug("geo_app", "Parser_Json5" + state);
                                    } else if (val.equalsIgnoreCase("country")) {
                                        country = str_name;
                                        AppLogger.debug("geo_app", "Parser_Json6" + country);
                                    } else if (val.equalsIgnoreCase("postal_code")) {
                                        postalCode = str_name;
                                        AppLogger.debug("geo_app", "Parser_Json7" + postalCode);
                                    } else if (val.equalsIgnoreCase("sublocality_level_1") || val.equalsIgnoreCase("sublocality_level_2")) {
                                        street = street + " " + str_name;
                                        AppLogger.debug("geo_app", "Parser_Json8" + landmark);
                                    }

                                    // administrative_area_level_2 stands in for the city only
                                    // while no city is set; a later locality overwrites it.
                                    if (TextUtils.isEmpty(city)) {
                                        if (val.equalsIgnoreCase("administrative_area_level_2")) {
                                            city = str_name;
                                        }
                                    }

                                }


                            }
                        }
                    }

                    // Country and area are not checked, so a reply with only those counts as not
                    // found, and the listener gets just the coordinates.
                    if (TextUtils.isEmpty(state) && TextUtils.isEmpty(city) && TextUtils.isEmpty(street) && TextUtils.isEmpty(postalCode)) {
                        showErrorToast(true);
                        Address address = new Address();
                        address.setLatitude(lat);
                        address.setLongitude(lng);
                        address.setPostalCode("");
                        addressListener.onAddressNotFound(address);
                    } else {
                        Address address1 = new Address();
                        address1.setStreet(street);
                        address1.setArea(area);
                        address1.setExtra(landmark);
                        address1.setCity(city);
                        address1.setCountry(country);
                        address1.setPostalCode(postalCode);
                        address1.setState(state);
                        address1.setLatitude(lat);
                        address1.setLongitude(lng);
                        addressListener.onAddressResolved(address1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after both branches and after a caught parse error, so the dialog is hidden
                // even when no listener was called.
                showErrorToast(true);

            }

            @Override
            public void onRetry(int statusCode) {

            }

            // Failure with a plain-text body: hides the dialog and shows the generic error toast.
            @Override
            public void onFailure(int statusCode,
                                  Header[] headers,
                                  String response,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, response, throwable);

                showErrorToast(false);
            }

            // Failure whose body parsed as JSON gets the same handling.
            @Override
            public void onFailure(int statusCode,
                                  Header[] headers,
                                  Throwable throwable,
                                  JSONObject response) {
                super.onFailure(statusCode, headers, throwable, response);
                showErrorToast(false);
            }

            @Override
            public void onStart() {
                // Casts context to Activity. No dialog is made while the activity is finishing, so
                // progressDialog keeps its previous value, which may be null.
                if (!((Activity) context).isFinishing()) {
                    progressDialog = AppUtils.createProgressDialog(context);
                    progressDialog.setCancelable(true);
                }
            }

        });
    }
}
