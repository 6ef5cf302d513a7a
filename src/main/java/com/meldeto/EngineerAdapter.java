/*
 * Displays engineers with a name, a knowledge code and a present/absent switch, and lets the user
 * change both values in place on the EngineerInfo objects. The knowledge code is picked from a
 * popup list built once in the constructor from the quality list in the stored drop-down data.
 * Choosing an entry writes it to the engineer at the holder's current position and redraws every
 * row. Attendance is toggled by tapping the switch's container, which flips the model between P
 * and A and rebinds, so the switch only reflects the model. Header taps go to the
 * RecyclerItemListener, and callers read the edits back through getEngineers.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.DropDownService_data;
import com.model.QualityL;
import com.model.response.EngineerInfo;
import com.utils.AppUtils;
import com.utils.ScreenUtils;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import app.ui.recycler.RecyclerItemListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EngineerAdapter extends RecyclerView.Adapter<EngineerAdapter.EngineerViewHolder> {

    Activity activity;
    private boolean readOnly;
    /**
     * Backing list. The reference passed in is kept and edited, and getEngineers returns that same
     * list.
     */
    private LinkedList<EngineerInfo> engineers = new LinkedList<>();
    /**
     * Built once and shared by every row's popup, so all rows choose from the same strings.
     */
    final ArrayStringAdapter spinnerAdapter;

    /**
     * Created lazily on the first popup and reused for every row. createPopup only swaps in new
     * content and a new click handler.
     */
    private PopupWindow popupWindow;
    RecyclerItemListener listener;

    public EngineerAdapter(Activity activity, LinkedList<EngineerInfo> engineers, boolean readOnly, RecyclerItemListener listener){
        this.activity=activity;
        this.engineers=engineers;
        LayoutInflater inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.readOnly=readOnly;
        this.listener=listener;

        // Each QualityL is listed through its toString(). The popup's click handler casts the
        // chosen item to String and stores it as the knowledge code.
        DropDownService_data data=UserPreference.getInstance(activity).getDropDownServiceData();
        final ArrayList<String> elements= new ArrayList<String>();
        List<QualityL> proList= data.getQualityList();
        for(int i=0;i<proList.size();i++){
            elements.add(proList.get(i).toString());
        }
        spinnerAdapter = new ArrayStringAdapter(activity, R.layout.spinner_rows, elements);
    }



    /**
     * Builds the knowledge-code popup for one row. It inflates a fresh content view whose list is
     * bound to adapter and places it on the shared window, 28 percent of the screen width wide.
     */
    private PopupWindow createPopup(final Activity activity, final ArrayStringAdapter adapter, final EngineerViewHolder holder) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View popupView = inflater.inflate(R.layout.popup, null);
        final Point p = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(p);
        ListView listView = (ListView) popupView.findViewById(R.id.popuplist);
        final PopupWindow popupWindow;

        if (this.popupWindow == null) {
            popupWindow = new PopupWindow(activity);
            this.popupWindow = popupWindow;
        } else {
            popupWindow = this.popupWindow;
        }
        popupWindow.setFocusable(true);
        int width = (int) ScreenUtils.percentOfScreenWidth(activity, 28.0F);
        listView.setAdapter(adapter);

        // Elevation is set only above Lollipop (API 21). The width is set on both paths.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(19.0F);
            popupWindow.setWidth(width);
        } else {
            popupWindow.setWidth(width);
        }

        // The height comes from the list helper for the full item count, plus 20.
        int height = UtilityFunctions.getListViewHeight(listView, adapter.getItems().size()) + 20;
        popupWindow.setHeight(height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Uses the holder's current position, not the one at creation, and ignores the
                // pick if the row has left the adapter. notifyDataSetChanged then rebinds, so both
                // the code field and the label show the new code.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                engineers.get(holder.getAdapterPosition()).setKnowledgeCode((String) adapter.getItems().get(position));
                notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(popupView);
        return popupWindow;

    }

    public LinkedList<EngineerInfo> getEngineers() {
        return engineers;
    }

    @Override
    public void onBindViewHolder(final EngineerViewHolder holder, final int position) {
        try {
            final EngineerInfo engineerInfo = engineers.get(position);

            // An empty or null code shows - in the label and leaves the code field's text as it
            // was.
            if (!TextUtils.isEmpty(engineerInfo.getKnowledgeCode())) {
                holder.etEngineerCode.setText(engineerInfo.getKnowledgeCode());
                holder.txtKnowledge.setText(engineerInfo.getKnowledgeCode());
            } else {
                holder.txtKnowledge.setText("-");
            }

            // Name and code are joined without a space. For example, name N with code 7 shows as
            // N(7).
            holder.txtName.setText(engineerInfo.getName() + "(" + engineerInfo.getCode() + ")");

            String attendance = engineerInfo.getAttendance();
            // Only the exact string P counts as present. Null, empty, A or any other value shows
            // the switch off.
            boolean isPresent = (!TextUtils.isEmpty(attendance) && attendance.equals("P"));
            if (isPresent) {
                holder.switchAttendance.setChecked(true);
            } else {
                holder.switchAttendance.setChecked(false);
            }

            if (!readOnly){
                // Header taps are reported as long clicks, with this bind's position and no view.
                // Read-only rows get no header handler.
                holder.header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemLongClick(position, null, EngineerAdapter.this);
                    }
                });
            }


            if (!readOnly) {
                holder.rlSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Attendance is reread at click time, so repeated taps alternate between P
                        // and A. The rebind that follows is what moves the switch.
                        String attendance = engineerInfo.getAttendance();
                        boolean isPresent = (!TextUtils.isEmpty(attendance) && attendance.equals("P"));
                        if (!isPresent) {
                            engineerInfo.setAttendance("P");
                        } else {
                            engineerInfo.setAttendance("A");
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Read-only rows swap the tappable code field for the plain label.
                holder.etEngineerCode.setVisibility(View.GONE);
                holder.txtKnowledge.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public EngineerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cellView= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_eng_train, parent, false);
        return new EngineerViewHolder(cellView);
    }

    public class EngineerViewHolder extends RecyclerView.ViewHolder{

        public EngineerViewHolder(View itemView){
            super(itemView);
            header = itemView.findViewById(R.id.header);
            etEngineerCode = (EditText) itemView.findViewById(R.id.et_knowledge_eng_code);
            switchAttendance = (SwitchCompat) itemView.findViewById(R.id.switch_attendance);
            rlSwitch = (RelativeLayout) itemView.findViewById(R.id.rl_switch);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
            txtKnowledge = (TextView) itemView.findViewById(R.id.txt_knowledge);

            // The code field is not focusable, so a tap opens the popup instead of a keyboard.
            etEngineerCode.setOnKeyListener(null);
            etEngineerCode.setFocusable(false);

            etEngineerCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // Skips the popup when the activity is no longer alive. Otherwise createPopup
                    // rebuilds the content for this holder on each tap.
                    if (!AppUtils.isContextAlive(activity)) {
                        return;
                    }

                    createPopup(activity, spinnerAdapter, EngineerViewHolder.this).showAsDropDown(view, 0, 0);

                }
            });

            // Taps on the switch itself are ignored. Attendance changes only through rlSwitch, so
            // the model decides the switch state.
            switchAttendance.setClickable(false);
        }

        View header;
        EditText etEngineerCode;
        SwitchCompat switchAttendance;
        RelativeLayout rlSwitch;
        TextView txtName, txtKnowledge;
    }


    /**
     * Replaces the list without notifying, so the caller refreshes the view itself.
     */
    public void setEngineers(LinkedList<EngineerInfo> engineers) {
        this.engineers = engineers;
    }


    @Override
    public int getItemCount() {
        return engineers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
