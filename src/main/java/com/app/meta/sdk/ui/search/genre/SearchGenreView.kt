/*
 * Shows one advertiser cell with its icon, name and reward amount, and reports to an
 * AdvertiserActionListener when the advertiser is shown or the cell is clicked. A caller sets the
 * genre, data and listener. setData loads the icon through Glide and asks MetaOfferWallManager to
 * track the show; the tracking callback passes the advertiser and the current genre to the
 * listener.
 */
package com.app.meta.sdk.ui.search.genre

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.meta.sdk.DimenRes
import com.app.meta.sdk.DrawableIds
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.databinding.MetaSdkSearchGenreViewBinding
import com.app.meta.sdk.ui.search.genre.SearchGenreAdapter.AdvertiserActionListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class SearchGenreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
    defStyleRes: Int = -1,

    ) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: MetaSdkSearchGenreViewBinding =
        MetaSdkSearchGenreViewBinding.inflate(LayoutInflater.from(getContext()), this, true)

    private var advertiser: MetaAdvertiser? = null
    private var genre = ""
    private var listener: AdvertiserActionListener? = null

    init {
        setUpClickListener(context, attrs)
    }

    private fun setUpClickListener(context: Context, attrs: AttributeSet?) {
        // Clicks anywhere on the cell are handled, but handleClick does nothing until setData has
        // stored an advertiser.
        setOnClickListener { view: View -> this.handleClick(view) }
    }

    private fun reportAdvertiserShown(advertiser: MetaAdvertiser) {
        // Reads the listener and genre when the tracking callback runs, not when setData was
        // called.
        listener?.onAdvertiserShown(advertiser, genre)
    }

    private fun handleClick(view: View) {
        val current = advertiser
        if (current != null) {
            listener?.onAdvertiserClicked(current, genre)
        }
    }

    fun setData(advertiser: MetaAdvertiser?) {
        // A null advertiser is ignored, so the cell keeps showing and reporting the previous one.
        if (advertiser != null) {
            try {
                this.advertiser = advertiser
                val radius =
                    getContext().resources.getDimension(DimenRes.meta_sdk_recommend_adv_icon_radius).toInt()
                // Center-crops first and then rounds the corners, using the radius from the
                // dimension resource, so the rounding applies to the cropped bitmap.
                val transform = MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(radius)
                )
                Glide.with(context)
                    .load(advertiser.iconUrl)
                    .apply(
                        RequestOptions.bitmapTransform(
                            transform
                        )
                    )
                    .placeholder(DrawableIds.meta_sdk_adv_default_icon)
                    .into(binding.searchGenreIcon)
                binding.searchGenreAdTitle.text = advertiser.name
                binding.searchGenreRewardAmount.text = advertiser.getTotalAssetAmountString()
                MetaOfferWallManager.trackAdvertiserShow(context, this.advertiser!!, this) {
                    reportAdvertiserShown(
                        advertiser
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } catch (e: Error) {
                e.printStackTrace()
            }
        }
    }

    fun setGenre(str: String) {
        genre = str
    }

    fun setListener(listener: AdvertiserActionListener?) {
        this.listener = listener
    }
}
