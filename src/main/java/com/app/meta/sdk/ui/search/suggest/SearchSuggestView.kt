package com.app.meta.sdk.ui.search.suggest

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.meta.sdk.databinding.MetaSdkSearchSuggestViewBinding
import com.app.meta.sdk.databinding.MetaSdkSearchSuggestViewHolderBinding
import com.app.meta.sdk.ui.search.genre.SearchGenre
import com.app.meta.sdk.ui.search.genre.SearchGenreActivity
import com.app.meta.sdk.ui.search.genre.SearchGenreAdapter
import com.bumptech.glide.Glide

/**
 * The search page's suggestions: one block per genre, with its games to page through and
 * "more" opening the genre's own page.
 */
class SearchSuggestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: MetaSdkSearchSuggestViewBinding =
        MetaSdkSearchSuggestViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val genres = arrayListOf<SearchGenre>()
    private var listener: SearchGenreAdapter.AdvertiserActionListener? = null
    private var genreOwId = ""

    init {
        binding.searchSuggestRv.layoutManager = LinearLayoutManager(context)
        binding.searchSuggestRv.adapter = Adapter()
    }

    fun setListener(listener: SearchGenreAdapter.AdvertiserActionListener?) {
        this.listener = listener
    }

    /** The offer wall of the genre pages opened from "more" */
    fun setGenreOwId(offerWallId: String) {
        genreOwId = offerWallId
    }

    fun setData(suggest: SearchSuggest?) {
        genres.clear()
        suggest?.genreList?.let { genres.addAll(it) }
        binding.searchSuggestRv.adapter?.notifyDataSetChanged()
    }

    private class Holder(val binding: MetaSdkSearchSuggestViewHolderBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                MetaSdkSearchSuggestViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val genre = genres[position]
            val name = genre.genre ?: ""
            holder.binding.searchGenreTitleTv.text = name
            Glide.with(context).load(genre.newIconUrl).into(holder.binding.searchGenreTitleIcon)
            holder.binding.searchGenreMoreTv.visibility = if (genre.isMore) View.VISIBLE else View.GONE
            holder.binding.searchGenreMoreTv.setOnClickListener {
                SearchGenreActivity.start(context, genreOwId, name)
            }
            holder.binding.searchGenreVp.adapter = SearchGenreAdapter(context, name).apply {
                setListener(listener)
                setAdvertisers(genre.advertisers)
            }
        }

        override fun getItemCount(): Int = genres.size
    }
}
