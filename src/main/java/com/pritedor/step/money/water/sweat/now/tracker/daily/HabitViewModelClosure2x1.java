/*
 * Guava TypeToken subclass that captures List<String> at runtime, where type erasure would
 * otherwise lose the element type.
 */
package com.pritedor.step.money.water.sweat.now.tracker.daily;

import com.google.common.reflect.TypeToken;

import java.util.List;

class HabitViewModelClosure2x1 extends TypeToken<List<String>> {
    HabitViewModelClosure2x1() {
    }
}
