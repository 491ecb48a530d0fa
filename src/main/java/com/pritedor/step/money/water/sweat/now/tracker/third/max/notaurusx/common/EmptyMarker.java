/*
 * Declares an empty final class with no fields or methods.
 */
package com.pritedor.step.money.water.sweat.now.tracker.third.max.notaurusx.common;

public final class EmptyMarker {
}
