/*
 * Exposes three fixed integer identifiers together as a single public static array.
 */
package com.solvelix.rise;

public final class AttributeIds {
  public static final int[] attributeIds = {
    2130968988, 2130969249, 2130969652
  };
}
