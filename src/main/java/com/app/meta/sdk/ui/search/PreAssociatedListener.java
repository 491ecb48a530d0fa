/*
 * Callback through which a caller can add its own associated words for the typed keywords.
 */
package com.app.meta.sdk.ui.search;

import com.app.meta.sdk.ui.search.associated.SearchAssociatedWord;

import java.util.List;

public interface PreAssociatedListener {

  List<SearchAssociatedWord> addCustomAssociatedWords(String keywords);
}
