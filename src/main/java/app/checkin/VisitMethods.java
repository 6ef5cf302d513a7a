package app.checkin;

// Service names that mark a stored check-out's type; VisitSync finds them in the stored JSON.
public class VisitMethods {
    public static String VIEW_VISIT = VisitType.ADD_DEALER_SALES;
    public static String USER_CHECK_OUT = VisitType.ADD_CHECK_OUT_OFFICE;
    public static String DSD_DISTRIBUTOR_CHECKOUT = VisitType.ADD_BP_SALES_DATA;
    public static String PROSPECT_CHECK_OUT = VisitType.PROSPECT_CHECKING;
    public static String SF_CHECKOUT = VisitType.SF_CHECKOUT;
}
