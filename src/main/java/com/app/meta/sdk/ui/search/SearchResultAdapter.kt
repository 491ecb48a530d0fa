/*
 * Shows paged search results as advertiser rows and reports clicks and impressions back to a
 * single listener. PagingDataAdapter compares items through PagingHelper.DiffCallback.
 * onCreateViewHolder inflates a row and hands it the current listener. onBindViewHolder casts each
 * item to MetaAdvertiser and calls bindAdvertiser, which loads the icon, fills the texts and
 * registers the row with MetaOfferWallManager.trackAdvertiserShow. setInnerListener must run
 * before rows are created, because each holder keeps the listener it was given.
 */
package com.app.meta.sdk.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.meta.sdk.DimenRes
import com.app.meta.sdk.DrawableIds
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.core.util.LogUtil
import com.app.meta.sdk.databinding.MetaSdkViewholderSearchResultBinding
import com.app.meta.sdk.ui.base.paging.PagingHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class SearchResultAdapter constructor(private val context: Context) :
  PagingDataAdapter<Any, RecyclerView.ViewHolder>(PagingHelper.DiffCallback) {

  interface SearchResultListener {
    fun onAdvertiserClick(advertiser: MetaAdvertiser, position: Int)
    fun onAdvertiserShow(advertiser: MetaAdvertiser)
  }

  /**
   * Read only in onCreateViewHolder, so holders created before a change keep the old value, which
   * may be null.
   */
  private var listener: SearchResultListener? = null

  fun setInnerListener(innerListener: SearchResultListener) {
    this.listener = innerListener
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val resultHolder = holder as SearchResultViewHolder
    resultHolder.bindAdvertiser(context, getItem(position) as MetaAdvertiser, position)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder {
    return SearchResultViewHolder.create(parent, listener)
  }

  class SearchResultViewHolder constructor(
    val binding: MetaSdkViewholderSearchResultBinding,
    private val listener: SearchResultListener?
  ) : RecyclerView.ViewHolder(binding.root) {

    companion object {
      fun create(
        parent: ViewGroup,
        listener: SearchResultListener?
      ): SearchResultViewHolder {
        val binding = MetaSdkViewholderSearchResultBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )

        return SearchResultViewHolder(binding, listener)
      }
    }

    private fun notifyImpression(advertiser: MetaAdvertiser) {
      LogUtil.d(TAG, "onImpression: ${advertiser.name}")
      listener?.onAdvertiserShow(advertiser)
    }

    private fun onItemClick(advertiser: MetaAdvertiser, position: Int) {
      listener?.onAdvertiserClick(advertiser, position)
    }

    /**
     * Each bind replaces the click listener, so a click reports the position from the latest bind,
     * not a live adapter position.
     */
    fun bindAdvertiser(context: Context, advertiser: MetaAdvertiser, position: Int) {
      try {
        // getDimension gives pixels as a float and toInt truncates, so a 12.6 px radius becomes
        // 12; CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image.
        val roundedCornersRadius = context.resources
          .getDimension(DimenRes.meta_sdk_recommend_adv_icon_radius)
          .toInt()
        val multiTransformation = MultiTransformation(
          CenterCrop(),
          RoundedCorners(roundedCornersRadius)
        )

        Glide.with(context)
          .load(advertiser.iconUrl)
          .apply(RequestOptions.bitmapTransform(multiTransformation))
          .placeholder(DrawableIds.meta_sdk_adv_default_icon)
          .into(binding.searchResultMedia)

        binding.searchResultAdTitle.text = advertiser.name
        binding.searchResultRewardAmount.text = advertiser.getTotalAssetAmountString()
        itemView.setOnClickListener { onItemClick(advertiser, position) }

        // The lambda runs notifyImpression, which logs the name and forwards the advertiser to
        // onAdvertiserShow.
        MetaOfferWallManager.trackAdvertiserShow(context, advertiser, itemView as ViewGroup) {
          notifyImpression(advertiser)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      } catch (e: Error) {
        e.printStackTrace()
      }
    }
  }

  companion object {
    private val TAG = "SearchResultAdapter"

    fun getTag(): String {
      return TAG
    }
  }
}
