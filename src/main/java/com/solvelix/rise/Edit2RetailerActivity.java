/*
 * Subclass of ViewEditRetailerActivity that adds no members of its own.
 */
package com.solvelix.rise;

import com.base.ViewEditRetailerActivity;

public class Edit2RetailerActivity extends ViewEditRetailerActivity {
}
