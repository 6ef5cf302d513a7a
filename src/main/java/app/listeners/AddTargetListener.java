package app.listeners;

import callback.target.TargetListener;

import com.model.service.base.UserBaseRequest;

/**
 * A list screen that opens its add-target dialog for the dealer row the user picked.
 */
public interface AddTargetListener extends TargetListener {

    void showAddTargetDialog(UserBaseRequest request, int position);

    @Override
    default void onAddTarget(UserBaseRequest request, int position) {
        showAddTargetDialog(request, position);
    }
}
