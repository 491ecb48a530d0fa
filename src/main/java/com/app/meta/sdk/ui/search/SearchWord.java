/*
 * Serializable search keyword that Gson fills from the JSON keys "type" and "word": an integer
 * type plus the word text, where only the word can be changed after parsing.
 */
package com.app.meta.sdk.ui.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 搜索关键字
 */
public class SearchWord implements Serializable {

  @SerializedName("type")
  private int type;

  /**
   * 关键字
   */
  @SerializedName("word")
  private String word;

  public int getType() {
    return type;
  }

  public String getWord() {
    return word;
  }

  public void setWord(String word) {
    this.word = word;
  }

  @Override
  public String toString() {
    return "SearchWord{"
        + "mType="
        + type
        + ", mWord='"
        + word
        + '\''
        + '}';
  }
}
