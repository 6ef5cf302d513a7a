/*
 * Shows a list of Dealer records as check-in cards in a RecyclerView and turns taps into
 * navigation: a row tap or a popup-menu choice opens the retailer editor, opens a product list,
 * toggles the dealer's focus flag, returns the chosen dealer to the calling screen, or hands it to
 * a RetailerActionListener. The adapter keeps the caller's dealer list by reference. Row and
 * menu-icon taps find their dealer through the position that binding stores as the menu icon's
 * tag, so a row must be bound before it can be clicked. What a row tap does depends on the mode
 * set with setMode and on whether the hosting activity was started with the UPDATE_RETAILER
 * action. A trailing empty Dealer can be appended and removed together with the loading flag, and
 * applySecondarySales folds entered sales quantities into a dealer's product target achievements.
 */
package com.meldeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.checkin.CheckinFlow;
import com.base.FragmentBaseActivity;
import com.base.TargetMenuAdapter;
import com.solvelix.rise.Edit1RetailerActivity;
import com.solvelix.rise.R;
import com.model.Dealer;
import com.model.ProductL;
import com.model.ProductsDealingIn;
import com.model.response.UserType;
import com.zaltenor.model.ProductTotaltargetList;
import com.velvilin.entersecondary.model.SecondarySalesProducts;
import com.utils.AppUtils;
import com.utils.Constant;
import com.utils.HorizontalTwoButtonDialog;
import com.utils.UserPreference;
import com.utils.UtilityFunctions;

import java.util.ArrayList;
import java.util.List;

public class RetailerListAdapter extends TargetMenuAdapter {
    /**
     * Backing list, shared with whoever passed it in or called setDealers; additions and removals
     * here change that same list object.
     */
    ArrayList<Dealer> dealers;
    /**
     * Stays null until setListener is called and is only consulted by the default-mode row tap;
     * with no listener, that tap does nothing.
     */
    RetailerActionListener listener;
    /**
     * Row-tap behaviour selector: 3 opens the product list, 2 returns the dealer as an activity
     * result, 1 opens the retailer read-only, and -1 or any other value runs the missing-info
     * check before notifying the listener.
     */
    int mode = -1;
    /**
     * Read once at construction, so a user type changed later is not seen by this adapter; it
     * decides whether target summaries and the target/sale menu items are shown.
     */
    UserType userType;

    public RetailerListAdapter(Activity activity, ArrayList<Dealer> dealerList) {
        super(activity);
        dealers = dealerList;
        userType = UserPreference.getInstance(activity).getUserType();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Combined with getItemId returning the position, a row's id is simply its slot index.
        setHasStableIds(true);
    }

