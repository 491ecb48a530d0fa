/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.pritedor.step.money.water.sweat.now.tracker.fragment;

public final class EmptyFragmentMarker {

}
