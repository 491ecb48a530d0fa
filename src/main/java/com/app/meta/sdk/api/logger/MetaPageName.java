/*
 * Page-name String constants, each value spelled exactly like its field name.
 */
package com.app.meta.sdk.api.logger;

public interface MetaPageName {
    String AdvertiserDetail = "AdvertiserDetail";
    String WithdrawSuccess = "WithdrawSuccess";
}
