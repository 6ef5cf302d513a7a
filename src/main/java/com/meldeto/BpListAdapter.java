/*
 * Binds business-partner rows into a RecyclerView on top of TargetMenuAdapter, which supplies the
 * shared activity, the loading flag and the popup-menu and target-summary helpers used here. Each
 * bound row gets a RetailerMenuClickListener for card taps. That listener reads the mode field and
 * calls back into openViewActivity or openBpForm. Popup menu choices arrive through
 * inflatePopupMenu and onPopupMenuItem, which look the row up again by position. For paging,
 * addEmptyItem appends a blank placeholder row that getItemViewType reports as type 1, and
 * removeEmptyItem drops it again. The list, filter code and mode are set from outside, and none of
 * these setters refreshes the view.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.base.TargetMenuAdapter;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewBPActivity;
import com.model.response.BPList;
import com.model.response.UserType;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.UserPreference;

import java.util.ArrayList;

public class BpListAdapter extends TargetMenuAdapter {

    /**
     * Set by the caller through setMode and read by RetailerMenuClickListener on each card tap. 1
     * opens the partner read-only, 3 returns it as the activity result, and any other value checks
     * for missing fields first.
     */
    int mode = 1;
    ArrayList<BPList> list;
    /**
     * Compared case-insensitively in bindItemViewHolder; only the value LB0002 shows the row's
     * overflow menu button, so the empty default hides it.
     */
    String filterCode = "";
    /**
     * Read once at construction, so a user type saved later is not seen until the adapter is
     * rebuilt. Its service-corporate flag gates both the target summary and the add-target menu
     * entry.
     */
    UserType user;

    public BpListAdapter(Activity activity, ArrayList<BPList> list) {
        super(activity);
        this.list = list;
        LayoutInflater inflate = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.user = UserPreference.getInstance(activity).getUserType();
        // Item ids are the positions themselves (see getItemId), so an id belongs to whichever
        // partner currently sits at that position.
        setHasStableIds(true);

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.check_in_item, parent, false);
        return new BpListViewHolder(itemView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holderx, final int position) {
        final BPList item = list.get(position);
        try {
            final BpListViewHolder holder = ((BpListViewHolder) holderx);
            // The tap and menu listeners are bound first, so a field that throws below cannot leave
            // the previous row's listeners on a recycled holder.
            holder.cardLayout.setOnClickListener(new RetailerMenuClickListener(this, item, position));
            // The menu button's listener is replaced on every bind with one that captures this
            // row's position and item, so a recycled holder opens the menu for the row it now
            // shows.
            if (filterCode.equalsIgnoreCase("LB0002")) {
                //Retailer
                holder.menuButton.setVisibility(View.VISIBLE);
                holder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPopupMenu(view, activity, position, item);
                    }
                });

            } else {
                holder.menuButton.setVisibility(View.GONE);
            }

            holder.codeText.setText(item.getBpCode());
            holder.storeNameText.setText(item.getBpName());
            holder.address1Text.setText(item.getAddress1());

            // The second address line is hidden when it is blank after trimming, so a value made
            // only of spaces also hides it.
            if (TextUtils.isEmpty(item.getAddress2().toString().trim())) {
                holder.address2Text.setVisibility(View.GONE);
            } else {
                holder.address2Text.setVisibility(View.VISIBLE);
                holder.address2Text.setText(item.getAddress2());
            }

            holder.address2Text.setText(item.getAddress2());
            holder.stateText.setText(item.getState());
            holder.cityText.setText(item.getCity());
            holder.pincodeText.setText(item.getPincode());

            // Distance is shown only when present, and AppUtils turns it into kilometre text;
            // otherwise the view is hidden so a recycled row drops the old value.
            if (TextUtils.isEmpty(item.getDistance())) {
                holder.distanceText.setVisibility(View.GONE);
            } else {
                holder.distanceText.setVisibility(View.VISIBLE);
                holder.distanceText.setText(AppUtils.formatDistanceKm(item.getDistance()));
            }

            // Each known type code writes its own label into the focused area. Any other code
            // hides the whole area instead of leaving a label from a recycled row visible.
            if (item.getBpTypeCode().equalsIgnoreCase("LB0001")) {
                holder.myDealerText.setText(activity.getString(R.string.dsd));
                holder.focusedLayout.setVisibility(View.VISIBLE);

            } else if (item.getBpTypeCode().equalsIgnoreCase("LB0003")) {
                holder.myDealerText.setText(activity.getString(R.string.direct_n_retail));
                holder.focusedLayout.setVisibility(View.VISIBLE);
            } else if (item.getBpTypeCode().equalsIgnoreCase("LB0002")) {
                holder.myDealerText.setText(activity.getString(R.string.retail_));
                holder.focusedLayout.setVisibility(View.VISIBLE);
            } else if (item.getBpTypeCode().equalsIgnoreCase("LB0004")) {
                holder.myDealerText.setText("SF");
                holder.focusedLayout.setVisibility(View.VISIBLE);
            } else {
                holder.focusedLayout.setVisibility(View.GONE);
            }

            ArrayList<BPList.BpSaleList> saleList = item.getSaleList();
            String salePerson = "";
            for (BPList.BpSaleList sale : saleList) {
                salePerson += sale.getName() + ", ";
            }
            // The loop adds a comma and space after each name. For names A and B it builds "A, B,
            // "; trim drops the final space and the substring drops the final comma, giving "A,
            // B". An empty sale list leaves the string empty and hides the view.
            if (!TextUtils.isEmpty(salePerson)) {
                salePerson = salePerson.trim();
                salePerson = salePerson.substring(0, salePerson.length() - 1);
                holder.codeText1.setText(salePerson);
                holder.codeText1.setVisibility(View.VISIBLE);
            } else {
                holder.codeText1.setVisibility(View.GONE);
            }

            // Only a flag value of exactly 1 draws the target summary with the Primary Target
            // label; with any other value the achievement and target views are not touched here.
            if (user.getIsServiceCorporate().intValue() == 1) {
                showTargetSummary(item, holder.achievementText, holder.targetText, "Primary Target");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adjusts the shared popup menu for the row at position. The focused and update-sale entries
     * are always hidden. The add-target entry is hidden when the flag is 0 and otherwise retitled
     * for primary targets. Edit is hidden when the partner's edit lock is the string 1.
     */
    @Override
    protected void inflatePopupMenu(androidx.appcompat.widget.PopupMenu popupMenu, int position) {
        final BPList item = list.get(position);
        popupMenu.getMenu().findItem(R.id.focused).setVisible(false);
        popupMenu.getMenu().findItem(R.id._updatesale).setVisible(false);
        MenuItem targetMenu = popupMenu.getMenu().findItem(R.id._addtarget);
        if (user.getIsServiceCorporate().intValue() == 0) {
            targetMenu.setVisible(false);
        } else {
            targetMenu.setTitle(activity.getString(R.string.add_primary_targert));
        }

        if (item.getEditLocked().equalsIgnoreCase("1")) {
            popupMenu.getMenu().findItem(R.id.edit).setVisible(false);
        }
    }

    /**
     * Maps the two handled menu ids to the detail screen, read-only for view and editable for
     * edit; any other id falls through and does nothing.
     */
    @Override
    protected void onPopupMenuItem(int menuId, int position) {
        final BPList item = list.get(position);
        switch (menuId) {
            case R.id.view:
                openViewActivity(item, position, false);
                break;
            case R.id.edit:
                openViewActivity(item, position, true);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Only the last row reports type 1, and only while loading is set, which addEmptyItem does
     * just before it appends the placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == list.size() - 1 && loading) ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Appends to the same list object the caller passed in and announces only that one insertion
     * at the new last index.
     */
    public void addItem(BPList dist) {
        list.add(dist);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Raises the loading flag before adding, so the placeholder is already bound as view type 1 on
     * its first layout.
     */
    public void addEmptyItem() {
        loading = true;
        addItem(new BPList());
    }

    /**
     * Returns null instead of throwing for a null or empty list, or for an index at or past the
     * end.
     */
    public BPList getItem(int index) {
        if (list == null || list.size() == 0 || list.size() <= index)
            return null;

        BPList dist = list.get(index);
        return dist;
    }

    /**
     * Removes the current last item, which is the placeholder when addEmptyItem made the latest
     * addition. On an empty list getItem returns null, so nothing is removed, but the loading flag
     * is still cleared.
     */
    public void removeEmptyItem() {
        loading = false;
        int itemCount = list.size() - 1;
        if (getItem(itemCount) != null) {
            list.remove(itemCount);
            notifyItemRemoved(itemCount);
        }
    }

    /**
     * Swaps the backing list without notifying, so the caller must refresh the adapter itself.
     */
    public void setList(ArrayList<BPList> list) {
        this.list = list;
    }

    public void setFilterCode(String filterCode) {
        this.filterCode = filterCode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Looks up every view once. The views hidden here are never shown again by bindItemViewHolder,
     * so they stay hidden across recycling.
     */
    public class BpListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cardLayout, focusedLayout, layout1;
        public TextView codeText, storeNameText, storeDashText,
                storeLocationText, address1Text, address2Text,
                categoryText, cityText, stateText, pincodeText,
                distanceText, ispText, createdOnText, myDealerText, codeText1,
                achievementText, targetText;
        RelativeLayout menuButton;

        public BpListViewHolder(View view) {
            super(view);

            cardLayout = view.findViewById(R.id.ll_retailer_card);
            codeText = view.findViewById(R.id.txt_retailer_code);
            storeNameText = view.findViewById(R.id.txt_store_name);
            storeDashText = view.findViewById(R.id.txt_store_dash);
            storeLocationText = view.findViewById(R.id.txt_store_location);
            address1Text = view.findViewById(R.id.txt_address_1);
            address2Text = view.findViewById(R.id.txt_address_2);
            categoryText = view.findViewById(R.id.txt_category);
            cityText = view.findViewById(R.id.txt_city);
            stateText = view.findViewById(R.id.txt_state);
            pincodeText = view.findViewById(R.id.txt_pincode);
            distanceText = view.findViewById(R.id.txt_distance);
            ispText = view.findViewById(R.id.tv_isp);
            ispText.setVisibility(View.GONE);
            createdOnText = view.findViewById(R.id.txt_created_on);
            myDealerText = view.findViewById(R.id.txt_my_dealer);
            focusedLayout = view.findViewById(R.id.ll_focused);
            menuButton = view.findViewById(R.id.ic_menu);
            codeText1 = view.findViewById(R.id.txt_retailer_code_1);
            layout1 = view.findViewById(R.id.lay1);
            storeLocationText.setVisibility(View.GONE);
            storeDashText.setVisibility(View.GONE);
            createdOnText.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            categoryText.setVisibility(View.GONE);

            achievementText = view.findViewById(R.id.txt_acheivement);
            targetText = view.findViewById(R.id.txt_target);

        }
    }

    /**
     * Starts the detail screen for a result with request code EDIT_CODE_FOR_EXTRA, passing the
     * partner, the edit flag and the row position as extras.
     */
    void openViewActivity(BPList item, int position, boolean editMode) {
        Intent intent = new Intent(activity, ViewBPActivity.class);
        intent.putExtra(Constant.EXTRA_DATA, item);
        intent.putExtra("edit_mode", editMode);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, Constant.EDIT_CODE_FOR_EXTRA);
    }


    /**
     * Chooses the form action by type code: an empty code or LB0004 opens the SF form, and any
     * other code opens the BP form. The check-in extra is the string 0, and the user id is read
     * from stored preferences at call time.
     */
    void openBpForm(BPList item, boolean isReadModel) {
        Intent intent = new Intent(activity, FragmentBaseActivity.class);

        if (TextUtils.isEmpty(item.getBpTypeCode())) {
            intent.setAction(FragmentBaseActivity.ACTION_SF_FORM);
        } else if (item.getBpTypeCode().equalsIgnoreCase("LB0004")) {
            intent.setAction(FragmentBaseActivity.ACTION_SF_FORM);
        } else {
            intent.setAction(FragmentBaseActivity.ACTION_BP_FORM);
        }

        intent.putExtra(Constant.EXTRA_DATA, item);
        intent.putExtra("isReadMode", isReadModel);
        intent.putExtra("IS_CHECKIN", "0");
        intent.putExtra("userID", UserPreference.getInstance(activity)
                .getUserData().getUserId());
        activity.startActivityForResult(intent, Constant.IntentConstant);

    }
}
