package com.app.meta.sdk.core.meta.permission;

/**
 * {@link com.app.meta.sdk.core.meta.permission.util.PermissionUtil} under another name.
 */
public class PermissionUtil extends com.app.meta.sdk.core.meta.permission.util.PermissionUtil {
}
