/*
 * Maps each Product value to the BaseEventReport subclass that uploads that product's cached
 * events, passing the same DataFlyer, EventCache and Product to every constructor.
 */
package com.app.meta.sdk.core.dataflyer.eventreport

import com.app.meta.sdk.core.dataflyer.api.DataFlyer
import com.app.meta.sdk.core.dataflyer.api.Product
import com.app.meta.sdk.core.dataflyer.cache.EventCache
import com.app.meta.sdk.core.dataflyer.eventreport.base.BaseEventReport
import com.app.meta.sdk.core.dataflyer.eventreport.imp.MetaOfferFinishReport
import com.app.meta.sdk.core.dataflyer.eventreport.imp.MetaOfferWallEventReport
import com.app.meta.sdk.core.dataflyer.eventreport.imp.MetaOfferWallTrackReport
import com.app.meta.sdk.core.dataflyer.eventreport.imp.MetaSdkEventReport
import com.app.meta.sdk.core.dataflyer.eventreport.imp.MetaUserInfoReport
import com.app.meta.sdk.core.dataflyer.eventreport.imp.PlayWellEventReport
import com.app.meta.sdk.core.dataflyer.eventreport.imp.PlayWellLogReport
import com.app.meta.sdk.core.dataflyer.eventreport.imp.PlayWellUserCustomInfoReport
import com.app.meta.sdk.core.dataflyer.eventreport.imp.RichOXEventReport
import com.app.meta.sdk.core.dataflyer.eventreport.imp.RichOXToolKitsUserDataReport

object EventReportFactory {
    /**
     * Builds a new report on every call and keeps no reference to it, so the caller must hold the
     * instance it starts. The once-only start guard applies per instance.
     */
    fun create(dataFlyer: DataFlyer, eventCache: EventCache, product: Product): BaseEventReport {
        // The when is used as an expression with no else, so it must cover every Product value. A
        // new Product value will not compile until it gets a branch here.
        return when (product) {
            Product.Meta_Offer_Finish -> MetaOfferFinishReport(dataFlyer, eventCache, product)
            Product.Meta_OfferWall_Event -> MetaOfferWallEventReport(dataFlyer, eventCache, product)
            Product.Meta_OfferWall_Track -> MetaOfferWallTrackReport(dataFlyer, eventCache, product)
            Product.Meta_Sdk_Event -> MetaSdkEventReport(dataFlyer, eventCache, product)
            Product.Meta_User_Info -> MetaUserInfoReport(dataFlyer, eventCache, product)
            Product.RichOX_Event -> RichOXEventReport(dataFlyer, eventCache, product)
            Product.RichOX_Toolkits_UserData -> RichOXToolKitsUserDataReport(
                dataFlyer,
                eventCache,
                product
            )

            Product.PlayWell_Event -> PlayWellEventReport(dataFlyer, eventCache, product)
            Product.PlayWell_Log -> PlayWellLogReport(dataFlyer, eventCache, product)
            Product.PlayWell_User_Custom_Info -> PlayWellUserCustomInfoReport(
                dataFlyer,
                eventCache,
                product
            )
        }
    }
}
