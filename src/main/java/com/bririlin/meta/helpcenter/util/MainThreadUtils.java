/*
 * Posts runnables to a Handler bound to the main looper, so they run on the UI thread in posting
 * order.
 */
package com.bririlin.meta.helpcenter.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {

	public static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static Handler handler = null;

	/**
	 * post always queues, even when called from the main thread, so the runnable runs after the
	 * current task.
	 */
	public synchronized static void runOnMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
