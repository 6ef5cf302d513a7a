package com.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import callback.target.TargetListener;

import com.solvelix.rise.R;
import com.model.service.base.UserBaseRequest;
import com.zaltenor.model.ProductTotaltargetList;
import com.utils.AppUtils;
import com.utils.UtilityFunctions;

/**
 * Adapter that adds a target popup menu and a target summary to each row.
 */
public abstract class TargetMenuAdapter extends BaseRecyclerAdapter {

    protected TargetListener targetListener;

    public TargetMenuAdapter(Activity activity) {
        super(activity);
    }

    protected abstract void inflatePopupMenu(PopupMenu popupMenu, int position);

    protected abstract void onPopupMenuItem(int item, int position);

    protected void showPopupMenu(View view, Context context, final int position, final UserBaseRequest request) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.getMenuInflater().inflate(R.menu.menu_focus, popup.getMenu());

        inflatePopupMenu(popup, position);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Add target calls the listener only when one is set and the request has targets;
                // otherwise a throttled toast is shown.
                if (menuItem.getItemId() == R.id._addtarget) {
                    if (targetListener != null) {
                        if (request.getTargetList() == null || request.getTargetList().size() == 0) {
                            UtilityFunctions.showShortThrottledToast(activity, activity.getString(R.string.category_not_found));
                        } else {
                            targetListener.onAddTarget(request, position);
                        }
                    }
                }
                // Runs for every item, add target included, so subclasses also see that choice.
                onPopupMenuItem(menuItem.getItemId(), position);

                return true;
            }
        });
        popup.show();//showing popup menu
    }

    public void setTargetListener(TargetListener targetListener) {
        this.targetListener = targetListener;
    }

    /**
     * Shows lines such as "Shop- A- 5, B- 3" and "Achievement- A- 2"; a view is hidden when it has
     * no entries.
     */
    protected void showTargetSummary(UserBaseRequest retailer, TextView tVAchievement, TextView tvTargetObjective, String shopName) {
        if (retailer.getTargetList() != null) {
            if (retailer.getTargetList().size() > 0) {
                tVAchievement.setVisibility(View.VISIBLE);
                tvTargetObjective.setVisibility(View.VISIBLE);

                String target = "", achievement = "";
                for (ProductTotaltargetList _dealerTarget : retailer.getTargetList()) {
                    String targetVal = "";
                    targetVal = _dealerTarget.getTargetValue();
                    if (!TextUtils.isEmpty(targetVal)) {
                        // Type "4" values go through formatTargetValue first; other types are
                        // shown unchanged. A null target type throws here.
                        if (_dealerTarget.getTargetType().equalsIgnoreCase("4")) {
                            String tempVal = AppUtils.formatValue(targetVal);
                            target += _dealerTarget.getCategoryName() + "- " + tempVal + ", ";
                        } else {
                            target += _dealerTarget.getCategoryName() + "- " + targetVal + ", ";
                        }
                    }

                    String achievedVal = _dealerTarget.getAchievedValue();
                    if (!TextUtils.isEmpty(achievedVal)) {

                        if (_dealerTarget.getTargetType().equalsIgnoreCase("4")) {
                            String tempVal = AppUtils.formatValue(achievedVal);
                            achievement += _dealerTarget.getCategoryName() + "- " + tempVal + ", ";
                        } else {
                            achievement += _dealerTarget.getCategoryName() + "- " + achievedVal + ", ";
                        }
                    }
                }

                // The shop name is added only when at least one target value was present.
                if (!TextUtils.isEmpty(target))
                    target = shopName + "- " + target;
                if (!TextUtils.isEmpty(target)) {
                    tvTargetObjective.setVisibility(View.VISIBLE);
                    // Removes the trailing ", " that follows the last entry.
                    tvTargetObjective.setText(target.substring(0, target.length() - 2));
                } else {
                    tvTargetObjective.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(achievement)) {
                    achievement = "Achievement- " + achievement;
                }

                if (!TextUtils.isEmpty(achievement)) {
                    tVAchievement.setVisibility(View.VISIBLE);
                    tVAchievement.setText(achievement.substring(0, achievement.length() - 2));
                } else {
                    tVAchievement.setVisibility(View.GONE);
                }
            } else {
                tVAchievement.setVisibility(View.GONE);
                tvTargetObjective.setVisibility(View.GONE);
            }
        } else {
            tVAchievement.setVisibility(View.GONE);
            tvTargetObjective.setVisibility(View.GONE);
        }
    }
}
