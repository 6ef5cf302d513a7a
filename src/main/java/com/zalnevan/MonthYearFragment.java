/*
 * Dialog that lists the current month and the month before it; picking one passes the month code,
 * name and year to clickListener and closes the dialog. getMonthYears builds the two entries from
 * the device calendar, using month names from the default locale. createMonthYear turns one
 * Calendar position into a model with a one-based month code.
 */
package com.zalnevan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeto.MonthYearAdapter;
import com.solvelix.rise.R;
import com.model.MonthYearModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

public class MonthYearFragment extends DialogFragment {

    private RecyclerView mRecyclerView;

    /**
     * Set by the caller before a selection happens; if it is left null, a selection only dismisses
     * the dialog.
     */
    MonthYearAdapter.MonthYearSelectListener clickListener;

    private ArrayList<MonthYearModel> getMonthYears() {

        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        ArrayList<MonthYearModel> monthYearArr = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        monthYearArr.add(createMonthYear(months, cal));

        // Stepping back one month also crosses the year, so in January the second entry is
        // December of the previous year.
        cal.add(Calendar.MONTH, -1);
        monthYearArr.add(createMonthYear(months, cal));

        return monthYearArr;
    }

    MonthYearModel createMonthYear(final String[] months, Calendar calendar) {
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based and indexes the locale's month-name array directly.
        String monthTitle = months[month];
        String year = calendar.get(Calendar.YEAR) + "";
        // The sum is computed before the text is appended, so March (index 2) gives the code "3",
        // not "21".
        MonthYearModel listObj = new MonthYearModel(month + 1 + "", monthTitle, year);
        return listObj;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.month_year_picker, container, false);

        mRecyclerView = view.findViewById(R.id.rv_month_year);

        MonthYearAdapter adapter = new MonthYearAdapter(getActivity(), getMonthYears());
        adapter.setOnMonthYearSelectedListener(new MonthYearAdapter.MonthYearSelectListener() {
            @Override
            public void onMonthYearSelected(String monthCode, String monthTitle, String year) {
                if (clickListener != null)
                    clickListener.onMonthYearSelected(monthCode, monthTitle, year);

                // The dialog closes on every selection, whether or not a listener was notified.
                dismiss();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        return view;
    }
}
