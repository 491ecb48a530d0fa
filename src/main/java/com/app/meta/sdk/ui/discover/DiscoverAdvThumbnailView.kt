/*
 * Shows one advertiser as a thumbnail tile. Its layout is inflated into this ConstraintLayout at
 * construction, and bindAdvertiser fills it from a MetaAdvertiser: Glide loads a blurred banner
 * and a rounded icon, and the method sets the texts and the genre and gem badges. The companion's
 * width helper is computed separately from the size that bindAdvertiser requests.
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
import com.app.meta.sdk.core.util.ScreenUtil
import com.app.meta.sdk.databinding.MetaSdkCustomviewDiscoverAdvThumbnailBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class DiscoverAdvThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
    defStyleRes: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val binding = MetaSdkCustomviewDiscoverAdvThumbnailBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bindAdvertiser(advertiser: MetaAdvertiser) {
        binding.apply {
            // The banner is requested at half the screen width by a quarter of that, both integer
            // divisions: a 1080 px screen gives 540 by 135, and a 1081 px screen also gives 540 by
            // 135.
            val thumbnailWidth =
                ScreenUtil.getScreenWidth(context) / 2
            val thumbnailHeight = thumbnailWidth / 4

            // Center crop runs before a blur of radius 15, so the blur covers the already cropped
            // bitmap at the size set by override.
            val mediaTransform = MultiTransformation<Bitmap>(
                CenterCrop(), jp.wasabeef.glide.transformations.BlurTransformation(15)
            )
            val requestMedia = Glide.with(context)
                .asBitmap()
                .override(thumbnailWidth, thumbnailHeight)
                .load(advertiser.material.imageUrl)
                .apply(RequestOptions.bitmapTransform(mediaTransform))
                .placeholder(DrawableIds.meta_sdk_adv_default_media_corners)
            requestMedia.into(media)

            val iconCorner =
                context.resources.getDimension(DimenRes.meta_sdk_discover_adv_icon_radius).toInt()
            val optionsIcon = RequestOptions.bitmapTransform(
                MultiTransformation<Bitmap>(CenterCrop(), RoundedCorners(iconCorner))
            )
            Glide.with(context).load(advertiser.iconUrl).apply(optionsIcon)
                .placeholder(DrawableIds.meta_sdk_adv_default_icon).into(icon)

            title.text = advertiser.name
            coin.text = advertiser.getTotalAssetAmountString()
            // A null genre and an empty genre both hide the badge: null?.isEmpty() is null, which
            // is not false, and an empty string gives true. Only a non-empty genre shows it.
            genre.visibility = if (advertiser.genre?.isEmpty() != false) GONE else VISIBLE
            genre.text = advertiser.genre
            // privilege & reward view
            gem.visibility =
                if (!MetaUserManager.isPrivilegeEnable(context) || advertiser.gemAmount <= 0) GONE else VISIBLE
        }
    }

    companion object {
        /**
         * Returns a quarter of the screen width minus twice the margin dimension, truncated to
         * Int: a 1080 px screen with a 12 px margin gives 270 - 24 = 246.
         */
        fun computeThumbnailWidth(context: Context): Int {
            val adv = context.resources.getDimension(DimenRes.meta_sdk_discover_adv_thumbnail_margin)
            return (ScreenUtil.getScreenWidth(context) / 4 - 2 * adv).toInt()
        }
    }
}
