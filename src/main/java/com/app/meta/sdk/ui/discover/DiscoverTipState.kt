/*
 * Mutable holder for the tip text shown above discover advertisers.
 */
package com.app.meta.sdk.ui.discover

class DiscoverTipState {
  var tip: String = ""
}
