/*
 * Backs a paged RecyclerView list of a keep-playing stub, tip headers and advertisers, choosing
 * each row's view type from the item's class and, for advertisers, from their no-offer status and
 * the offer wall style. onCreateViewHolder turns the four type codes into holders that keep the
 * listener they were given when created, so a listener set later does not reach holders that
 * already exist. onBindViewHolder fills each holder and, for advertiser rows, registers impression
 * tracking. The tracking callback reports the advertiser, the holder's current position and its
 * view through that same listener. It also remembers the item view of the header that shows the
 * discover tip.
 */
package com.app.meta.sdk.ui.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.meta.sdk.StringRes
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.meta.offerwall.NoOfferManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.databinding.MetaSdkViewholderDiscoverAdvBinding
import com.app.meta.sdk.databinding.MetaSdkViewholderDiscoverAdvThumbnailBinding
import com.app.meta.sdk.databinding.MetaSdkViewholderDiscoverHeaderBinding
import com.app.meta.sdk.databinding.MetaSdkViewholderDiscoverKeepPlayingBinding
import com.app.meta.sdk.ui.base.paging.PagingHelper
import com.app.meta.sdk.ui.keepplaying.KeepPlayingStub
import com.app.meta.sdk.ui.keepplaying.KeepPlayingView

