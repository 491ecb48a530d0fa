/*
 * Suggestion payload in which Gson fills a SearchGenre list from the JSON key "category_list",
 * each genre carrying its own advertisers; the getter returns null if the key is absent.
 */
package com.app.meta.sdk.ui.search.suggest;

import com.app.meta.sdk.ui.search.genre.SearchGenre;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchSuggest implements Serializable {

  @SerializedName("category_list")
  private List<SearchGenre> genreList;

  public List<SearchGenre> getGenreList() {
    return genreList;
  }

  @Override
  public String toString() {
    return "SearchSuggest{" + "mGenreList=" + genreList + '}';
  }
}
