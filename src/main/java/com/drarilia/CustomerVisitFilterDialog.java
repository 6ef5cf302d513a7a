/*
 * Shows a dialog that cannot be cancelled, with three checkboxes for filtering customer visits,
 * pre-checked from the static CustomerVisitFragment.selectedFilter. Click listeners on the boxes
 * keep chkAll in step with the other two. On submit, the boxes are reduced to one string,
 * "AllVisits", "New" or "Rescheduled", which goes to the FilterListener given through setListener,
 * and then the dialog closes.
 */
package com.drarilia;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelix.rise.R;

public class CustomerVisitFilterDialog extends DialogFragment {

  @BindView(R.id.chkRescheduled)
  CheckBox chkRescheduled;
  @BindView(R.id.chkReschedule)
  CheckBox chkReschedule;
  @BindView(R.id.chkAll)
  CheckBox chkAll;
  /**
   * Receives the chosen filter. It must be set before submit is tapped, because performAction
   * calls it without a null check.
   */
  FilterListener listener;

  public interface FilterListener {
    void onFilterSelected(String cat);
  }

  public void setListener(FilterListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.dialog_customer_visit_filter, container, false);
    // The title feature must be requested before the dialog's content is installed, so it is done
    // here while the view is being created.
    if (getDialog().getWindow() != null) {
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    Bundle bundle = getArguments();
    ButterKnife.bind(this, v);
    Activity activity = getActivity();

    restoreCheckboxes();

    // Back presses and taps outside do not dismiss the dialog, so rl_close and btn_submit are the
    // only ways out.
    setCancelable(false);
    return v;
  }

  // Pre-checks the boxes from the current filter and keeps "all" in sync with the other two
  private void restoreCheckboxes() {
    // selectedFilter must be non-null here. A value that matches none of the three strings,
    // compared ignoring case, leaves the boxes as the layout defines them.
    if(CustomerVisitFragment.selectedFilter.equalsIgnoreCase("AllVisits")){
      chkAll.setChecked(true);
      chkReschedule.setChecked(true);
      chkRescheduled.setChecked(true);
    } else if(CustomerVisitFragment.selectedFilter.equalsIgnoreCase("New")){
      chkAll.setChecked(false);
      chkReschedule.setChecked(true);
      chkRescheduled.setChecked(false);
    } else if(CustomerVisitFragment.selectedFilter.equalsIgnoreCase("Rescheduled")){
      chkAll.setChecked(false);
      chkReschedule.setChecked(false);
      chkRescheduled.setChecked(true);
    }

    // Click listeners run after the box has toggled itself, so isChecked gives the new state.
    // setChecked does not fire these listeners, so the updates between boxes cannot loop.
    chkAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        if(checkBox.isChecked()){
          chkAll.setChecked(true);
          chkReschedule.setChecked(true);
          chkRescheduled.setChecked(true);
        } else{
          chkAll.setChecked(false);
          chkReschedule.setChecked(false);
          chkRescheduled.setChecked(false);
        }
      }
    });

    chkReschedule.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;

        // chkAll turns on only when both other boxes are on, and unchecking either one clears it.
        // For example, starting from the "New" state, checking chkRescheduled also checks chkAll.
        if(checkBox.isChecked()){
          chkReschedule.setChecked(true);
          if(chkRescheduled.isChecked()){
            chkAll.setChecked(true);
          }
        }else {
          chkReschedule.setChecked(false);
          chkAll.setChecked(false);
        }
      }
    });

    chkRescheduled.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;

        if(checkBox.isChecked()){
          chkRescheduled.setChecked(true);
          if(chkReschedule.isChecked()){
            chkAll.setChecked(true);
          }
        }else {
          chkRescheduled.setChecked(false);
          chkAll.setChecked(false);
        }
      }
    });
  }

  @OnClick({R.id.rl_close, R.id.btn_submit})
  void performAction(View view) {
    switch (view.getId()) {
      case R.id.rl_close:
        dismiss();
        break;
      case R.id.btn_submit:
        // If both specific boxes are on, the result is "AllVisits" even when chkAll is off, and
        // chkReschedule on its own maps to "New". If no box is checked, no callback runs and the
        // dialog simply closes.
        if(chkAll.isChecked()){
          listener.onFilterSelected("AllVisits");
        } else if(chkReschedule.isChecked() && chkRescheduled.isChecked()){
          listener.onFilterSelected("AllVisits");
        }  else if (chkReschedule.isChecked()) {
          listener.onFilterSelected("New");
        } else if (chkRescheduled.isChecked()) {
          listener.onFilterSelected("Rescheduled");
        }
        dismiss();
        break;
    }
  }

}
