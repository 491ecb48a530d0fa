package com.bririlin.meta.helpcenter.appeal;

/**
 * Another name of {@link AppealManager} (used where PlayWell's AppealManager is imported too).
 */
public class AppealManager2 extends AppealManager {
}
