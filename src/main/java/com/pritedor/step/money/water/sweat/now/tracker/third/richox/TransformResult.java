package com.pritedor.step.money.water.sweat.now.tracker.third.richox;

import com.app.meta.sdk.richox.withdraw.model.MissionResult;

/**
 * Result of exchanging coins or tickets for diamonds: the exchange task and amount, and the
 * mission's result.
 */
public class TransformResult {
    public final String taskId;
    public final int originAmount;
    public final MissionResult missionResult;

    public TransformResult(String taskId, int originAmount, MissionResult missionResult) {
        this.taskId = taskId;
        this.originAmount = originAmount;
        this.missionResult = missionResult;
    }
}
