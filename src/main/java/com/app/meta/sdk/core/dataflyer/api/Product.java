/*
 * Lists the products whose events are cached; each name, lowercased, becomes both the event
 * database file name and its table name.
 */
package com.app.meta.sdk.core.dataflyer.api;

public enum Product {
    Meta_Offer_Finish,
    Meta_OfferWall_Event,
    Meta_OfferWall_Track,
    Meta_Sdk_Event,
    Meta_User_Info,
    RichOX_Event,
    RichOX_Toolkits_UserData,
    PlayWell_Event,
    PlayWell_Log,
    PlayWell_User_Custom_Info;

    /**
     * Returns a new array on each call, with the same constants in declaration order.
     */
    public static Product[] allProducts() {
        return new Product[]{Meta_Offer_Finish, Meta_OfferWall_Event, Meta_OfferWall_Track, Meta_Sdk_Event, Meta_User_Info, RichOX_Event, RichOX_Toolkits_UserData, PlayWell_Event, PlayWell_Log, PlayWell_User_Custom_Info};
    }
}
