/*
 * Gson reads the associated-word strings from the JSON key "list"; the field has no default, so
 * the getter returns null when that key is absent.
 */
package com.app.meta.sdk.ui.search.associated;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用户输入搜索词后返回的 联想词列表
 */
public final class SearchAssociatedWords implements Serializable {

  @SerializedName("list")
  private List<String> associatedWords;

  public final List<String> getAssociatedWords() {
    return associatedWords;
  }

  @Override
  public String toString() {
    return "SearchAssociatedWords{" + "mAssociatedWords=" + associatedWords + '}';
  }
}
