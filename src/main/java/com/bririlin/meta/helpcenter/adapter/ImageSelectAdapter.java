/*
 * Manages a grid of up to five appeal screenshots, either as a read-only gallery (mode 2) or as an
 * editable list that ends with an empty string standing for the add slot. Tapping the add slot
 * picks an image through AppealManager2. A remote URL cached for that local path is reused when
 * one exists; otherwise the file is compressed with Luban, uploaded through AppealManager, and the
 * result is cached. A filled slot holds the remote URL while its thumbnail is drawn from the local
 * file. The uploading flag is shared by all rows and blocks removals; ImageSelectListener hears
 * adds and removes, and getSelectedImages returns the list without the add slot.
 */
package com.bririlin.meta.helpcenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.playwell.appeal.AppealManager;
import com.app.meta.sdk.playwell.appeal.AppealResultCallback;
import com.app.meta.sdk.playwell.appeal.PictureUpload;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bririlin.meta.helpcenter.HelpCenterCallback;
import com.bririlin.meta.helpcenter.R;
import com.bririlin.meta.helpcenter.appeal.AppealManager2;
import com.bririlin.meta.helpcenter.appeal.UploadCache;
import com.bririlin.meta.helpcenter.appeal.cache.AppealNavigator;
import com.bririlin.meta.helpcenter.util.HelpCenterLog;
import com.bririlin.meta.helpcenter.util.MainThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> {

    /**
     * Holds remote picture URLs plus, in the editable modes, one trailing empty string for the add
     * slot. setImages keeps the caller's list object instead of copying it.
     */
    public List<String> images = new ArrayList<>();
    public RoundedCorners iconTransform;
    /**
     * 2 shows images only. 1 also gets an add slot from setImages. Other values bind like 1, but
     * setImages adds no slot for them.
     */
    public int mode;

    /**
     * Set to true when compression starts. It is cleared by the upload callbacks or by a
     * compression error, and while it is true a remove tap only shows a toast.
     */
    public boolean uploading = false;

    public ImageSelectListener listener;

    public ImageSelectAdapter(Context context, int mode) {
        int radius = (int) context.getResources().getDimension(R.dimen.help_center_image_add_bg_radius);
        iconTransform = new RoundedCorners(radius);
        this.mode = mode;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_center_holder_image_select, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Returns the chosen URLs, or null when there are none. Example: [a, b, ""] gives a subList
     * view of [a, b]; [""] gives null; five filled entries return the list itself.
     */
    public List<String> getSelectedImages() {
        int count = images == null ? 0 : images.size();
        if (count == 0) {
            return null;
        }
        int last = count - 1;
        String image = images.get(last);
        if (TextUtils.isEmpty(image)) {
            if (count > 1) {
                return images.subList(0, last);
            }
            return null;
        }
        return images;
    }

    /**
     * Routes the hide through MainThreadUtils so it can be called from the upload and compression
     * callbacks as well as from binding.
     */
    public final void hideView(View view) {
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String imageUrl = images.get(position);
        // mode 2 only shows the images, without add or remove
        if (mode == 2) {
            holder.removeButton.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.GONE);
            holder.addLayout.setBackgroundResource(R.drawable.help_center_image_add_bg);
            holder.adImage.setVisibility(View.VISIBLE);
            // Read-only rows load the stored URL directly, with the shared rounded-corner
            // transform.
            Glide.with(holder.addButton.getContext()).load(imageUrl).apply(RequestOptions.bitmapTransform(iconTransform)).into(holder.adImage);
        } else {
            // In the editable branch an empty string marks the add slot, which shows the add
            // button and the empty background instead of a picture.
            if (TextUtils.isEmpty(imageUrl)) {
                holder.removeButton.setVisibility(View.GONE);
                holder.addButton.setVisibility(View.VISIBLE);
                holder.adImage.setVisibility(View.GONE);
                holder.addLayout.setBackgroundResource(R.drawable.help_center_image_add_empty_bg);
            } else {
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.addButton.setVisibility(View.GONE);
                holder.adImage.setVisibility(View.VISIBLE);
                holder.addLayout.setBackgroundResource(R.drawable.help_center_image_add_bg);
                Glide.with(holder.adImage.getContext()).load(imageUrl).apply(RequestOptions.bitmapTransform(iconTransform)).into(holder.adImage);
            }

            // The click handlers capture the bound position and use it as the index into images
            // when they remove or fill an entry.
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing shifts later indexes, and a pending upload writes its URL back by
                    // position, so removals wait until uploading is false.
                    if (uploading) {
                        Toast.makeText(holder.removeButton.getContext(), R.string.help_center_remove_wait, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    images.remove(position);
                    int count = images.size();
                    // Re-adds the add slot only when the new last entry is a real image. Example:
                    // with five images and no slot, removing index 2 leaves four images ending in
                    // a filled entry, so "" is appended. With [a, b, ""], removing a leaves [b,
                    // ""] unchanged.
                    if (!TextUtils.isEmpty(images.get(count - 1))) {
                        images.add("");
                        HelpCenterLog.debug("ImageSelectAdapter", "Add default empty image");
                    }
                    if (listener != null) {
                        listener.onImageRemoved();
                    }
                    notifyDataSetChanged();
                }
            });

            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpCenterLog.debug("ImageSelectAdapter", "Pick the image");
                    AppealManager2.getInstance().pickImage(holder.addButton.getContext(), new HelpCenterCallback<String>() {
                        @Override
                        public void onSuccess(final String path) {
                            // Switches the slot to the progress view at once, before the cache
                            // lookup or compression starts.
                            holder.addButton.setVisibility(View.GONE);
                            holder.progressView.setVisibility(View.VISIBLE);
                            holder.addLayout.setBackgroundResource(R.drawable.help_center_image_add_bg);

                            HelpCenterLog.debug("ImageSelectAdapter", "Pick the image success");

                            // The cache is keyed by the local file path, so picking the same file
                            // again reuses its earlier remote URL without compressing or
                            // uploading.
                            UploadCache cache = AppealNavigator.getUploadCache(holder.adImage.getContext(), path);
                            if (cache != null) {
                                HelpCenterLog.debug("ImageSelectAdapter", "Has found the cache, do not upload again");
                                images.set(position, cache.pictureUrl);
                                // The add slot reappears only while fewer than five entries exist.
                                // Example: filling index 2 of [a, b, ""] gives [a, b, c]; size 3
                                // is below 5, so "" is appended. Filling index 4 of [a, b, c, d,
                                // ""] reaches five entries, and no slot is added.
                                if (images.size() < 5) {
                                    images.add("");
                                }
                                hideView(holder.progressView);
                                holder.addButton.setVisibility(View.GONE);
                                holder.adImage.setVisibility(View.VISIBLE);
                                // The thumbnail comes from the local file, while images holds the
                                // remote URL that getSelectedImages returns.
                                Glide.with(holder.addButton.getContext()).load(new File(path)).apply(RequestOptions.bitmapTransform(iconTransform)).into(holder.adImage);

                                if (listener != null) {
                                    listener.onImageAdded();
                                }
                                notifyDataSetChanged();
                                return;
                            }

                            // Set before compression so removal stays blocked for the whole
                            // compress-and-upload sequence.
                            uploading = true;
                            // Luban writes a compressed copy; ignoreBy(80) sets its size
                            // threshold, below which files are passed on uncompressed.
                            Luban.with(holder.adImage.getContext()).ignoreBy(80).load(path)
                                    .filter(new top.zibin.luban.CompressionPredicate() {
                                        @Override
                                        public boolean apply(String s) {
                                            return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                                        }
                                    })
                                    .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {
                                            HelpCenterLog.debug("ImageSelectAdapter", "start compress : " + path);
                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                            // Only the compressed path is uploaded; the original
                                            // path stays the cache key and the thumbnail source.
                                            String compressPath = file.getAbsolutePath();
                                            HelpCenterLog.debug("ImageSelectAdapter", "compress success : " + compressPath);
                                            uploading = true;
                                            AppealManager.getInstance().uploadPicture(holder.adImage.getContext(), compressPath, new AppealResultCallback<PictureUpload>() {
                                                @Override
                                                public void onSuccess(PictureUpload data) {
                                                    HelpCenterLog.debug("ImageSelectAdapter", "Picture submit success : " + data.mPictureUrl);
                                                    UploadCache cache = new UploadCache();
                                                    cache.pictureUrl = data.mPictureUrl;
                                                    cache.uploadTime = System.currentTimeMillis();
                                                    // Stored as JSON with the upload time, under the
                                                    // original path, so a later pick of the same file
                                                    // takes the cache branch.
                                                    AppealNavigator.saveUploadCache(holder.adImage.getContext(), path, new Gson().toJson(cache));
                                                    // The list is updated before the UI refresh is
                                                    // posted, so the new URL is already in place when
                                                    // notifyDataSetChanged rebinds.
                                                    images.set(position, data.mPictureUrl);
                                                    if (images.size() < 5) {
                                                        images.add("");
                                                    }
                                                    MainThreadUtils.runOnMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            holder.addButton.setVisibility(View.GONE);
                                                            holder.adImage.setVisibility(View.VISIBLE);
                                                            Glide.with(holder.addButton.getContext()).load(new File(path)).apply(RequestOptions.bitmapTransform(iconTransform)).into(holder.adImage);
                                                            if (listener != null) {
                                                                listener.onImageAdded();
                                                            }
                                                            notifyDataSetChanged();
                                                        }
                                                    });
                                                    hideView(holder.progressView);
                                                    // Cleared after the refresh is posted, which
                                                    // re-enables removals.
                                                    uploading = false;
                                                }

                                                @Override
                                                public void onFailed(int code, String message) {
                                                    HelpCenterLog.debug("ImageSelectAdapter", "Picture submit failed code: " + code + ", message : " + message);
                                                    Toast.makeText(holder.adImage.getContext(), R.string.help_center_picture_upload_failed, Toast.LENGTH_SHORT).show();
                                                    MainThreadUtils.runOnMainThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            holder.addLayout.setBackgroundResource(R.drawable.help_center_image_add_empty_bg);
                                                            holder.addButton.setVisibility(View.VISIBLE);
                                                            hideView(holder.progressView);
                                                        }
                                                    });
                                                    uploading = false;
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            HelpCenterLog.debug("ImageSelectAdapter", "compress failed : " + throwable);
                                            uploading = false;
                                            Toast.makeText(holder.adImage.getContext(), R.string.help_center_picture_upload_failed, Toast.LENGTH_SHORT).show();
                                            MainThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    holder.addLayout.setBackgroundResource(R.drawable.help_center_image_add_empty_bg);
                                                    holder.addButton.setVisibility(View.VISIBLE);
                                                    hideView(holder.progressView);
                                                }
                                            });

                                        }
                                    }).launch();
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            HelpCenterLog.debug("ImageSelectAdapter", "Pick the image failed");
                        }
                    });
                }
            });
        }
    }

    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list and may append to it. Example: three URLs in mode 1 become [a, b, c,
     * ""]; five URLs get no slot because the check allows at most four.
     */
    public void setImages(List<String> datas) {
        this.images = datas;
        // mode 1 keeps an empty slot for adding while fewer than 5 images are set
        if (mode == 1 && images.size() <= 4) {
            images.add("");
            HelpCenterLog.debug("ImageSelectAdapter", "Add default empty image");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (images == null || images.size() == 0) ? 0 : images.size();
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public View addLayout;
        public ImageView addButton;
        public ImageView adImage;
        public ImageView removeButton;
        public View progressView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            addLayout = itemView.findViewById(R.id.add_layout);
            addButton = itemView.findViewById(R.id.image_add);
            adImage = itemView.findViewById(R.id.ad_image);
            progressView = itemView.findViewById(R.id.progress_start);
            removeButton = itemView.findViewById(R.id.image_remove);
        }
    }

    /**
     * Notified after an image is removed, or after a slot is filled either from the cache or by a
     * fresh upload. It is not notified when picking, compression or upload fails.
     */
    public interface ImageSelectListener {

        void onImageRemoved();

        void onImageAdded();
    }
}
