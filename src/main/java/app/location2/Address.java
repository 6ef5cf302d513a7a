/*
 * Holds one postal address with coordinates through plain getters and setters. AddressResolver
 * fills it through the setters, and the second constructor copies an AddressModel and parses its
 * text coordinates.
 */
package app.location2;

import com.model.request.AddressModel;
import com.utils.AppLogger;

public class Address {
    /**
     * Log tag for a latitude parse failure in the model constructor.
     */
    private String tag = Address.class.getSimpleName();

    String street = "";
    String area = "";
    String city = "";

    public String getStreet() {
        return street;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getState() {
        return state;
    }

    String state = "";

    String country = "";
    /**
     * Both default to 0.0 and keep that value when the model constructor cannot parse the text.
     */
    double latitude,longitude;
    String postalCode = "";


    public void setStreet(String street) {
        this.street = street;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setExtra(String extra) {
        // The landmark is not stored
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Address() {
    }

    /**
     * Copies street, area, postal code, state and city; country is not read from the model, so it
     * stays empty.
     */
    public Address(AddressModel address) {
        this.street = address.getStreet();
        this.area = address.getArea();
        this.postalCode = address.getPostalCode();
        this.state = address.getState();
        this.city = address.getCity();

        try {
            // Trims, then parses, so " 12.97 " gives 12.97; a null or non-numeric string throws,
            // the message is logged and latitude stays 0.0.
            this.latitude = Double.valueOf(address.getLatitude().trim());
        } catch (Exception ex) {
            AppLogger.info(tag, ex.getLocalizedMessage());
        }


        try {
            // Same parse for longitude, but a failure only prints the stack trace and does not go
            // through AppLogger.
            this.longitude = Double.valueOf(address.getLongitude().trim());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
