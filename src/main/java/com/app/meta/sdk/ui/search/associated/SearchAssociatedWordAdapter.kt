/*
 * Shows suggested search words, each with its header drawable, and reports the tapped
 * SearchAssociatedWord to the listener. setWords swaps in a new list and redraws all rows. Holders
 * receive the listener when they are created, so setListener should run first.
 */
package com.app.meta.sdk.ui.search.associated

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.meta.sdk.databinding.MetaSdkViewholderSearchAssociatedWordBinding

class SearchAssociatedWordAdapter constructor(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val TAG = "SearchAssociatedAdapter"

  private var listener: AssociatedWordListener? = null
  /**
   * Stays null until setWords is called, giving zero rows.
   */
  private var words: List<SearchAssociatedWord>? = null

  fun setListener(innerListener: AssociatedWordListener) {
    this.listener = innerListener
  }

  /**
   * Takes a non-null list; the previous list is dropped, not merged.
   */
  fun setWords(innerWords: List<SearchAssociatedWord>) {
    this.words = innerWords
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return words?.size ?: 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as SearchAssociatedWordViewHolder).bind(words!![position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return SearchAssociatedWordViewHolder.create(parent, listener)
  }

  class SearchAssociatedWordViewHolder constructor(
    val binding: MetaSdkViewholderSearchAssociatedWordBinding,
    private val listener: AssociatedWordListener?
  ) : RecyclerView.ViewHolder(binding.root) {

    companion object {

      fun create(
        parent: ViewGroup,
        listener: AssociatedWordListener?
      ): SearchAssociatedWordViewHolder {
        return SearchAssociatedWordViewHolder(
          MetaSdkViewholderSearchAssociatedWordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
          ),
          listener
        )
      }
    }

    private fun onItemClick(word: SearchAssociatedWord) {
      listener?.onWordSelected(word)
    }

    /**
     * The click listener is replaced on every bind, so a tap reports the whole
     * SearchAssociatedWord, including its header, last bound to this row.
     */
    fun bind(word: SearchAssociatedWord) {
      binding.searchAssociatedHeader.setImageResource(word.headerImg)
      binding.searchAssociatedWordTv.text = word.word

      itemView.setOnClickListener { onItemClick(word) }
    }
  }
}
