/*
 * Shows one advertiser as a card tile. Its layout is inflated into this ConstraintLayout at
 * construction, and bindAdvertiser fills it from a MetaAdvertiser. getCard exposes the inner card,
 * which the adapter reports as the shown view for impressions.
 */
package com.app.meta.sdk.ui.discover

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.meta.sdk.DimenRes
import com.app.meta.sdk.DrawableIds
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.user.MetaUserManager
import com.app.meta.sdk.databinding.MetaSdkCustomviewDiscoverAdvBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class DiscoverAdvView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
    defStyleRes: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = MetaSdkCustomviewDiscoverAdvBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bindAdvertiser(advertiser: MetaAdvertiser) {
        binding.apply {

            // The media is center-cropped, then rounded by the media radius dimension, which is
            // truncated from float pixels; no target size is forced, and the placeholder shows
            // until the load completes.
            val mediaCorner = resources.getDimension(DimenRes.meta_sdk_adv_media_radius).toInt()
            val mediaTransform = MultiTransformation<Bitmap>(
                CenterCrop(),
                RoundedCorners(mediaCorner)
            )
            val requestMedia = Glide.with(context)
                .load(advertiser.material.imageUrl)
                .apply(RequestOptions.bitmapTransform(mediaTransform))
                .placeholder(DrawableIds.meta_sdk_adv_default_media_corners)
            requestMedia.into(media)

            val iconCorner = resources.getDimension(DimenRes.meta_sdk_discover_adv_icon_radius)
            val optionsIcon = RequestOptions.bitmapTransform(
                MultiTransformation<Bitmap>(CenterCrop(), RoundedCorners(iconCorner.toInt()))
            )
            // Each bind starts new Glide loads into the same ImageViews, so a recycled card ends
            // up showing its latest advertiser's images.
            Glide.with(context).load(advertiser.iconUrl).apply(optionsIcon)
                .placeholder(DrawableIds.meta_sdk_adv_default_icon).into(icon)

            title.text = advertiser.name
            coin.text = advertiser.getTotalAssetAmountString()

            // privilege & reward view
            gem.visibility =
                if (MetaUserManager.isPrivilegeEnable(context) && advertiser.gemAmount > 0) VISIBLE else GONE

            // The web tip badge shows only when isFormType is true; the gem badge above needs both
            // the privilege flag and a positive gem amount.
            imgWebAdvTip.visibility = if (advertiser.isFormType()) VISIBLE else GONE
        }
    }

    /**
     * DiscoverAdapter passes this card to onAdvertiserShow as the shown view.
     */
    fun getCard(): ConstraintLayout {
        return binding.card
    }
}
