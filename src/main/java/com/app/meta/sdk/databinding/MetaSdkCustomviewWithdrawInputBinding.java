/*
 * Gives typed access to the withdraw input form: two AutoEmailCompleteTextView account fields,
 * four EditText name fields, and title, description and action text views, all under a
 * LinearLayout root. inflate builds the tree from LayoutIds.meta_sdk_customview_withdraw_input and
 * hands the root to bind. bind resolves the nine children in order and fills the final fields. If
 * any lookup finds nothing, it throws an exception that names the first missing ID.
 */
package com.app.meta.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.meta.sdk.LayoutIds;
import com.app.meta.sdk.ViewIds;
import com.app.meta.sdk.richox.withdraw.ui.view.AutoEmailCompleteTextView;

public final class MetaSdkCustomviewWithdrawInputBinding {
  /**
   * bind casts its argument to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  public final LinearLayout rootView;

  /**
   * Declared as AutoEmailCompleteTextView rather than EditText, so the view under editText_account
   * in the layout must be that class.
   */
  public final AutoEmailCompleteTextView editTextAccount;

  public final AutoEmailCompleteTextView editTextAccountConfirm;

  public final EditText editTextFistName;

  public final EditText editTextLastName;

  public final EditText editTextMiddleName;

  public final EditText editTextName;

  public final TextView textViewAction;

  public final TextView textViewDesc;

  public final TextView textViewTitle;

  public MetaSdkCustomviewWithdrawInputBinding(LinearLayout rootView,
      AutoEmailCompleteTextView editTextAccount,
      AutoEmailCompleteTextView editTextAccountConfirm, EditText editTextFistName,
      EditText editTextLastName, EditText editTextMiddleName,
      EditText editTextName, TextView textViewAction,
      TextView textViewDesc, TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextAccount = editTextAccount;
    this.editTextAccountConfirm = editTextAccountConfirm;
    this.editTextFistName = editTextFistName;
    this.editTextLastName = editTextLastName;
    this.editTextMiddleName = editTextMiddleName;
    this.editTextName = editTextName;
    this.textViewAction = textViewAction;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public View getRootView() {
    return getRoot();
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  public static MetaSdkCustomviewWithdrawInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MetaSdkCustomviewWithdrawInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the form root, not the parent. parent only supplies
    // layout params, and addView below attaches, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.meta_sdk_customview_withdraw_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MetaSdkCustomviewWithdrawInputBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = ViewIds.editText_account;
      // findChildViewById is generic, so its result is cast to AutoEmailCompleteTextView at
      // assignment. A view of another class under this ID fails with ClassCastException instead of
      // the missing-view message.
      AutoEmailCompleteTextView editTextAccount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAccount == null) {
        break missingId;
      }

      id = ViewIds.editText_account_confirm;
      AutoEmailCompleteTextView editTextAccountConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editTextAccountConfirm == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported. For example, if editText_fist_name and
      // editText_name are both absent, only editText_fist_name is named, because the block exits
      // at the first null.
      id = ViewIds.editText_fist_name;
      EditText editTextFistName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFistName == null) {
        break missingId;
      }

      id = ViewIds.editText_last_name;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = ViewIds.editText_middle_name;
      EditText editTextMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (editTextMiddleName == null) {
        break missingId;
      }

      id = ViewIds.editText_name;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      // textView_action, textView_desc and textView_title are also looked up by other bindings.
      // The search runs only below this rootView, so those views do not clash.
      id = ViewIds.textView_action;
      TextView textViewAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewAction == null) {
        break missingId;
      }

      id = ViewIds.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = ViewIds.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new MetaSdkCustomviewWithdrawInputBinding((LinearLayout) rootView, editTextAccount,
          editTextAccountConfirm, editTextFistName, editTextLastName, editTextMiddleName,
          editTextName, textViewAction, textViewDesc, textViewTitle);
    }
    // Reached only by a break. getResourceName converts the ID into a package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
