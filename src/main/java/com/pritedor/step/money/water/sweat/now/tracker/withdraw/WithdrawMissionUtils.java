package com.pritedor.step.money.water.sweat.now.tracker.withdraw;

/**
 * Other name of {@link MissionTypeUtil}.
 */
public class WithdrawMissionUtils extends MissionTypeUtil {
}
