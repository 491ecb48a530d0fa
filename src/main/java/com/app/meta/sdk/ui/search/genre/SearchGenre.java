/*
 * Serializable genre entry that Gson fills with a genre name, two icon URLs, a has-more flag and
 * the advertisers under that genre. Only getters are offered, and iconUrl has none, so that URL
 * can be read only through toString.
 */
package com.app.meta.sdk.ui.search.genre;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索品类以及下面带有的广告主列表
 */
public class SearchGenre implements Serializable {

  /**
   * 品类名
   */
  @SerializedName("genre")
  private String genre;

  @SerializedName("icon_url")
  private String iconUrl;

  @SerializedName("new_icon_url")
  private String newIconUrl;

  /**
   * 是否拥有更多
   */
  @SerializedName("is_more")
  private boolean more;

  /**
   * 品类下的广告主
   */
  @SerializedName("advertisers")
  private List<MetaAdvertiser> advertisers;

  public List<MetaAdvertiser> getAdvertisers() {
    return advertisers;
  }

  public String getGenre() {
    return genre;
  }

  public String getNewIconUrl() {
    return newIconUrl;
  }

  public boolean isMore() {
    return more;
  }

  /**
   * Labels use the m-prefixed names, for example mGenreUrl and mGenreUrlV2, rather than the field
   * names.
   */
  @Override
  public String toString() {
    return "SearchGenre{"
        + "mGenre='"
        + genre
        + '\''
        + ", mGenreUrl='"
        + iconUrl
        + '\''
        + ", mGenreUrlV2='"
        + newIconUrl
        + '\''
        + ", mHasMore="
        + more
        + ", mAdvertisers="
        + advertisers
        + '}';
  }
}
