package com.app.meta.sdk.core.meta.permission;

/**
 * Holds the permission helpers under the names the callers use.
 */
public class PermissionHolder {

    /**
     * {@link com.app.meta.sdk.core.meta.permission.util.PermissionUtil} under another name.
     */
    public static class PermissionUtil extends com.app.meta.sdk.core.meta.permission.util.PermissionUtil {
    }
}
