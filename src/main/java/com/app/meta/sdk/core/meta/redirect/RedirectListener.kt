package com.app.meta.sdk.core.meta.redirect

import com.app.meta.sdk.api.offerwall.MetaOfferWallManager.StartAdvertiserListener

/**
 * Receives the result of following an advertiser's click url (see [RedirectHelper]).
 */
internal interface RedirectListener {

  fun onFinish(result: StartAdvertiserListener.Result)
}
