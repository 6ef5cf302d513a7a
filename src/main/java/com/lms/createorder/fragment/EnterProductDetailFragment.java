/*
 * Screen for choosing the products of an order. Once the view exists, a ProductSearchPresenter
 * sets up the product search and the list of chosen products. submit copies the chosen products
 * into the shared OrderSession and validates the whole order. A valid order opens the confirmation
 * screen for a result. Otherwise the failure message is shown, and for status 0 the pager also
 * goes back to its first page.
 */
package com.lms.createorder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solvelix.rise.R;
import com.lms.createorder.Confirm_Order;
import com.lms.createorder.CreateOrderActivity;
import com.lms.createorder.OrderSession;
import com.lms.createorder.fragment.customerdetail.ProductSearchPresenter;
import com.lms.createorder.r.RequestSender;
import com.lms.createorder.r.StatusResult;

public class EnterProductDetailFragment extends Fragment {


    ProductSearchPresenter productSearch;

    CreateOrderActivity orderActivity;

    private View rootView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result, including the one from the confirmation screen, is passed to each child
        // fragment.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getInt("ARG_POS");
        }

        new RequestSender(getContext());


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_enter_product_detail, container, false);

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a CreateOrderActivity, or this cast throws. submit passes it to the
        // order validation.
        orderActivity = (CreateOrderActivity) getActivity();
        productSearch = new ProductSearchPresenter();
        productSearch.setUp(getActivity(), view, getContext(), this);
    }

    public void submit() {
        OrderSession.getInstance().getProducts();
        // The presenter's list replaces whatever products the session held. It is null if the
        // presenter has not created its adapter yet.
        OrderSession.getInstance().setProducts(productSearch.getSelectedProducts());
        StatusResult statusResult = OrderSession.getInstance().validateOrder(orderActivity, this);
        if (statusResult.getSuccess()) {
            Intent confirmScreen = new Intent(getContext(), Confirm_Order.class);
            startActivityForResult(confirmScreen, 2);
        } else {
            // Only status 0 changes the page. Other failures just show the message on this page.
            if (statusResult.getStatus() ==0){
                ((CreateOrderActivity) getActivity()).viewPager.setCurrentItem(0);
            }
            Toast.makeText(getContext(), statusResult.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
