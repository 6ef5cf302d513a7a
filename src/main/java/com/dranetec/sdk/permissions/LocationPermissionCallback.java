/*
 * Declares an empty package-private interface with no members.
 */
package com.dranetec.sdk.permissions;

interface LocationPermissionCallback {
}
