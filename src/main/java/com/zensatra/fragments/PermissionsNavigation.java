/*
 * Builds NavDirections for the action_permissions_to_camera id; ActionOnlyNavDirections carries no
 * arguments.
 */
package com.zensatra.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.solvelix.rise.R;

public class PermissionsNavigation {

    public static NavDirections toCameraAction() {
        return new ActionOnlyNavDirections(R.id.action_permissions_to_camera);
    }
}
