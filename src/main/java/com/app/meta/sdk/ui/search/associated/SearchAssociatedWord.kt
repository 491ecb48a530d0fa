/*
 * Holds one suggested search word and the drawable shown beside it.
 */
package com.app.meta.sdk.ui.search.associated

import com.app.meta.sdk.DrawableIds

data class SearchAssociatedWord @JvmOverloads constructor(
  val headerImg: Int = DrawableIds.meta_sdk_search_associated_header,
  val word: String
)
