/*
 * An empty final class with no fields, methods or behavior.
 */
package com.app.meta.sdk.ui.privilege.select_game;

public final class SelectGamePlaceholder {
}
