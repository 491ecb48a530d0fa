/*
 * Uploads cached user-data events through ToolKits.saveUserData, one entry per call. reportImpl
 * parses the first entry's data as JSON. It skips an empty or unparsable payload via reportDelay.
 * Otherwise it reports the outcome back to the base class through reportFinish once the save
 * listener fires.
 */
package com.app.meta.sdk.core.dataflyer.eventreport.imp

import android.content.Context

import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.dataflyer.eventreport.base.BaseEventReport
import com.app.meta.sdk.richox.toolkits.ToolKits
import com.app.meta.sdk.richox.toolkits.userdata.SaveUserDataListener

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import org.json.JSONObject

class RichOXToolKitsUserDataReport(dataFlyer: DataFlyer, eventCache: EventCache, product: Product) :
    BaseEventReport(dataFlyer, eventCache, product) {

    /**
     * A batch count of 1 matches reportImpl, which only ever reads the first entry of the list it
     * receives.
     */
    override fun createStrategy(): Strategy {
        val strategy = Strategy()
        strategy.setThreshold(1)
        strategy.setInterval(0)
        strategy.setBatchCount(1)
        strategy.setPeriod(3000)
        return strategy
    }

    override suspend fun reportImpl(context: Context, list: List<EventCache.EventEntry>) {
        val event = list[0]

        // A parse failure yields null instead of throwing, so a malformed payload takes the same
        // skip path as an empty object.
        val userData: JSONObject? = try {
            JSONObject(event.data)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }

        // Nothing to upload: skip this event
        if (userData == null || userData.length() == 0) {
            reportDelay()
            return
        }

        logDebug("Need Report, data: ${event.data}")
        ToolKits.getInstance().saveUserData(context, userData, object : SaveUserDataListener {
            override fun onFinish(success: Boolean) {
                // onFinish is a plain callback outside any coroutine, so reportFinish is called
                // from a coroutine launched on the IO dispatcher, with the whole list passed back.
                GlobalScope.launch(Dispatchers.IO) {
                    reportFinish(success, list)
                }
            }
        })
    }
}
