/*
 * Callback that receives the associated word chosen from the suggestion list.
 */
package com.app.meta.sdk.ui.search.associated;

public interface AssociatedWordListener {

  /**
   * 选中联想词
   */
  void onWordSelected(SearchAssociatedWord word);
}
