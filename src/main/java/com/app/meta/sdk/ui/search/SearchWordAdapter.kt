/*
 * Lists plain search words for one SearchScene and reports the tapped word together with that
 * scene. setWords replaces the whole list and redraws every row. Each holder gets the scene and
 * the listener when it is created, so setListener must come before any rows exist.
 */
package com.app.meta.sdk.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.meta.sdk.databinding.MetaSdkViewholderSearchWordBinding

class SearchWordAdapter constructor(
  private val context: Context,
  private val scene: SearchScene
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  interface SearchWordListener {
    fun onWordClick(word: String, scene: SearchScene)
  }

  private var listener: SearchWordListener? = null
  /**
   * Null means no rows: getItemCount then returns 0, so onBindViewHolder is not reached.
   */
  private var words: List<SearchWord>? = null

  fun setListener(listener: SearchWordListener) {
    this.listener = listener
  }

  fun setWords(words: List<SearchWord>?) {
    this.words = words
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return words?.size ?: 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as SearchWordViewHolder).bindWord(words!![position].word)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return SearchWordViewHolder.create(scene, parent, listener)
  }

  class SearchWordViewHolder constructor(
    private val scene: SearchScene,
    val binding: MetaSdkViewholderSearchWordBinding,
    private val listener: SearchWordListener?
  ) : RecyclerView.ViewHolder(binding.root) {

    companion object {

      fun create(
        scene: SearchScene,
        parent: ViewGroup,
        listener: SearchWordListener?
      ): SearchWordViewHolder {
        return SearchWordViewHolder(
          scene,
          MetaSdkViewholderSearchWordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
          ),
          listener
        )
      }
    }

    /**
     * Set once per holder, because the word is read back from the text view at click time, so a
     * rebound holder reports its current word without needing a new listener.
     */
    init {
      itemView.setOnClickListener { onItemClick() }
    }

    private fun onItemClick() {
      listener?.onWordClick(binding.vhSearchWordTv.text.toString(), scene)
    }

    fun bindWord(word: String) {
      binding.vhSearchWordTv.text = word
    }
  }
}