    /**
     * Toggles the focus flag for the dealer at the given position and swaps the returned dealer into the
     * same slot. The index is captured before the async callback, so if the list changes in the
     * meantime the wrong slot gets overwritten.
     */
    private void refreshDealer(final int position) {
        final Dealer dealer = dealers.get(position);
        CheckinFlow.toggleFocus(activity, dealer, new CheckinFlow.FocusListener() {
            @Override
            public void onFocusUpdated(Dealer dealer) {
                dealers.set(position, dealer);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Launches the retailer editor for one dealer; editMode false gives the read-only view used by
     * the View menu item and mode 1 taps.
     */
    private void startRetailerEdit(boolean editMode, Dealer dealer, int position) {
        Intent intent = new Intent(activity, Edit1RetailerActivity.class);
        intent.putExtra("extra_retailer", dealer);
        intent.putExtra("edit_mode", editMode);
        intent.putExtra("position", position);
        // When the host screen itself was started for UPDATE_RETAILER, the action is passed on and
        // the result comes back under UPDATE_DLR; otherwise it comes back under
        // EDIT_CODE_FOR_EXTRA, so the host's onActivityResult must handle whichever code matches
        // its flow.
        if (AppUtils.isNotEmpty(activity.getIntent().getAction()) && activity.getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
            intent.setAction(Constant.UPDATE_RETAILER);
            activity.startActivityForResult(intent, Constant.UPDATE_DLR);
        } else {
            activity.startActivityForResult(intent, Constant.EDIT_CODE_FOR_EXTRA);
        }
    }

    /**
     * Used by the Update Sale menu item; unlike the mode 3 row tap, it checks productTargets
     * rather than productsDealingIn and waits for a result under request code 1212.
     */
    private void openProductCategories(Dealer dealer, int position) {
        boolean hasTargets = false;
        // A null or empty target list both lead to the category_not_found message instead of
        // navigation.
        if (!(dealer.getProductTargets() == null || dealer.getProductTargets().size() == 0)) {
            hasTargets = true;
        }
        if (hasTargets) {
            Intent intent = new Intent(this.activity, FragmentBaseActivity.class);
            intent.setAction(FragmentBaseActivity.ACTION_PRODUCT_LIST);
            intent.putExtra(Constant.EXTRA_DATA, dealer);
            intent.putExtra("position", position);
            this.activity.startActivityForResult(intent, 1212);
            return;
        }
        UtilityFunctions.showMessage(this.activity, this.activity.getString(R.string.category_not_found));
    }

    /**
     * All rows use the check_in_item layout; the inflater argument is ignored and a new one is
     * taken from the parent's context.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.check_in_item, viewGroup, false);
        return new RetailerViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Read outside the try, so a position past the end of the list throws out of this method
        // instead of being caught below.
        Dealer dealer = dealers.get(position);
        // Any exception in the body is only printed, leaving the recycled row with whatever was
        // set up to that point.
        try {
            RetailerViewHolder retailerViewHolder = (RetailerViewHolder) viewHolder;
            retailerViewHolder.retailerCodeText.setText(dealer.getDealerCode());
            retailerViewHolder.storeNameText.setText(dealer.getDealerName());
            String category = dealer.getCategory().trim();
            // Mode 2 and an empty status set no palette below, so a recycled row first goes back to
            // the layout's plain one: no strip color, and the text color the category line keeps.
            retailerViewHolder.cardLayout.setBackground(null);
            for (TextView text : new TextView[]{retailerViewHolder.statusText, retailerViewHolder.retailerCodeText, retailerViewHolder.retailerCode1Text,
                    retailerViewHolder.storeNameText, retailerViewHolder.storeDashText, retailerViewHolder.storeLocationText, retailerViewHolder.address1Text,
                    retailerViewHolder.address2Text, retailerViewHolder.cityText, retailerViewHolder.commaText, retailerViewHolder.stateText,
                    retailerViewHolder.pincodeText, retailerViewHolder.distanceText, retailerViewHolder.createdOnText}) {
                text.setTextColor(retailerViewHolder.categoryText.getTextColors());
            }
            if (this.mode == 2) {
                retailerViewHolder.menuIcon.setVisibility(View.GONE);
                retailerViewHolder.statusText.setVisibility(View.GONE);
            } else {
                if (!AppUtils.isNotEmpty(dealer.getStatus())) {
                    retailerViewHolder.statusText.setVisibility(View.GONE);
                } else {
                    retailerViewHolder.statusText.setText(dealer.getStatus());
                    retailerViewHolder.statusText.setVisibility(View.VISIBLE);
                    // Status comparison ignores case: "Verified" or "VERIFIED" get the green strip
                    // with header-coloured text, and every other non-empty status gets a red strip
                    // with red text.
                    if (dealer.getStatus().equalsIgnoreCase("verified")) {
                        // The colour resource is read as its string form and parsed, so it has to
                        // be defined as a hex colour string that Color.parseColor accepts.
                        String greenColor = activity.getResources().getString(R.color.green_color);
                        retailerViewHolder.cardLayout.setBackgroundColor(Color.parseColor(greenColor));
                        int headerColor = Color.parseColor(activity.getResources().getString(R.color.text_header));
                        retailerViewHolder.statusText.setTextColor(headerColor);
                        retailerViewHolder.retailerCodeText.setTextColor(headerColor);
                        retailerViewHolder.retailerCode1Text.setTextColor(headerColor);
                        retailerViewHolder.storeNameText.setTextColor(headerColor);
                        retailerViewHolder.storeDashText.setTextColor(headerColor);
                        retailerViewHolder.storeLocationText.setTextColor(headerColor);
                        retailerViewHolder.address1Text.setTextColor(headerColor);
                        retailerViewHolder.address2Text.setTextColor(headerColor);
                        retailerViewHolder.cityText.setTextColor(headerColor);
                        retailerViewHolder.commaText.setTextColor(headerColor);
                        retailerViewHolder.stateText.setTextColor(headerColor);
                        retailerViewHolder.pincodeText.setTextColor(headerColor);
                        retailerViewHolder.distanceText.setTextColor(headerColor);
                        retailerViewHolder.createdOnText.setTextColor(headerColor);
                    } else {
                        retailerViewHolder.cardLayout.setBackgroundColor(Color.RED);
                        retailerViewHolder.statusText.setTextColor(Color.RED);
                        retailerViewHolder.retailerCodeText.setTextColor(Color.RED);
                        retailerViewHolder.retailerCode1Text.setTextColor(Color.RED);
                        retailerViewHolder.storeNameText.setTextColor(Color.RED);
                        retailerViewHolder.storeDashText.setTextColor(Color.RED);
                        retailerViewHolder.storeLocationText.setTextColor(Color.RED);
                        retailerViewHolder.address1Text.setTextColor(Color.RED);
                        retailerViewHolder.address2Text.setTextColor(Color.RED);
                        retailerViewHolder.cityText.setTextColor(Color.RED);
                        retailerViewHolder.commaText.setTextColor(Color.RED);
                        retailerViewHolder.stateText.setTextColor(Color.RED);
                        retailerViewHolder.pincodeText.setTextColor(Color.RED);
                        retailerViewHolder.distanceText.setTextColor(Color.RED);
                        retailerViewHolder.createdOnText.setTextColor(Color.RED);
                    }
                }
            }
            // Both click listeners in RetailerViewHolder read this tag back to find the dealer, so
            // it must be refreshed on every bind for recycled rows to point at the right dealer.
            retailerViewHolder.menuIcon.setTag(Integer.valueOf(position));
            retailerViewHolder.categoryText.setText(category);
            // This runs after the mode check above, so it decides the final visibility of the menu
            // icon: hidden only when the host activity's action is UPDATE_RETAILER.
            if (!AppUtils.isNotEmpty(activity.getIntent().getAction()) || !activity.getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
                retailerViewHolder.menuIcon.setVisibility(View.VISIBLE);
            } else {
                retailerViewHolder.menuIcon.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(dealer.getLocation())) {
                retailerViewHolder.storeLocationText.setVisibility(View.GONE);
                retailerViewHolder.storeDashText.setVisibility(View.GONE);
            } else {
                retailerViewHolder.storeDashText.setVisibility(View.GONE);
                retailerViewHolder.storeLocationText.setVisibility(View.VISIBLE);
                retailerViewHolder.storeLocationText.setText(dealer.getLocation());
            }
            // Only a focused value equal to "Yes" (any case) shows the focus badge; null and every
            // other value hide it.
            if (dealer.getFocused() == null) {
                retailerViewHolder.focusedLayout.setVisibility(View.GONE);
            } else if ("Yes".equalsIgnoreCase(dealer.getFocused())) {
                retailerViewHolder.focusedLayout.setVisibility(View.VISIBLE);
            } else {
                retailerViewHolder.focusedLayout.setVisibility(View.GONE);
            }
            // An empty ISP value or "0" hides the ISP label; any other value shows it.
            if (!TextUtils.isEmpty(dealer.getIsp())) {
                if (dealer.getIsp().equalsIgnoreCase("0")) {
                    retailerViewHolder.ispText.setVisibility(View.GONE);
                } else {
                    retailerViewHolder.ispText.setVisibility(View.VISIBLE);
                }
            } else {
                retailerViewHolder.ispText.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(dealer.getCreatedOn())) {
                retailerViewHolder.createdOnText.setVisibility(View.GONE);
            } else {
                retailerViewHolder.createdOnText.setVisibility(View.VISIBLE);
                retailerViewHolder.createdOnText.setText("Created On- " + dealer.getCreatedOn().trim());
            }
            retailerViewHolder.address1Text.setText(dealer.getAddress1());
            String address2 = dealer.getAddress2();
            // Null and empty second address lines are both hidden; only non-empty text is shown.
            if (address2 == null) {
                retailerViewHolder.address2Text.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(address2)) {
                retailerViewHolder.address2Text.setVisibility(View.GONE);
            } else {
                retailerViewHolder.address2Text.setVisibility(View.VISIBLE);
                retailerViewHolder.address2Text.setText(address2);
            }
            retailerViewHolder.stateText.setText(dealer.getState());
            retailerViewHolder.cityText.setText(dealer.getCity());
            if (TextUtils.isEmpty(dealer.getPincode())) {
                retailerViewHolder.pincodeText.setVisibility(View.GONE);
            } else {
                retailerViewHolder.pincodeText.setVisibility(View.VISIBLE);
                retailerViewHolder.pincodeText.setText(dealer.getPincode());
            }
            if (TextUtils.isEmpty(dealer.getDistance())) {
                retailerViewHolder.distanceText.setVisibility(View.GONE);
            } else {
                retailerViewHolder.distanceText.setText(AppUtils.formatDistance(dealer.getDistance()));
                retailerViewHolder.distanceText.setVisibility(View.VISIBLE);
            }
            // Each product id the dealer deals in is matched case-insensitively against the
            // product catalogue stored in UserPreference, and every match appends "Name, ". An id
            // with no catalogue entry adds nothing, and an id listed twice adds its name twice.
            ArrayList<ProductsDealingIn> productsDealingInList = (ArrayList) dealer.getProductsDealingIn();
            String products = "";
            for (ProductsDealingIn productsDealingIn : productsDealingInList) {
                for (ProductL productL : UserPreference.getInstance(activity).getDropDownServiceData().getProducts()) {
                    if (productsDealingIn.getProductId().equalsIgnoreCase(productL.getProductId())) {
                        products = products + productL.getProductName() + ", ";
                    }
                }
            }
            // Example: matches "Cement" and "Steel" build "Cement, Steel, ", trim gives "Cement,
            // Steel,", and dropping the last character shows "Cement, Steel". With no matches the
            // line is hidden.
            if (!TextUtils.isEmpty(products)) {
                String trimmed = products.trim();
                retailerViewHolder.retailerCode1Text.setText(trimmed.substring(0, trimmed.length() - 1));
                retailerViewHolder.retailerCode1Text.setVisibility(View.VISIBLE);
            } else {
                retailerViewHolder.retailerCode1Text.setVisibility(View.GONE);
            }
            // Only corporate service users see the achievement and target figures; other users'
            // rows skip the call entirely.
            if (userType.getIsServiceCorporate().intValue() == 1) {
                showTargetSummary(dealer, retailerViewHolder.achievementText, retailerViewHolder.targetText, "Secondary Target");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Corporate service users keep every item in the menu. For other users the add-target and
     * update-sale items are hidden. In both cases the focus item's visibility and title come from
     * updateFocusItem.
     */
    @Override
    protected void inflatePopupMenu(PopupMenu popupMenu, int position) {
        Dealer dealer = dealers.get(position);
        MenuItem focusItem = popupMenu.getMenu().findItem(R.id.focused);
        if (userType.getIsServiceCorporate().intValue() == 1) {
            updateFocusItem(focusItem, dealer);
            return;
        }
        MenuItem addTargetItem = popupMenu.getMenu().findItem(R.id._addtarget);
        MenuItem updateSaleItem = popupMenu.getMenu().findItem(R.id._updatesale);
        addTargetItem.setVisible(false);
        updateSaleItem.setVisible(false);
        updateFocusItem(focusItem, dealer);
    }

    /**
     * Routes a popup choice for the dealer at the given position: update sale opens product
     * categories, edit opens the editor in edit mode, focused toggles focus, and view opens it
     * read-only. Add-target and any other id fall through with no action here.
     */
    @Override
    protected void onPopupMenuItem(int itemId, int position) {
        Dealer dealer = dealers.get(position);
        if (itemId != R.id._addtarget) {
            if (itemId != R.id._updatesale) {
                if (itemId != R.id.edit) {
                    if (itemId != R.id.focused) {
                        if (itemId == R.id.view) {
                            startRetailerEdit(false, dealer, position);
                        }
                    } else {
                        refreshDealer(position);
                    }
                } else {
                    startRetailerEdit(true, dealer, position);
                }
            } else {
                openProductCategories(dealer, position);
            }
        }
    }

    /**
     * The dealer is appended at the end and the new last position is passed to notifyItemInserted.
     */
    public void addDealer(Dealer dealer) {
        dealers.add(dealer);
        notifyItemInserted(dealers.size() - 1);
    }

    /**
     * The loading flag is set before the add, so when the insertion is announced getItemViewType
     * already reports the new empty last row as type 1.
     */
    public void addNewDealer() {
        this.loading = true;
        addDealer(new Dealer());
    }

    public ArrayList<Dealer> getDealers() {
        return this.dealers;
    }

    /**
     * Returns null for a null or empty list and for a position at or past the end; a negative
     * position is not checked and goes straight to ArrayList.get.
     */
    public Dealer getDealer(int position) {
        ArrayList<Dealer> list = this.dealers;
        if (list == null || list.size() == 0) {
            return null;
        }
        if (this.dealers.size() <= position) {
            return null;
        }
        return this.dealers.get(position);
    }

    /**
     * Hides the focus item when AppUtils reports focus as disabled; otherwise the title offers
     * removal for a dealer focused as "Yes" (any case) and addition for anything else, including
     * null.
     */
    void updateFocusItem(MenuItem menuItem, Dealer dealer) {
        if (AppUtils.isFocusDisabled(this.activity)) {
            menuItem.setVisible(false);
            return;
        }
        menuItem.setVisible(true);
        if ("Yes".equalsIgnoreCase(dealer.getFocused())) {
            menuItem.setTitle(this.activity.getString(R.string.remove_focus));
        } else {
            menuItem.setTitle(this.activity.getString(R.string.add_focus));
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<Dealer> list = this.dealers;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void onPositionChanged(int position) {
    }

    /**
     * Clears loading and removes whatever is last. Example: with 5 dealers, index 4 is removed and
     * notifyItemRemoved(4) is sent; with an empty list the index is -1, getDealer returns null,
     * and nothing is removed.
     */
    public void removeNewDealer() {
        this.loading = false;
        int size = this.dealers.size() - 1;
        if (getDealer(size) != null) {
            this.dealers.remove(size);
            notifyItemRemoved(size);
        }
    }

    /**
     * Returns 1 only for the last position while loading is true; every other row, and the last
     * row once loading is cleared, is type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position != this.dealers.size() - 1 || !this.loading) {
            return 0;
        }
        return 1;
    }

    /**
     * Only swaps the reference; no notify call is made, so the caller has to refresh the
     * RecyclerView afterwards.
     */
    public void setDealers(ArrayList<Dealer> dealerList) {
        this.dealers = dealerList;
    }

    public void setListener(RetailerActionListener retailerActionListener) {
        this.listener = retailerActionListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Adds the quantities in salesList to each product target of the dealer at position, matching
     * product codes while ignoring case. Example: stored achievement "5" with matching sales of
     * "3" and "2" gives 10, saved as "10". A total of 0 leaves the stored achievement unchanged,
     * and an achievement or quantity that is not an integer makes Integer.parseInt throw.
     */
    public void applySecondarySales(ArrayList<SecondarySalesProducts> salesList, int position) {
        List<ProductTotaltargetList> targets = this.dealers.get(position).getProductTargets();
        for (ProductTotaltargetList productTotaltargetList : targets) {
            int total = 0;
            String productCode = productTotaltargetList.getProductCode();
            if (!TextUtils.isEmpty(productTotaltargetList.getAchievement())) {
                total = Integer.parseInt(productTotaltargetList.getAchievement());
            }
            for (SecondarySalesProducts sales : salesList) {
                if (productCode.equalsIgnoreCase(sales.getProductCode())) {
                    total += Integer.parseInt(sales.getQuantity());
                }
            }
            if (total > 0) {
                productTotaltargetList.setAchievement("" + total);
            }
        }
        // The targets list is the same object that was just changed in place; setting it again
        // stores it back on the dealer.
        this.dealers.get(position).setProductTargets(targets);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of one check_in_item card. It also installs the menu-icon and whole-row
     * click handlers once per holder, and these handlers always act on the dealer named by the
     * current position tag.
     */
    public class RetailerViewHolder extends RecyclerView.ViewHolder {
        android.view.View menuIcon;
        public TextView cityText;
        LinearLayout cardLayout;
        public TextView categoryText;
        public TextView commaText;
        public TextView distanceText;
        public TextView retailerCodeText;
        public TextView storeNameText;
        public TextView statusText;
        public TextView storeLocationText;
        public TextView address1Text;
        public TextView address2Text;
        TextView createdOnText;
        public TextView pincodeText;
        public TextView retailerCode1Text;
        public TextView ispText;
        public TextView stateText;
        public TextView storeDashText;
        TextView achievementText;
        TextView targetText;
        LinearLayout focusedLayout;

        public RetailerViewHolder(View view) {
            super(view);
            try {
                this.menuIcon = view.findViewById(R.id.ic_menu);
                // Lookups are wrapped in a try, so a failure leaves the remaining fields null and
                // the listener setup below then works with whatever was found.
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_retailer_card);
                this.cardLayout = (LinearLayout) view.findViewById(R.id.lay1);
                this.categoryText = (TextView) view.findViewById(R.id.txt_category);
                this.distanceText = (TextView) view.findViewById(R.id.txt_distance);
                this.retailerCodeText = (TextView) view.findViewById(R.id.txt_retailer_code);
                this.storeNameText = (TextView) view.findViewById(R.id.txt_store_name);
                this.statusText = (TextView) view.findViewById(R.id.tv_dealer_status);
                this.storeDashText = (TextView) view.findViewById(R.id.txt_store_dash);
                this.storeLocationText = (TextView) view.findViewById(R.id.txt_store_location);
                this.achievementText = (TextView) view.findViewById(R.id.txt_acheivement);
                this.targetText = (TextView) view.findViewById(R.id.txt_target);
                this.address1Text = (TextView) view.findViewById(R.id.txt_address_1);
                this.address2Text = (TextView) view.findViewById(R.id.txt_address_2);
                this.createdOnText = (TextView) view.findViewById(R.id.txt_created_on);
                this.cityText = (TextView) view.findViewById(R.id.txt_city);
                this.commaText = (TextView) view.findViewById(R.id.txt_comma);
                this.stateText = (TextView) view.findViewById(R.id.txt_state);
                this.pincodeText = (TextView) view.findViewById(R.id.txt_pincode);
                this.retailerCode1Text = (TextView) view.findViewById(R.id.txt_retailer_code_1);
                this.ispText = (TextView) view.findViewById(R.id.tv_isp);
                this.focusedLayout = (LinearLayout) view.findViewById(R.id.ll_focused);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.menuIcon.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // AppUtils.canShowMenu can block the popup entirely; when it allows it, the
                    // dealer and position go to the base class's showPopupMenu, which later calls
                    // inflatePopupMenu and onPopupMenuItem with the same position.
                    if (!AppUtils.canShowMenu(RetailerListAdapter.this.activity)) {
                        return;
                    }
                    int position = ((Integer) view.getTag()).intValue();
                    RetailerListAdapter.this.showPopupMenu(view, RetailerListAdapter.this.activity, position, RetailerListAdapter.this.dealers.get(position));
                }
            });
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // The row's own tag is not used; the position comes from the menu icon's tag
                    // set in bindItemViewHolder.
                    int position = ((Integer) view.findViewById(R.id.ic_menu).getTag()).intValue();
                    boolean hasAction = AppUtils.isNotEmpty(RetailerListAdapter.this.activity.getIntent().getAction());
                    boolean hasProducts = true;
                    // A host started with UPDATE_RETAILER skips all modes and opens the editor in
                    // edit mode.
                    if (!hasAction || !RetailerListAdapter.this.activity.getIntent().getAction().equals(Constant.UPDATE_RETAILER)) {
                        // mode 3 opens product categories, 2 returns the selection, 1 opens the retailer read-only
                        int mode = RetailerListAdapter.this.mode;
                        // Checks productsDealingIn, not productTargets, and starts the product
                        // list without waiting for a result.
                        if (mode == 3) {
                            Dealer dealer = RetailerListAdapter.this.dealers.get(position);
                            RetailerListAdapter.this.activity.getString(R.string.products_dealing_in);
                            if (dealer.getProductsDealingIn() == null || dealer.getProductsDealingIn().size() == 0) {
                                hasProducts = false;
                            }
                            if (hasProducts) {
                                Intent intent = new Intent(RetailerListAdapter.this.activity, FragmentBaseActivity.class);
                                intent.setAction(FragmentBaseActivity.ACTION_PRODUCT_LIST);
                                intent.putExtra(Constant.EXTRA_DATA, dealer);
                                RetailerListAdapter.this.activity.startActivity(intent);
                                return;
                            }
                            UtilityFunctions.showMessage(RetailerListAdapter.this.activity, "Product category not available for this dealer");
                        } else if (mode == 2) {
                            // Sends the dealer's name and code back as the activity result and
                            // closes the host screen.
                            Dealer dealer = RetailerListAdapter.this.dealers.get(position);
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_DISTRIBUTOR_NAME", dealer.getDealerName());
                            intent.putExtra("DISTRIBUTOR_ON_RESULT", dealer.getDealerCode());
                            // getAdapterPosition() is used as the position here, while the dealer itself comes from
                            // the bound tag.
                            intent.putExtra("position", getAdapterPosition());
                            RetailerListAdapter.this.activity.setResult(Activity.RESULT_OK, intent);
                            RetailerListAdapter.this.activity.finish();
                        } else if (mode == 1) {
                            Dealer dealer = RetailerListAdapter.this.dealers.get(position);
                            RetailerListAdapter.this.startRetailerEdit(false, dealer, position);
                        } else {
                            Dealer dealer = RetailerListAdapter.this.dealers.get(position);
                            // A non-empty missing-info text blocks selection: the dialog's
                            // Continue opens the editor in edit mode and Cancel does nothing.
                            String missingInfo = AppUtils.getMissingInfo(dealer, RetailerListAdapter.this.activity);
                            SpannableString message = UtilityFunctions.boldPrefixText("Please\u00a0Update\u00a0following information\u00a0to\u00a0proceed:\n", missingInfo);
                            if (!TextUtils.isEmpty(missingInfo)) {
                                HorizontalTwoButtonDialog.show(RetailerListAdapter.this.activity, "Incomplete Info", message, "Continue", "Cancel", true, true, new HorizontalTwoButtonDialog.TwoButtonListener() {
                                    @Override
                                    public void onPositive() {
                                        outerAdapter().startRetailerEdit(true, dealer, getAdapterPosition());
                                    }

                                    @Override
                                    public void onNegative() {
                                    }
                                });
                            } else if (outerAdapter().listener != null) {
                                String products = retailerCode1Text.getText().toString().trim();
                                RetailerListAdapter.this.listener.onRetailerSelected(dealer, products);
                            }
                        }
                    } else {
                        RetailerListAdapter.this.startRetailerEdit(true, RetailerListAdapter.this.dealers.get(position), getAdapterPosition());
                    }
                }
            });
        }

        /**
         * Gives the anonymous dialog listener a way to reach the enclosing adapter.
         */
        final RetailerListAdapter outerAdapter() {
            return RetailerListAdapter.this;
        }
    }

    /**
     * Callback for hosts that need the dealer picked in the default mode, together with its
     * comma-separated product names.
     */
    public interface RetailerActionListener {
        void onRetailerSelected(Dealer dealer, String products);
    }
}
