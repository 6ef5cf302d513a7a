package callback.target;

import com.model.service.base.UserBaseRequest;

/**
 * Told when the user picks "add target" for a dealer row.
 */
public interface TargetListener {

    void onAddTarget(UserBaseRequest request, int position);
}
