package com.pritedor.step.money.water.sweat.now.tracker.third.firebase;

/**
 * Other name of {@link WithdrawConfig2}.
 */
public class WithdrawConfigManager extends WithdrawConfig2 {
}
