/*
 * Shows category rows, each with name and quantity text, a lock icon and a tappable lock area.
 * Items are a raw list supplied through setItems. Only ProductTotaltargetList entries are bound,
 * so a row of any other type keeps whatever the recycled holder showed before. Taps on any row's
 * lock area go to the single listener set with setListener. setItems replaces the list without
 * notifying RecyclerView of the change.
 */
package com.zaltenor.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.rise.R;
import com.zaltenor.model.ProductTotaltargetList;
import com.utils.AppUtils;

import java.util.ArrayList;

public class LockingCategoryRecyclerAdapter extends RecyclerView.Adapter<LockingCategoryRecyclerAdapter.MyViewHolder> {
    /**
     * The list is untyped, so entries are checked with instanceof when bound.
     */
    private ArrayList items ;
    OnLockClickListener listener;
    public LockingCategoryRecyclerAdapter(Activity activity) {
        // Starting empty makes getItemCount return 0 until setItems supplies data.
        items =new ArrayList();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_category_for_locking, parent, false));
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            if (items.get(position) instanceof ProductTotaltargetList) {
                ProductTotaltargetList productTotaltargetList = (ProductTotaltargetList) items.get(position);
                // The lock icon appears only when isEntered equals "1"; a blank value or any other
                // value hides it.
                if(AppUtils.isNotBlank(productTotaltargetList.getIsEntered())  && productTotaltargetList.getIsEntered().equals("1")){
                    holder.imgLock.setVisibility(View.VISIBLE);
                }else {
                    holder.imgLock.setVisibility(View.GONE);
                }
                // Only the product named "SCA" gets a formatted quantity, and only when the
                // quantity is all digits. For example, "1500" goes through formatAmount, while
                // "12.5" is shown as received.
                if (productTotaltargetList.getProductName().equals("SCA")){
                    if(AppUtils.isNotBlank(productTotaltargetList.getQuantity()) && TextUtils.isDigitsOnly(productTotaltargetList.getQuantity())){
                        holder.textView.setText(String.format("%s - %s",
                                productTotaltargetList.getProductName(),
                                AppUtils.formatAmount(productTotaltargetList.getQuantity())));
                    }else {
                        holder.textView.setText(String.format("%s - %s",
                                productTotaltargetList.getProductName(),
                                productTotaltargetList.getQuantity()));
                    }
                }else{
                    holder.textView.setText(String.format("%s - %s",
                            productTotaltargetList.getProductName(),
                            productTotaltargetList.getQuantity()));
                }

                // The listener is read at click time, so one set after binding still receives
                // taps. The callback is not told which row was tapped.
                holder.rl_lock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener !=null){
                            listener.onLockClick();
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The null check covers setItems(null), which is stored as given.
        return (items == null) ? 0 : items.size();
    }

    public void setItems(ArrayList items) {
        // The caller's list is kept by reference, so later changes to it show up on the next bind.
        this.items = items;
    }


    /**
     * The three fields are filled by ButterKnife in the constructor, through the generated
     * MyViewHolder_ViewBinding.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_data)
        TextView textView;
        @BindView(R.id.img_lock)
        ImageView imgLock;
        @BindView(R.id.rl_lock)
        RelativeLayout rl_lock;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnLockClickListener listener) {
        this.listener = listener;
    }

    public interface OnLockClickListener {
        /**
         * Takes no arguments; it only signals that some row's lock area was tapped.
         */
        void onLockClick();
    }
}
