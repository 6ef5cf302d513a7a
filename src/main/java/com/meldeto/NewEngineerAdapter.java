/*
 * Edits a list of new engineers, each with a name and a mobile number, or shows them disabled in
 * read-only mode. In edit mode, each bind fills the fields and then attaches watchers that pass
 * valid text to the EngineerActionListener, which owns any change to the model. The phone watcher
 * rejects a leading "0" and flags a number that appears twice across the list. The remove icon
 * asks the listener to drop the row. Each position has its own view type, so a row view is only
 * reused for the same position.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.solvelix.rise.R;
import com.model.request.NewEngineersModel;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewEngineerAdapter extends RecyclerView.Adapter<NewEngineerAdapter.EngineerViewHolder> {

    Activity activity;
    private ArrayList<NewEngineersModel> engineers;
    private EngineerActionListener listener;
    private boolean readOnly;

    /**
     * readOnly is only set here, so every row of one adapter takes the same bind branch. checkIn
     * is not stored.
     */
    public NewEngineerAdapter(Activity activity, ArrayList<NewEngineersModel> engineers, EngineerActionListener listener, long checkIn, boolean readOnly) {
        this.activity = activity;
        this.engineers = engineers;
        this.listener = listener;
        this.readOnly = readOnly;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * HashSet.add returns false for a value already in the set. For the phones "98", "97", "98",
     * the third add fails and the method returns true. Two null phones also count as a duplicate.
     */
    private boolean hasDuplicatePhone() {
        Set<String> encountered = new HashSet<>();
        for (NewEngineersModel e : engineers) {
            if (!encountered.add(e.getEngineerPhone())) {
                return true; // duplicate found
            }
        }
        return false;
    }

    /**
     * The adapter does not remove the row itself. Without a listener, the tap does nothing.
     */
    private void onRemoveClicked(final int position, final View v) {
        if (listener == null) {
            return;
        }
        listener.onRemoveRequested(position);
    }

    /**
     * The adapter never writes names or phones into the models, and relies on these callbacks to
     * do it.
     */
    public interface EngineerActionListener {
        void onRemoveRequested(int position);

        void onNameChanged(int position, String name);

        void onPhoneChanged(int position, String phone);
    }

    public List<NewEngineersModel> getEngineers() {
        return engineers;
    }

    @Override
    public void onBindViewHolder(EngineerViewHolder holder, int position) {
        final NewEngineersModel engineer = engineers.get(position);
        if (!readOnly) {
            // A row with no name takes focus, so the user starts on an empty entry.
            if (AppUtils.isBlank(engineer.getEngineerName())) {
                holder.nameField.requestFocus();
            }
            // The watchers from an earlier bind are removed and the text is set before the new
            // watchers below are added, so filling the fields here does not fire them for this bind.
            holder.nameField.removeTextChangedListener(holder.nameWatcher);
            holder.mobileField.removeTextChangedListener(holder.phoneWatcher);
            holder.nameField.setText(engineer.getEngineerName());
            holder.mobileField.setText(engineer.getEngineerPhone());

            // The watchers are kept on the holder so that the next bind of a reused view can
            // remove them.
            holder.nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // A blank name is not reported, so the model keeps the last non-blank name the
                    // listener stored.
                    if (s != null && AppUtils.isNotBlank(s.toString())) {
                        listener.onNameChanged(position, s.toString());
                    } else {
                        holder.nameField.setError(activity.getString(R.string.error_engineer_name));
                        holder.nameField.setError("");
                    }
                }
            };
            holder.nameField.addTextChangedListener(holder.nameWatcher);

            holder.phoneWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This guards against edits that arrive after the list has been emptied.
                    if (engineers != null && engineers.size() == 0)
                        return;

                    String phone = s.toString();
                    if (phone.startsWith("0")) {
                        holder.mobileLayout.setError(activity.getString(R.string.error_engineer_phone));
                        // Clearing re-enters this watcher with empty text. That nested call
                        // reports "" to the listener and runs the duplicate check again.
                        s.clear();
                    } else {
                        // The duplicate check below sees the new number only if this callback has
                        // written it into this same list.
                        listener.onPhoneChanged(position, phone);
                        if (engineers.size() > 1) {
                            boolean hasDuplicate = hasDuplicatePhone();
                            if (hasDuplicate) {
                                holder.mobileLayout.setError("Duplicate phone no");
                            } else {
                                holder.mobileLayout.setError("");
                            }
                        } else {
                            holder.mobileLayout.setError("");
                        }
                    }
                }
            };
            holder.mobileField.addTextChangedListener(holder.phoneWatcher);

            // This reports the position captured at bind time.
            holder.removeButton.setOnClickListener(v -> onRemoveClicked(position, v));
        } else {
            // No watchers are attached in this branch, and the remove icon is hidden so that rows
            // cannot change.
            holder.rowLayout.setEnabled(false);
            holder.removeButton.setVisibility(View.GONE);
            holder.nameField.setText(engineer.getEngineerName());
            holder.mobileField.setText(engineer.getEngineerPhone());
            UtilityFunctions.setViewEnabledRecursive(holder.nameField, false);
            UtilityFunctions.setViewEnabledRecursive(holder.mobileField, false);
        }
    }

    @Override
    public EngineerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.new_engineer_list_item, parent, false);
        return new EngineerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty view instead of failing.
        return engineers != null ? engineers.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With one view type per position, RecyclerView reuses a holder only for the same
        // position, so a row's captured position and watchers match its model.
        return position;
    }

    public class EngineerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowLayout;
        EditText nameField;
        EditText mobileField;
        TextInputLayout mobileLayout;
        ImageView removeButton;
        /**
         * These are the watchers of the last edit-mode bind, kept so that the next bind can detach
         * them before setting text.
         */
        TextWatcher nameWatcher;
        TextWatcher phoneWatcher;

        public EngineerViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.llNewEngineer);
            nameField = itemView.findViewById(R.id.etEngineerName);
            mobileField = itemView.findViewById(R.id.etEngineerMobile);
            TextInputLayout nameLayout = itemView.findViewById(R.id.tlEngineerName);
            mobileLayout = itemView.findViewById(R.id.tlEngineerMobile);
            removeButton = itemView.findViewById(R.id.imgCancel);
        }
    }

}
