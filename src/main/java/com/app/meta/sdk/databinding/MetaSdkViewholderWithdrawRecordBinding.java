/*
 * Holds typed references to the views of one withdraw-record row, a RelativeLayout with a channel
 * image, code and pin sections and several text views. Callers use inflate to build a fresh row,
 * or bind to wrap a view that is already inflated. Either way bind resolves the ten children by id
 * in a fixed order. It returns a binding only if every child is found, so a finished binding never
 * holds a null field.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;

public final class MetaSdkViewholderWithdrawRecordBinding {
  public final RelativeLayout rootView;

  /**
   * Every child field is public final. It is set once in the constructor and never replaced, so a
   * holder reused for another record keeps the same view objects.
   */
  public final ImageView imageViewChannel;

  /**
   * layoutCode and layoutPin are bound as containers alongside textViewCode and textViewPin, so
   * callers can change a whole section as well as its text.
   */
  public final LinearLayout layoutCode;

  public final LinearLayout layoutPin;

  public final TextView textViewCash;

  public final TextView textViewCode;

  public final TextView textViewPin;

  public final TextView textViewRedeem;

  public final TextView textViewStatus;

  public final TextView textViewSymbol;

  public final TextView textViewTime;

  /**
   * The constructor checks nothing at runtime, since the NonNull annotations are not enforced.
   * bind is the path that guarantees every argument was found under the root.
   */
  public MetaSdkViewholderWithdrawRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewChannel, @NonNull LinearLayout layoutCode,
      @NonNull LinearLayout layoutPin, @NonNull TextView textViewCash,
      @NonNull TextView textViewCode, @NonNull TextView textViewPin,
      @NonNull TextView textViewRedeem, @NonNull TextView textViewStatus,
      @NonNull TextView textViewSymbol, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageViewChannel = imageViewChannel;
    this.layoutCode = layoutCode;
    this.layoutPin = layoutPin;
    this.textViewCash = textViewCash;
    this.textViewCode = textViewCode;
    this.textViewPin = textViewPin;
    this.textViewRedeem = textViewRedeem;
    this.textViewStatus = textViewStatus;
    this.textViewSymbol = textViewSymbol;
    this.textViewTime = textViewTime;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public View getRootView() {
    return getRoot();
  }

  @NonNull
  public static MetaSdkViewholderWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching, for callers that add the row
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetaSdkViewholderWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the layout take the parent's layout
    // params. A RecyclerView-style adapter can then attach the row later.
    View root = inflater.inflate(LayoutIds.meta_sdk_viewholder_withdraw_record, parent, false);
    // Attaching is explicit here, so a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetaSdkViewholderWithdrawRecordBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run from imageView_channel to textView_time, each overwriting id before the
    // search. Example: if textView_redeem is missing, the block breaks at the seventh lookup. id
    // then holds textView_redeem even when later views are missing too.
    missingId: {
      id = ViewIds.imageView_channel;
      ImageView imageViewChannel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChannel == null) {
        break missingId;
      }

      id = ViewIds.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = ViewIds.layout_pin;
      LinearLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = ViewIds.textView_cash;
      TextView textViewCash = ViewBindings.findChildViewById(rootView, id);
      if (textViewCash == null) {
        break missingId;
      }

      id = ViewIds.textView_code;
      TextView textViewCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCode == null) {
        break missingId;
      }

      id = ViewIds.textView_pin;
      TextView textViewPin = ViewBindings.findChildViewById(rootView, id);
      if (textViewPin == null) {
        break missingId;
      }

      id = ViewIds.textView_redeem;
      TextView textViewRedeem = ViewBindings.findChildViewById(rootView, id);
      if (textViewRedeem == null) {
        break missingId;
      }

      id = ViewIds.textView_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = ViewIds.textView_symbol;
      TextView textViewSymbol = ViewBindings.findChildViewById(rootView, id);
      if (textViewSymbol == null) {
        break missingId;
      }

      id = ViewIds.textView_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned views. The cast throws ClassCastException if
      // the row's root is not a RelativeLayout.
      return new MetaSdkViewholderWithdrawRecordBinding((RelativeLayout) rootView, imageViewChannel,
          layoutCode, layoutPin, textViewCash, textViewCode, textViewPin, textViewRedeem,
          textViewStatus, textViewSymbol, textViewTime);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message reads
    // as the entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the name appended, so a layout that lacks a required
    // view fails when binding rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
