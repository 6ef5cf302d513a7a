/*
 * Receives AddressResolver's result: a filled Address, or one holding only the coordinates.
 */
package app.location2;

public interface AddressListener {
    void onAddressResolved(Address address);
    void onAddressNotFound(Address address);
}
