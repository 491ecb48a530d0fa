package com.pritedor.step.money.water.sweat.now.tracker.acts.newbie;

/**
 * Other name of {@link NewbieUtil}.
 */
public class NewbieGroupHelper extends NewbieUtil {
}
