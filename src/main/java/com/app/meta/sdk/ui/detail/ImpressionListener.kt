/*
 * Adapts a plain lambda to SimpleImpressionListener, running it on each impression callback.
 */
package com.app.meta.sdk.ui.detail

import com.app.meta.sdk.core.meta.viewtrack.SimpleImpressionListener

class ImpressionListener(private val action: () -> Unit) : SimpleImpressionListener() {
    override fun onImpression() {
        action.invoke()
    }
}
