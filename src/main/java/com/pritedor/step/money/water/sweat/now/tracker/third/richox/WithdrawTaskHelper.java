package com.pritedor.step.money.water.sweat.now.tracker.third.richox;

import com.app.meta.sdk.richox.withdraw.model.WithdrawRecord;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Counts the user's withdraw records against the withdraw items' limits.
 */
public class WithdrawTaskHelper {
    public static final int FREQUENCY_DAILY = 1;
    public static final int FREQUENCY_WEEKLY = 2;

    private static final WithdrawTaskHelper instance = new WithdrawTaskHelper();

    public final List<WithdrawRecord> withdrawRecords = new ArrayList<>();

    public static WithdrawTaskHelper getInstance() {
        return instance;
    }

    public synchronized void setWithdrawRecords(List<WithdrawRecord> records) {
        withdrawRecords.clear();
        if (records != null) {
            withdrawRecords.addAll(records);
        }
    }

    /**
     * Start of the day the given number of days ago (-1: start of tomorrow).
     */
    public long getMillisDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Withdraws requested today.
     */
    public synchronized int countRecentRecords() {
        long start = getMillisDaysAgo(0);
        int count = 0;
        for (WithdrawRecord record : withdrawRecords) {
            if (record.mRequestTimeStamp >= start) {
                count++;
            }
        }
        return count;
    }

    /**
     * Withdraws of the item's task still allowed in its period.
     */
    public synchronized int getRemainingCount(WithdrawData item) {
        if (item.frequency <= 0) {
            return Integer.MAX_VALUE;
        }
        long start;
        if (item.frequencyType == FREQUENCY_DAILY) {
            start = getMillisDaysAgo(0);
        } else if (item.frequencyType == FREQUENCY_WEEKLY) {
            start = getMillisDaysAgo(6);
        } else {
            start = 0;
        }
        int count = 0;
        for (WithdrawRecord record : withdrawRecords) {
            if (item.taskId != null && item.taskId.equals(record.mMissionId) && record.mRequestTimeStamp >= start) {
                count++;
            }
        }
        return item.frequency - count;
    }
}
