package com.app.meta.sdk.ui.search;

/**
 * 搜索场景
 */
public enum SearchScene {

  /**
   * 用户输入的关键字
   */
  UserInput,

  /**
   * 默认提示词
   */
  DefaultTips,

  /**
   * 历史记录
   */
  History,

  /**
   * 热词
   */
  HotWords,

  /**
   * 联想词
   */
  Associated
}
