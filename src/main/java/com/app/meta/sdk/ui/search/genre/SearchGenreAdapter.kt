/*
 * Shows one genre's advertisers in a RecyclerView, two per row. setAdvertisers splits the list
 * into rows of at most two and refreshes the whole list. Each row is a RowViewHolder whose two
 * SearchGenreView cells get the genre, the advertiser and the listener after a short delay on the
 * main thread. Each holder receives the listener when it is created, so setListener must be called
 * before the list is first laid out for every row to report shows and clicks.
 */
package com.app.meta.sdk.ui.search.genre

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.databinding.MetaSdkViewholderSearchGenreBinding

class SearchGenreAdapter(private val context: Context, private val genre: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = "SearchGenreAdapter"

    private val itemsPerRow = 2
    private var advertisers: List<MetaAdvertiser>? = null
    /**
     * Pairs built by setAdvertisers; the last pair holds a single item when the count is odd.
     */
    private var rows: List<List<MetaAdvertiser?>> = ArrayList<List<MetaAdvertiser?>>()

    private var listener: AdvertiserActionListener? = null

    fun setListener(listener: AdvertiserActionListener?) {
        this.listener = listener
    }

    interface AdvertiserActionListener {
        fun onAdvertiserShown(advertiser: MetaAdvertiser, genre: String)
        fun onAdvertiserClicked(advertiser: MetaAdvertiser, genre: String)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAdvertisers(list: List<MetaAdvertiser>?) {
        advertisers = list
        // A null or empty list keeps the old rows, but getItemCount then returns 0, so those rows
        // are never bound.
        if (list != null && !list.isEmpty()) {
            val arrayList: MutableList<List<MetaAdvertiser?>> =
                ArrayList<List<MetaAdvertiser?>>()
            var i = 0
            // Walks the list two indexes at a time: for 5 advertisers, i takes 0, 2 and 4, giving
            // rows [0,1], [2,3] and [4].
            while (true) {
                if (i >= advertisers!!.size) {
                    break
                }
                val arrayList2: MutableList<MetaAdvertiser?> =
                    ArrayList<MetaAdvertiser?>()
                val i2 = i + 1
                if (i2 < advertisers!!.size) {
                    arrayList2.add(advertisers!![i])
                    arrayList2.add(advertisers!![i2])
                } else {
                    // Nếu số lượng item lẻ, item cuối cùng nằm một mình trong hàng cuối.
                    arrayList2.add(advertisers!![i])
                }
                arrayList.add(arrayList2)
                i += itemsPerRow
            }
            rows = arrayList
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        if (advertisers == null || advertisers!!.isEmpty()) {
            return 0
        }

        // Rounds the division by itemsPerRow up, so the count matches the size of rows: 5
        // advertisers give 5/2 + 1 = 3 rows, and 4 give 2.
        return if (advertisers!!.size % itemsPerRow == 0) {
            advertisers!!.size / itemsPerRow
        } else {
            advertisers!!.size / itemsPerRow + 1
        }
    }

    /**
     * The cast holds because onCreateViewHolder only builds RowViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as RowViewHolder).bindAdvertisers(rows[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RowViewHolder.createViewHolder(viewGroup, listener, genre)
    }

    class RowViewHolder(
        private val binding: MetaSdkViewholderSearchGenreBinding,
        private val listener: AdvertiserActionListener?,
        private val genre: String
    ) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bindAdvertisers(list: List<MetaAdvertiser?>?) {
            if (list == null || list.isEmpty()) {
                return
            }
            // Binding is posted 50 ms later on the main looper rather than done at once. A null or
            // empty row leaves the holder's views as they were.
            Handler(Looper.getMainLooper()).postDelayed({ this.bindRow(list) }, 50)
        }

        private fun bindRow(list: List<MetaAdvertiser?>) {
            binding.searchGenreAdView1.setGenre(genre)
            binding.searchGenreAdView1.setData(list[0])
            binding.searchGenreAdView1.setListener(listener)
            // The second cell is filled only for a full row and is hidden with GONE otherwise, so
            // a recycled holder never shows the previous row's second advertiser.
            if (list.size > 1) {
                binding.searchGenreAdView2.setGenre(genre)
                binding.searchGenreAdView2.setData(list[1])
                binding.searchGenreAdView2.setListener(listener)
            }
            binding.searchGenreAdView2.setVisibility(if (list.size > 1) View.VISIBLE else View.GONE)
        }

        companion object {
            fun createViewHolder(
                viewGroup: ViewGroup,
                listener: AdvertiserActionListener?,
                genre: String
            ): RowViewHolder {
                // Inflates without attaching to the parent, since RecyclerView adds the item view
                // itself.
                val inflate: MetaSdkViewholderSearchGenreBinding =
                    MetaSdkViewholderSearchGenreBinding.inflate(
                        LayoutInflater.from(viewGroup.getContext()),
                        viewGroup,
                        false
                    )
                return RowViewHolder(inflate, listener, genre)
            }
        }
    }
}
