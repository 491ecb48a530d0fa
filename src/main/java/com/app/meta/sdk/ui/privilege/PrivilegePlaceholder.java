/*
 * A final class that declares no members or behavior.
 */
package com.app.meta.sdk.ui.privilege;

public final class PrivilegePlaceholder {
}
