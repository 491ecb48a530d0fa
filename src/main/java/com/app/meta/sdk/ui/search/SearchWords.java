/*
 * Holds two SearchWord lists parsed by Gson: rolling words from "roll_words" and hot words from
 * "hot_words".
 */
package com.app.meta.sdk.ui.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchWords implements Serializable {

  /**
   * Starts as an empty list, so an instance built by its constructor returns an empty list rather
   * than null; the getters hand out this same list.
   */
  @SerializedName("roll_words")
  private List<SearchWord> rollWords = new ArrayList<>();

  @SerializedName("hot_words")
  private List<SearchWord> hotWords = new ArrayList<>();

  public List<SearchWord> getHotWords() {
    return hotWords;
  }

  public List<SearchWord> getRollWords() {
    return rollWords;
  }

  @Override
  public String toString() {
    return "SearchWords{" + "mRollWords=" + rollWords + ", mHotWords=" + hotWords + '}';
  }
}
