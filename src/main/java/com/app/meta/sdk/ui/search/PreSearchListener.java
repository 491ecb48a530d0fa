package com.app.meta.sdk.ui.search;

public interface PreSearchListener {

  /**
   * 预处理：
   * 返回 true，由使用者自己处理
   * 返回 false，SDK 将使用推荐关键字进行搜索
   */
  boolean preHandle(String keyword);
}
