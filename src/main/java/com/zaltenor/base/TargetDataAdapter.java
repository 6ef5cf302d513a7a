/*
 * Abstract RecyclerView adapter over a list of DealerBase rows. Each row is inflated from
 * item_add_primary_target and contains its own nested LockingCategoryRecyclerAdapter for the row's
 * product targets. BaseRecyclerAdapter calls createItemViewHolder and bindItemViewHolder, and the
 * latter forwards to the abstract bindViewHolder. Subclasses then call bindDealerBase, which sets
 * the card colour, the nested list, city and dealer id, and two click paths that both go through
 * onCardClicked to TargetClickListener. hasAddRow marks the last item as a placeholder:
 * addPlaceholder sets it, removeLastItem clears it, and getItemViewType reports that row as type
 * 1.
 */
package com.zaltenor.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.BaseRecyclerAdapter;
import com.solvelix.rise.R;
import com.zaltenor.addsecondarytarget.dealer.DealerBase;
import com.zaltenor.adapter.LockingCategoryRecyclerAdapter;
import com.utils.UtilityFunctions;

import java.util.ArrayList;

public abstract class TargetDataAdapter extends BaseRecyclerAdapter {

    /**
     * Holds the caller's list by reference, so changes the caller makes to that list show up here
     * only after a notify call.
     */
    protected ArrayList<DealerBase> items;
    protected TargetClickListener clickListener;
    protected Activity activity;
    /**
     * True while the last element is the placeholder added by addPlaceholder.
     */
    protected boolean hasAddRow;

    public TargetDataAdapter(Activity activity, ArrayList dealerBases, TargetClickListener clickListener) {
        super(activity);
        this.activity = activity;
        this.items = dealerBases;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.clickListener = clickListener;
        // Stable ids are declared, but getItemId returns the position, so a row's id changes
        // whenever rows before it are inserted or removed.
        setHasStableIds(true);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Rows are inflated with the parent's context and attached later by the RecyclerView, not
        // at inflate time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_primary_target, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    public void addItem(DealerBase dealerBase) {
        items.add(dealerBase);
        // The new element is always the last one, so its index is size minus one.
        notifyItemInserted(items.size() - 1);
    }

    public void addPlaceholder() {
        // The flag is set before the insert is notified, so getItemViewType already reports the
        // new last row as type 1.
        hasAddRow = true;
        addItem(new DealerBase());

    }

    /**
     * enteredCount is the number of entered targets. Example: 3 targets with one entered gives 1 <
     * 3, so the click still fires. 1 entered target gives 1 < 1, so no click. An empty list gives
     * 0 < 0, so no click. A null list throws inside the try, is logged, and no click fires.
     */
    protected void onCardClicked(MyViewHolder holder, DealerBase dealerBase, int position) {
        try {
            // number of product targets marked as entered
            int enteredCount = 0;
            if (dealerBase.getProductTargetList() != null) {
                for (int i = 0; i < dealerBase.getProductTargetList().size(); i++) {
                    // The isEmpty check runs first, so a null entered flag counts as not entered
                    // instead of throwing on equals.
                    if (!TextUtils.isEmpty(dealerBase.getProductTargetList().get(i).getIsEntered()) &&
                            dealerBase.getProductTargetList().get(i).getIsEntered().equals("1")) {
                        enteredCount++;
                    }
                }
            }

            if (enteredCount < dealerBase.getProductTargetList().size()) {
                clickListener.onTargetClicked(dealerBase, position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ArrayList getItems() {
        return items;
    }

    public DealerBase getItem(int position) {
        // Returns null for a null or empty list, or for a position at or past the end.
        if (items == null || items.size() == 0) {
            return null;
        }
        if (items.size() <= position) {
            return null;
        }
        return items.get(position);
    }


    public void removeLastItem() {
        hasAddRow = false;
        // Example with an empty list: position is -1, getItem returns null at the empty check, and
        // nothing is removed. hasAddRow is cleared even in that case.
        int position = items.size() - 1;
        if (getItem(position) != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }


    /**
     * Replaces the list without any notify call, so the caller must refresh the view.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }


    protected void bindDealerBase(DealerBase store, MyViewHolder holder, int position) {

        // An entered flag of "1" (any case) greys the card. Any other value, null or empty, leaves
        // it white.
        if (!TextUtils.isEmpty(store.getIsEntered())) {
            if (store.getIsEntered().equalsIgnoreCase("1")) {
                holder.top.setCardBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.light_grey_4, null));
            } else {
                holder.top.setCardBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
            }
        } else {
            holder.top.setCardBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
        }


        // The nested adapter is refilled on every bind because holders are recycled between
        // dealers.
        holder.categoryAdapter.setItems((ArrayList) store.getProductTargetList());
        holder.categoryAdapter.notifyDataSetChanged();
        // The listener is replaced on each bind so it refers to the dealer and position of the
        // current binding.
        holder.categoryAdapter.setListener(new LockingCategoryRecyclerAdapter.OnLockClickListener() {
            @Override
            public void onLockClick() {
                onCardClicked(holder, store, position);
            }
        });

        UtilityFunctions.setTextValue(holder.txt_city, store.getCity());
        UtilityFunctions.setTextValue(holder.txt_retailer_code, store.getDealerId());

        // Tapping the card and tapping a lock in the category list lead to the same onCardClicked
        // check.
        holder.top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardClicked(holder, store, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with five items and hasAddRow set, position 4 is type 1 and positions 0 to 3
        // are type 0.
        return position == items.size() - 1 && hasAddRow ? 1 : 0;
    }

    /**
     * Receives the dealer and position of a tapped card when onCardClicked finds at least one
     * product target still not entered.
     */
    public interface TargetClickListener {
        void onTargetClicked(DealerBase dealerBase, int position);
    }

    /**
     * Subclasses fill one row here and normally finish by calling bindDealerBase.
     */
    public abstract void bindViewHolder(MyViewHolder holder, int position);

    /**
     * An inner (non-static) class, so it can use the adapter's activity for its layout manager and
     * nested adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_category)
        public RecyclerView rvCategory;
        @BindView(R.id.txt_retailer_code)
        public TextView txt_retailer_code;
        @BindView(R.id.txt_store_name)
        public TextView txt_store_name;
        @BindView(R.id.txt_address_1)
        public TextView txt_address_1;
        @BindView(R.id.txt_address_2)
        public TextView txt_address_2;
        @BindView(R.id.txt_city)
        public TextView txt_city;
        @BindView(R.id.txt_state)
        public TextView txt_state;
        @BindView(R.id.txt_pincode)
        public TextView txt_pincode;
        @BindView(R.id.txt_distance)
        public TextView txt_distance;
        @BindView(R.id.txt_retail_plus_direct)
        public TextView txt_retail_plus_direct;
        @BindView(R.id.tv_color_strip)
        public TextView tv_color_strip;
        @BindView(R.id.ll_base)
        public LinearLayout ll_base;
        @BindView(R.id.ll_color_strip)
        public LinearLayout ll_color_strip;
        @BindView(com.razorpay.R.id.top)
        public CardView top;
        public LockingCategoryRecyclerAdapter categoryAdapter;


        public MyViewHolder(View view) {
            super(view);
            // Binding must come before rvCategory is used below, since the field is null until
            // then.
            ButterKnife.bind(this, view);
            // Each holder gets its own layout manager and category adapter, because a
            // LayoutManager can be attached to only one RecyclerView.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            categoryAdapter = new LockingCategoryRecyclerAdapter(activity);
            rvCategory.setLayoutManager(layoutManager);
            rvCategory.setAdapter(categoryAdapter);
        }

    }

}
