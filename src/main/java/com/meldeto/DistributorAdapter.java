/*
 * Lists distributors or dealers with a checkbox and handles selection by tapping the card. Items
 * are untyped objects; binding fills the row from DistL, DistributorBase or Dealer fields.
 * selectItem updates the selected flags on the items themselves and then redraws the rows. With
 * singleSelect set, checkboxes follow each item's own flag and up to two distributors may be
 * turned on. Otherwise selectedPosition decides the one checked row, and a tap clears every other
 * flag. Callers read the resulting flags back through getItems.
 */
package com.meldeto;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.DistL;
import com.model.DistributorBase;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class DistributorAdapter extends RecyclerView.Adapter<DistributorAdapter.DistributorViewHolder> {

    List<Object> items;
    Context context;
    /**
     * Position of the last tapped row, -1 until a tap or setSelectedPosition. When singleSelect is
     * false, this value alone drives the checkboxes.
     */
    int selectedPosition = -1;
    /**
     * When true, the checkbox mirrors each item's selected flag, and taps toggle it with a cap of
     * two selected distributors. When false, one row is checked at a time.
     */
    boolean singleSelect = false;

    public DistributorAdapter(Context context, List<Object> items, boolean singleSelect) {
        this.context = context;
        this.items = items;
        this.singleSelect = singleSelect;
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(final DistributorViewHolder holder, final int position) {
        Object item = items.get(position);
        boolean check = false;

        if (item instanceof DistL || item instanceof DistributorBase) {
            try {
                // An item that is both a DistL and a DistributorBase shows the city and state
                // line, with the state and its comma hidden together when the state is empty.
                // Otherwise the item is read as a DistributorBase and the city-state line is
                // hidden.
                if (item instanceof DistributorBase && item instanceof DistL) {
                    DistL distributorList = (DistL) items.get(position);
                    holder.cityStateLayout.setVisibility(View.VISIBLE);
                    UtilityFunctions.setTextOrHide(holder.nameText, distributorList.getName());
                    UtilityFunctions.setTextOrHide(holder.codeText, distributorList.getCode());
                    UtilityFunctions.setTextOrHide(holder.cityText, distributorList.getCity());
                    if (TextUtils.isEmpty(distributorList.getState())) {
                        holder.stateText.setVisibility(View.GONE);
                        holder.commaText.setVisibility(View.GONE);
                    } else {
                        holder.stateText.setVisibility(View.VISIBLE);
                        holder.commaText.setVisibility(View.VISIBLE);
                        holder.stateText.setText(distributorList.getState());
                    }
                    check = distributorList.isSelected();
                } else {
                    DistributorBase dist = (DistributorBase) items.get(position);
                    holder.cityStateLayout.setVisibility(View.GONE);
                    UtilityFunctions.setTextOrHide(holder.nameText, dist.getName());
                    UtilityFunctions.setTextOrHide(holder.codeText, dist.getCode());
                    check = dist.isSelected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Dealer rows fill name, code, city and state through setTextOrHide and leave the
        // city-state container's visibility as it already was.
        if (item instanceof Dealer) {
            Dealer dealer = (Dealer) items.get(position);
            try {
                UtilityFunctions.setTextOrHide(holder.nameText, dealer.getName());
                UtilityFunctions.setTextOrHide(holder.codeText, dealer.getCode());
                UtilityFunctions.setTextOrHide(holder.cityText, dealer.getCity());
                UtilityFunctions.setTextOrHide(holder.stateText, dealer.getState());
                check = dealer.isSelected();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // check is used only when singleSelect is true. Otherwise the checkbox compares against
        // selectedPosition, so at most one row shows as checked.
        if (singleSelect) {
            holder.checkBox.setChecked(check);
        } else {
            if (selectedPosition == position) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        // The listener captures the bound position, so a tap acts on the position the row had when
        // it was last bound.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
            }

        });
    }

    /**
     * Records the tap position first, then updates the item flags and redraws every row; with an
     * empty list it only records the position and redraws.
     */
    private void selectItem(int position) {
        selectedPosition = position;
        if (items.size() > 0) {
            if (singleSelect) {
                int sele = 0;
                for (Object item : items) {
                    if (item instanceof DistributorBase && ((DistributorBase) item).isSelected()) {
                        sele++;
                    }
                }
                Object item = items.get(position);
                // With two or more distributors already selected, a tap can only deselect. A
                // selected distributor is cleared, and an unselected one shows the limit toast
                // instead; for example, with two chosen, tapping a third leaves both selected. A
                // Dealer tapped at this point is left unchanged and no redraw happens, because of
                // the early return.
                if (sele >= 2) {
                    if (item instanceof DistributorBase) {
                        DistributorBase itemDist = (DistributorBase) item;
                        if (itemDist.isSelected()) {
                            itemDist.setSelected(false);
                        } else {
                            UtilityFunctions.showShortThrottledToast(context,"Maximum two distributor can be selected");
                        }
                        notifyDataSetChanged();
                    }
                    return;
                } else {
                    // Below the limit, the tapped item's flag is flipped, whether it is a
                    // distributor or a dealer; items of any other type are left alone.
                    if (item instanceof DistributorBase) {
                        DistributorBase itemDist = (DistributorBase) item;
                        itemDist.setSelected(!itemDist.isSelected());
                    } else {
                        if (item instanceof Dealer) {
                            Dealer dealer = (Dealer) item;
                            dealer.setSelected(!dealer.isSelected());
                        }
                    }
                }
            } else {
                // Clears every distributor and dealer flag before setting the tapped one. When the
                // tapped item is one of these types, exactly one item ends up selected.
                for (Object item : items) {
                    if (item instanceof DistributorBase) {
                        ((DistributorBase) item).setSelected(false);
                    } else {
                        if (item instanceof Dealer) {
                            ((Dealer) item).setSelected(false);
                        }
                    }
                }
                if (items.get(selectedPosition) instanceof DistributorBase) {
                    ((DistributorBase) items.get(selectedPosition)).setSelected(true);
                } else {
                    if (items.get(selectedPosition) instanceof Dealer) {
                        ((Dealer) items.get(selectedPosition)).setSelected(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
    }


    @Override
    public DistributorViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_distributor, parent, false);
        return new DistributorViewHolder(itemView);

    }

    /**
     * Empties the current list object, which the caller may also hold, then keeps a fresh copy of
     * the dealers. It does not notify, so the caller must refresh.
     */
    public void setItems(ArrayList<Dealer> searchedDealerList) {
        items.clear();
        items = new ArrayList<>(searchedDealerList);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position 0 reports type 0 and every other position type 1; both types inflate the same row
     * layout in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        else
            return 1;
    }

    public class DistributorViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, codeText, cityText, stateText, commaText;
        CardView cardView;
        LinearLayout cityStateLayout;
        CheckBox checkBox;

        public DistributorViewHolder(View view) {
            super(view);

            try {
                nameText = view.findViewById(R.id.txt_bpname);
                cityStateLayout = view.findViewById(R.id.ll_city_state);
                codeText = view.findViewById(R.id.txt_bpcode);
                cityText = view.findViewById(R.id.txt_city);
                stateText = view.findViewById(R.id.txt_state);
                commaText = view.findViewById(R.id.txt_comma);
                checkBox = view.findViewById(R.id.img_check);
                cardView = view.findViewById(R.id.card_1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
