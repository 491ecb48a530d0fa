package com.sweat.now.record.daily.fun;

/**
 * Styleable arrays of the app's custom views.
 */
public final class CustomStyleables {
    public static final int[] HabitTaskCircleProcessView = R.styleable.HabitTaskCircleProcessView;
    public static final int[] RippleView = R.styleable.RippleView;
    public static final int[] RunBigProcessView = R.styleable.RunBigProcessView;
    public static final int[] RunStepProcessView = R.styleable.RunStepProcessView;
    public static final int[] SettingMenuItem = R.styleable.SettingMenuItem;
    public static final int[] StrokeTextView = R.styleable.StrokeTextView;
    public static final int[] WaveBezierView = R.styleable.WaveBezierView;

    public CustomStyleables() {
    }
}
