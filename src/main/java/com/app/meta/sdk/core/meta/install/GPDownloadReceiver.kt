/*
 * A singleton broadcast receiver for package-added broadcasts, registered on the application
 * context. For each broadcast it moves to an IO coroutine and takes the package name from the
 * intent's data URI. It then notifies the optional listener, logs the installer package name and
 * calls InstallOfferHelper.handleAppInstalled.
 */
package com.app.meta.sdk.core.meta.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.app.meta.sdk.core.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object GPDownloadReceiver : BroadcastReceiver() {

    interface OnAppInstalledListener {
        fun onAppInstalled(packageName: String)
    }

    private const val TAG = "GPDownloadReceiver"

    /**
     * Only one listener is held: each setListener call replaces the previous one, and null clears
     * it.
     */
    private var listener: OnAppInstalledListener? = null



    @JvmStatic
    fun setListener(onAppInstalledListener: OnAppInstalledListener?) {
        listener = onAppInstalledListener
    }

    private const val PACKAGE_ADDED_ACTION = Intent.ACTION_PACKAGE_ADDED

    fun registerAppReceiver(context: Context) {
        LogUtil.d(TAG, "registerAppReceiver")
        try {
            val intentFilter = IntentFilter().apply {
                addAction(PACKAGE_ADDED_ACTION)
                // Package broadcasts carry a "package:" URI, and an IntentFilter with a data
                // scheme is needed for them to match.
                addDataScheme("package")
            }
            // The overload that takes receiver flags exists only from API 33, so older devices use
            // the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.applicationContext.registerReceiver(
                    this,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.applicationContext.registerReceiver(this, intentFilter)
            }
        } catch (e: Throwable) {
            // A failed registration is only printed, so no install broadcasts arrive and nothing
            // tells the caller.
            e.printStackTrace()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return
        GlobalScope.launch(Dispatchers.IO) {
            val action: String? = intent.action
            if (action.equals(PACKAGE_ADDED_ACTION)) {
                val dataString = intent.dataString ?: return@launch
                // data is "package:<packageName>"
                val split = dataString.split(":")
                // For example, "package:com.example.app" splits into ["package",
                // "com.example.app"], and index 1 is the package name. A value without a colon is
                // ignored.
                if (split.size > 1) {
                    val packageName = split[1]
                    LogUtil.d(TAG, "App installed: $packageName")
                    // The listener runs on an IO thread before the try block, so an exception it
                    // throws is not caught here.
                    listener?.onAppInstalled(packageName)
                    try {
                        val packageManager = context.packageManager
                        // The installer name is only logged. handleAppInstalled receives just the
                        // context, not this package.
                        val installerPackageName = packageManager.getInstallerPackageName(packageName)
                        LogUtil.d(TAG, "Installer Name: $installerPackageName")
                        InstallOfferHelper.handleAppInstalled(context)
                    } catch (e: Throwable) {
                        LogUtil.e(TAG, "On Receive App Installed Exception")
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