open class DiscoverAdapter(private val context: Context) :
    PagingDataAdapter<Any, RecyclerView.ViewHolder>(PagingHelper.DiffCallback) {

    private val TAG = "DiscoverAdapter"

    /**
     * Read when each holder is created, not at bind time; while it is null every click and
     * impression callback does nothing.
     */
    var listener: Listener? = null

    /**
     * Type codes start at 1 and only onCreateViewHolder matches them; any other code, such as the
     * superclass default of 0 used as the fallback in getItemViewType, gets an empty placeholder
     * view.
     */
    private val viewTypeKeepPlaying = 1
    private val viewTypeHeader = 2
    private val viewTypeAdv = 3
    private val viewTypeAdvThumbnail = 4

    /**
     * Scans the whole current snapshot on every read and returns the index of the first
     * advertiser, or -1 if there is none; null entries for unloaded items are skipped. For
     * example, [stub, tip header, advertiser, advertiser] gives 2.
     */
    val firstAdvPosition: Int
        get() {
            snapshot().forEachIndexed { index, data ->
                if (data is MetaAdvertiser) return index
            }
            return -1
        }

    override fun getItemViewType(position: Int): Int {
        // getItem can return null for an item not yet loaded; null matches no branch and takes the
        // superclass type.
        return when (val data = getItem(position)) {
            is KeepPlayingStub -> viewTypeKeepPlaying
            is DiscoverTipState -> viewTypeHeader
            is MetaAdvertiser -> {
                // Advertisers flagged by NoOfferManager get the fallback type and so render as an
                // empty placeholder instead of a card.
                if (NoOfferManager.isNoOffer(data.getId())) {
                    super.getItemViewType(position) //no offer
                } else {
                    // The style is read on every call: 1 selects the thumbnail layout, and any
                    // other value selects the card layout.
                    when (MetaOfferWallManager.getOfferWallStyle(context)) {
                        1 -> viewTypeAdvThumbnail
                        else -> viewTypeAdv
                    }
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Dispatch is on the holder class, so a placeholder holder binds nothing; each cast below
        // relies on getItemViewType having picked the holder from this same item.
        when (holder) {
            is KeepPlayingViewHolder -> {
                holder.bind()
            }
            is HeaderViewHolder -> {
                data as DiscoverTipState
                holder.bind(data)
                // keep the view of the discover tip header
                if (data.tip == context.getString(StringRes.meta_sdk_adv_discover_tip)) {
                    newGameTitleView = holder.itemView
                }
            }
            is AdvViewHolder -> {
                data as MetaAdvertiser
                // The click handler keeps this bind-time position, while the impression callback
                // registered below reads the holder's position when it fires.
                holder.bind(data, position)
                // handle impression
                MetaOfferWallManager.trackAdvertiserShow(
                    context,
                    data,
                    holder.itemView as ViewGroup
                ) { onCardImpression(data, holder) }
            }
            is AdvThumbnailViewHolder -> {
                data as MetaAdvertiser
                // Same as the card branch, but the impression reports the whole thumbnail view
                // instead of an inner card.
                holder.bind(data, position)
                // handle impression
                MetaOfferWallManager.trackAdvertiserShow(
                    context,
                    data,
                    holder.itemView as ViewGroup
                ) { onThumbnailImpression(data, holder) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            viewTypeKeepPlaying -> KeepPlayingViewHolder.create(parent, listener)
            viewTypeHeader -> HeaderViewHolder.create(parent)
            viewTypeAdv -> AdvViewHolder.create(parent, listener)
            viewTypeAdvThumbnail -> AdvThumbnailViewHolder.create(parent, listener)
            else -> PlaceholderViewHolder(View(context))
        }
    }

    /**
     * bind refreshes the embedded keep-playing view and registers a fresh listener that forwards
     * its three events to the adapter's listener.
     */
    class KeepPlayingViewHolder(
        val binding: MetaSdkViewholderDiscoverKeepPlayingBinding,
        val listener: Listener?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            val advView = binding.keepPlayingView
            advView.refresh()
            advView.setListener(object : KeepPlayingView.AdvertiserListener { // the setter hands it to the items too
                override fun onMoreClick() {
                    listener?.onKeepPlayingMoreClick()
                }

                override fun onAdvertiserClick(advertiser: MetaAdvertiser, position: Int) {
                    listener?.onKeepPlayingClick(advertiser, position)
                }

                override fun onAdvertiserShow(
                    advertiser: MetaAdvertiser,
                    position: Int,
                    view: View
                ) {
                    listener?.onKeepPlayingShow(advertiser, position, view)
                }
            })
        }

        companion object {
            fun create(parent: ViewGroup, listener: Listener?): KeepPlayingViewHolder {
                // attachToParent is false because RecyclerView adds item views itself; the parent
                // is still passed so the root's layout params resolve.
                return KeepPlayingViewHolder(
                    MetaSdkViewholderDiscoverKeepPlayingBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), listener
                )
            }
        }
    }

    class HeaderViewHolder(val binding: MetaSdkViewholderDiscoverHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DiscoverTipState) {
            binding.title.setText(data.tip)
        }

        companion object {
            fun create(parent: ViewGroup): HeaderViewHolder {
                return HeaderViewHolder(
                    MetaSdkViewholderDiscoverHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    class AdvViewHolder(
        val binding: MetaSdkViewholderDiscoverAdvBinding,
        val listener: Listener?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Exposes the inner card so onCardImpression can report it as the shown view.
         */
        val advView: DiscoverAdvView
            get() = binding.discoverAdvView

        fun bind(advertiser: MetaAdvertiser, position: Int) {
            binding.discoverAdvView.bindAdvertiser(advertiser)
            // Rebinding replaces the click listener, so a recycled holder reports the advertiser
            // and position from its latest bind.
            binding.discoverAdvView.setOnClickListener {
                listener?.onAdvertiserClick(advertiser, position)
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: Listener?): AdvViewHolder {
                return AdvViewHolder(
                    MetaSdkViewholderDiscoverAdvBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), listener
                )
            }
        }
    }

    class AdvThumbnailViewHolder(
        val binding: MetaSdkViewholderDiscoverAdvThumbnailBinding,
        val listener: Listener?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * onThumbnailImpression reports this whole view as the shown view.
         */
        val thumbnailView: DiscoverAdvThumbnailView
            get() = binding.discoverAdvThumbnailView

        fun bind(advertiser: MetaAdvertiser, position: Int) {
            binding.discoverAdvThumbnailView.bindAdvertiser(advertiser)
            binding.discoverAdvThumbnailView.setOnClickListener {
                listener?.onAdvertiserClick(advertiser, position)
            }
        }

        companion object {
            fun create(parent: ViewGroup, listener: Listener?): AdvThumbnailViewHolder {
                return AdvThumbnailViewHolder(
                    MetaSdkViewholderDiscoverAdvThumbnailBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ), listener
                )
            }
        }
    }

    /**
     * Wraps the empty View that onCreateViewHolder creates for unknown types and no-offer
     * advertisers; onBindViewHolder leaves it untouched.
     */
    private class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // Impression Start
    var newGameTitleView: View? = null
        /**
         * Written only from onBindViewHolder and never reset to null by this class.
         */
        private set

    /**
     * The cast holds because only the card branch passes this callback. bindingAdapterPosition is
     * read when the impression fires, and RecyclerView returns NO_POSITION (-1) if the holder is
     * no longer bound.
     */
    private fun onCardImpression(advertiser: MetaAdvertiser, holder: RecyclerView.ViewHolder) {
        LogUtil.d(TAG, "onImpression: ${advertiser.name}")

        listener?.onAdvertiserShow(
            advertiser,
            (holder as AdvViewHolder).bindingAdapterPosition,
            holder.advView.getCard()
        )
    }

    /**
     * Works like onCardImpression for thumbnail rows, reporting the whole thumbnail view.
     */
    private fun onThumbnailImpression(
        advertiser: MetaAdvertiser,
        holder: RecyclerView.ViewHolder
    ) {
        LogUtil.d(TAG, "onImpression: ${advertiser.name}")

        listener?.onAdvertiserShow(
            advertiser,
            (holder as AdvThumbnailViewHolder).bindingAdapterPosition,
            holder.thumbnailView
        )
    }
    // Impression End

    interface Listener {
        /**
         * Called from both card and thumbnail rows with the position captured at bind time.
         */
        fun onAdvertiserClick(advertiser: MetaAdvertiser, position: Int)
        /**
         * view is the inner card for card rows and the whole thumbnail view for thumbnail rows.
         */
        fun onAdvertiserShow(advertiser: MetaAdvertiser, position: Int, view: View)
        /**
         * The keep-playing callbacks come unchanged from KeepPlayingView through
         * KeepPlayingViewHolder.
         */
        fun onKeepPlayingClick(advertiser: MetaAdvertiser, position: Int)
        fun onKeepPlayingShow(advertiser: MetaAdvertiser, position: Int, view: View)
        fun onKeepPlayingMoreClick()
    }
}
