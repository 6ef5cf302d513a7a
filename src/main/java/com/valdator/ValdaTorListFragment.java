/*
 * Shows a list of ValdaTor entries parsed from a JSON string. newInstance stores the string under
 * the "valdaTorResponse" argument. onCreateView binds the RecyclerView, keeps the host activity
 * and calls setupList, which parses the string into ValdaTorResp and hands the entries to
 * ValdaTorAdapter. A null response, a missing res or status code, an empty list or a parse failure
 * leaves the RecyclerView without an adapter.
 */
package com.valdator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.rise.R;
import com.model.response.ValdaTorResp;
import com.utils.AppUtils;

import com.google.gson.reflect.TypeToken;

public class ValdaTorListFragment extends Fragment {

    @BindView(R.id.rvValdaTor)
    RecyclerView rvValdaTor;

    private AppCompatActivity activity;

    /**
     * Title, layout manager and animator are set before the arguments are read, so they apply even
     * when no list is shown.
     */
    private void setupList() {
        activity.setTitle(R.string.auto_check_in);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        rvValdaTor.setLayoutManager(mLayoutManager);
        rvValdaTor.setItemAnimator(new DefaultItemAnimator());
        if (getArguments() != null) {
            String respData = getArguments().getString("valdaTorResponse");
            try {
                ValdaTorResp calendarResponse = AppUtils.getGson().fromJson(respData, new TypeToken<ValdaTorResp>() {}.getType());

                if (calendarResponse == null) return;
                if (calendarResponse.getRes() == null) return;
                // Only the presence of a status code is checked; its value is not compared.
                if (calendarResponse.getRes().getStatusCode() == null) return;

                if (calendarResponse.getValdaTorList() == null || calendarResponse.getValdaTorList().size() <= 0)
                    return;

                rvValdaTor.setAdapter(new ValdaTorAdapter(activity, calendarResponse.getValdaTorList()));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * The argument key must match the one setupList reads.
     */
    public static ValdaTorListFragment newInstance(String valdaTorResp) {
        ValdaTorListFragment f = new ValdaTorListFragment();

        Bundle args = new Bundle();
        args.putString("valdaTorResponse", valdaTorResp);
        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_check_in_list, container, false);
        ButterKnife.bind(this, view);
        // Set before setupList, which uses it for the title and the adapter.
        activity = (AppCompatActivity) getActivity();
        setupList();
        return view;
    }
}
