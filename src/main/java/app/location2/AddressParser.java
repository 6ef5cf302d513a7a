/*
 * Turns a geocoding JSON reply into separate address parts and hands them to a callback.
 * parseAddress reads the first result's address_components. Each component's long_name is copied
 * into one or more string fields, chosen by the type tags that component carries. All parts start
 * as empty strings, so anything not found, or not reached before an exception, arrives at the
 * callback empty.
 */
package app.location2;

import android.text.TextUtils;

import com.utils.AppLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressParser {

    /**
     * Only the first result is read; no results, or a missing key, throws, is caught below, and
     * the callback then gets the parts read so far (empty for no results).
     */
    public static void parseAddress(String responseAddressInObject, AddressCallback callback) {
        // Every part starts empty, so the callback never gets null, even when parsing fails on the
        // first step.
        JSONArray address_components = null;
        String roadString = "";
        String lclityString = "";
        String cityString = "";
        String stateString = "";
        String countyString = "";
        String zipString = "";
        String landmarkString = "";
        String countryString = "";

        try {
            JSONObject jsonObject = new JSONObject(responseAddressInObject);
            JSONArray results = jsonObject.getJSONArray("results");
            JSONObject addressobj = results.getJSONObject(0);
            AppLogger.debug("demo_app", "Parser_Json0" + addressobj.getString("formatted_address"));
            address_components = addressobj.getJSONArray("address_components");

            // Components are applied in array order and a component can have several types, so one
            // name can land in several fields. Later components overwrite earlier ones of the same
            // type.
            for (int i = 0; i < address_components.length(); i++) {
                JSONObject objects = address_components.getJSONObject(i);
                // The variable named shortName holds the component's long_name value.
                String shortName = objects.getString("long_name");
                JSONArray jsonArray2 = objects.getJSONArray("types");
                for (int j = 0; j < jsonArray2.length(); j++) {
                    String type = jsonArray2.getString(j);
                    // equals(null) is false for any string, so this test passes for every name
                    // getString returns, empty ones included.
                    if (!TextUtils.isEmpty(shortName) || !shortName.equals(null) || shortName.length() > 0 || shortName != "") {
                            if (type.equalsIgnoreCase("street_number")) {
                                // A street number replaces any road text gathered so far and adds
                                // a trailing space. A route after it is added with one more space,
                                // so number N then route R gives "N  R".
                                roadString = shortName + " ";
                                AppLogger.debug("demo_app", "Parser_Json1" + roadString);
                            } else if (type.equalsIgnoreCase("route")) {
                                roadString = roadString + " " + shortName;
                                AppLogger.debug("demo_app", "Parser_Json2" + roadString);
                            } else if (type.equalsIgnoreCase("sublocality")) {
                                // The locality is built from the road text gathered so far plus
                                // this name, so its value depends on which components came before
                                // it.
                                lclityString = roadString + " " + shortName;
                                AppLogger.debug("demo_app", "Parser_Json3" + lclityString);
                            } else if (type.equalsIgnoreCase("locality")) {
                                cityString = shortName;
                                AppLogger.debug("demo_app", "Parser_Json," + cityString);
                            } else if (type.equalsIgnoreCase("administrative_area_level_2")) {
                                countyString = shortName;
                                AppLogger.debug("demo_app", "Parser_Json4" + countyString);
                            } else if (type.equalsIgnoreCase("administrative_area_level_1")) {
                                stateString = shortName;
                                AppLogger.debug("demo_app", "Parser_Json5" + stateString);
                            } else if (type.equalsIgnoreCase("country")) {
                                countryString = shortName;
                                AppLogger.debug("demo_app", "Parser_Json6" + countryString);
                            } else if (type.equalsIgnoreCase("postal_code")) {
                                zipString = shortName;
                                AppLogger.debug("demo_app", "Parser_Json7" + zipString);
                            } else if (type.equalsIgnoreCase("sublocality_level_1") || type.equalsIgnoreCase("sublocality_level_2")) {
                                roadString = roadString + " " + shortName;
                                landmarkString = shortName;
                                AppLogger.debug("demo_app", "Parser_Json8" + landmarkString);
                            }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback gets the parts in this order: road, locality, state, city, zip, county,
        // landmark, country. State comes before city, so callers must match the order rather than
        // the field names.
        callback.onAddressParsed(roadString, lclityString, stateString, cityString, zipString, countyString, landmarkString, countryString);
    }

    public interface AddressCallback {

        void onAddressParsed(String road, String lclity, String state, String city,
                             String zip, String countyString, String landmarkString, String country);
    }
}
