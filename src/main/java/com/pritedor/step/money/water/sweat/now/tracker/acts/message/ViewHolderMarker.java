package com.pritedor.step.money.water.sweat.now.tracker.acts.message;

/**
 * 空的标记类。
 */
public final class ViewHolderMarker {
}
