/*
 * Lets a row in a day's visit list hand its visit to the screen that opens it, with one method per
 * kind of visit: dealer, prospect, office, ISP and customer, plus the general onVisitClick. The
 * calls for visits that can be checked in carry the skip flags, the visit id and whether the visit
 * is checked in. These are the same flags that ServiceFranchCheckInFragment.newInstance receives.
 */
package listeners.visit;

import com.lanbetor.request.IspCheckoutRequest;
import com.model.Dealer;
import com.model.VisitDetailParcel;
import com.model.request.ProspectRetailerRequest;
import com.model.response.Attendence;
import com.model.response.CustomerDetails;
import com.model.response.DraneTecCheckOut;

/**
 * Taps on the rows of a day's visit list, by kind of visit; attendance or the tracked check-out
 * is passed, whichever the visit has.
 */
public interface VisitActionListener {
    void onVisitClick(Dealer dealer, Attendence attendance, DraneTecCheckOut draneTecCheckOut, String selectedDate, int position,
                      String productInfo, String pjpType, String isAlriFen, String isOpenPending, String dayNumber,
                      boolean isSkipData, boolean isSkipEditable, long checkedInId, boolean isCheckedIn);

    void onDealerVisitClick(Dealer dealer, Attendence attendance, DraneTecCheckOut draneTecCheckOut, VisitDetailParcel visitDetailParcel,
                            int position, String productInfo, String selectedDate, boolean isSkipData, boolean isSkipEditable,
                            long checkedInId, boolean isCheckedIn);

    void onProspectVisitClick(ProspectRetailerRequest request, Attendence attendance, DraneTecCheckOut draneTecCheckOut, String isAlriFen,
                              String isOpenPending, String dayNumber, int position, String selectedDate, boolean isSkipData,
                              boolean isSkipEditable, long checkedInId, boolean isCheckedIn);

    /**
     * Office and customer visits get no skip flags and no visit id; the customer call also carries
     * the customer's details.
     */
    void onOfficeVisitClick(Dealer dealer, String selectedDate, String productInfo, Attendence attendance, DraneTecCheckOut draneTecCheckOut, int position);

    void onIspVisitClick(Dealer dealer, Attendence attendance, DraneTecCheckOut draneTecCheckOut, String selectedDate, int position,
                         IspCheckoutRequest ispCheckoutRequest, boolean isSkipData, boolean isSkipEditable, long checkedInId, boolean isCheckedIn);

    void onCustomerVisitClick(Dealer dealer, String date, String productInfo, Attendence attendance, DraneTecCheckOut draneTecCheckOut,
                              CustomerDetails customerDetails, int position);
}
