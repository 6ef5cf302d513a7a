package app.network;

/**
 * Hands a parsed network response back to the caller, tagged by a flag.
 */
public interface ResponseCallback {
    /**
     * Receives the response object
     *
     * @param object: the parsed response object
     * @param flag:   the flag specifying the response api
     */

    void onResult(Object object, int flag);


}
