package app.config;

/**
 * The one setting for the backend address. Each call site keeps its own default URL and passes it
 * through resolve(); when the system property "rise.backend" (e.g. http://127.0.0.1:8080) is set,
 * its scheme, host and port replace the URL's and the path is kept.
 */
public class ServiceUrls {

    public static final String BACKEND_PROPERTY = "rise.backend";

    /** Service name of the dealer's annual target progress. */
    public static final String DEALER_ANNUAL_TARGET_ = "DealerAnnualTarget";

    public static String resolve(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (url == null || backend == null || backend.isEmpty()) {
            return url;
        }
        int host = url.indexOf("://");
        int path = host < 0 ? -1 : url.indexOf('/', host + 3);
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        return host < 0 ? url : backend + (path < 0 ? "" : url.substring(path));
    }
}
