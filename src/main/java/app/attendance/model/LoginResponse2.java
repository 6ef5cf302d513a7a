/*
 * Wraps a login reply whose only content is a ResponseStatus read through getData.
 */
package app.attendance.model;

public class LoginResponse2
{
    private ResponseStatus data;

    public ResponseStatus getData() {
        return data;
    }
}
