/*
 * Collects a withdraw account for the channel given in WithdrawData, either Pix or PagBank, then
 * starts the withdrawal. The constructor takes the channel, and onCreate builds the views through
 * initViews. initViews sets the button label, shows the matching panel, wires confirm and close,
 * and finally prefills fields from the local cache through loadSavedAccount. On confirm, the input
 * is validated, the account is saved to the cache if it changed, the dialog is dismissed and
 * WithdrawUtils.withdrawToAccount is called. Every dismiss, including close, calls confirmListener
 * with a null view.
 */
package com.pritedor.step.money.water.sweat.now.tracker.withdraw.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.meta.sdk.richox.withdraw.ui.view.AutoEmailCompleteTextView;
import com.pritedor.step.money.water.sweat.now.tracker.cache.LocalCacheManager;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.event.EventReporter;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.NumberFormatUtil;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.ToastUtil2;
import com.pritedor.step.money.water.sweat.now.tracker.uitl.WithdrawUtils;
import com.pritedor.step.money.water.sweat.now.tracker.widget.FullWidthDialog;
import com.pritedor.step.money.water.sweat.now.tracker.widget.ToastManager;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.MissionTypeUtil;
import com.pritedor.step.money.water.sweat.now.tracker.withdraw.WithdrawData;
import com.sweat.now.record.daily.fun.R;

import org.json.JSONObject;

public class WithdrawInputDialog extends FullWidthDialog {
  public AutoEmailCompleteTextView pagbankAccountInput;
  public EditText pagbankCpfInput,pagbankNameInput;

  public EditText pixInput;

  public EditText pixConfirmInput;

  public TextView confirmButton;

  /**
   * Called with null after every dismiss, whether the user confirmed or closed. It is not called
   * if it is unset when dismiss runs.
   */
  public View.OnClickListener confirmListener;

  public ImageView iconView;

  public ScaleAnimation scaleAnimation;
  public boolean pendingSubmit = false;
  public boolean initialized = false;
  public View panelPagbank,panelPix;

  /**
   * Starts as "pix" and is replaced in the constructor by withdrawData.channel, so withdrawData
   * must not be null. initViews later turns any value other than "pix" into "pag_bank".
   */
  public String withdrawType = "pix";
  public WithdrawData withdrawData;

  public WithdrawInputDialog(Context context, WithdrawData withdrawData) {
    super(context);
    this.withdrawData = withdrawData;
    withdrawType = withdrawData.channel;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    if (null != confirmListener) {
      confirmListener.onClick(null);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentLayout(R.layout.dialog_withdraw_input_br);

    initViews();
  }

  @Override
  public void show() {
    // The type is joined with "" for the report, so a null type is sent as the text "null".
    super.show();
    EventReporter.reportWithdrawSubmitShow(getContext()
        .getApplicationContext(), withdrawData.type + "");
  }

  /**
   * 从本地加载已保存的账户信息
   */
  public final void loadSavedAccount() {
    Context context = getContext();
    // Cached per channel. For pag_bank, the value is either a JSON object with pag_account,
    // pag_cpf and pag_name, or a plain account string. For pix, it is the key itself.
    String wAccount = LocalCacheManager.instance.getWithdrawAccountLocalList(context, withdrawType);
    if (!TextUtils.isEmpty(wAccount)) {
      if(withdrawType.equals("pag_bank")){
        // A leading "{" sends the value to JSON parsing. If parsing throws, control falls through
        // to set hints on all three PagBank fields.
        if (wAccount.startsWith("{")){
          try {
            JSONObject jsonObject = new JSONObject(wAccount);
            String pag_account = jsonObject.optString("pag_account", "");
            String cpf = jsonObject.optString("pag_cpf", "");
            String name = jsonObject.optString("pag_name", "");
            pagbankAccountInput.setText(pag_account);
            pagbankCpfInput.setText(cpf);
            if (TextUtils.isEmpty(name)) {
              pagbankNameInput.setHint(R.string.withdraw_hint_pagbank_name);
            }else{
              pagbankNameInput.setText(name);
            }
            // Returning here skips the fallback hints once the saved values are filled in.
            return;
          } catch (Exception | Error e) {
            e.printStackTrace();
          }

          pagbankAccountInput.setHint(R.string.withdraw_hint_pagbank);
          pagbankCpfInput.setHint(R.string.withdraw_hint_pagbank_cpf);
          pagbankNameInput.setHint(R.string.withdraw_hint_pagbank_name);
        } else {
          pagbankAccountInput.setText(wAccount);
          pagbankCpfInput.setHint(R.string.withdraw_hint_pagbank_cpf);
          pagbankNameInput.setHint(R.string.withdraw_hint_pagbank_name);
        }
        return;
      }
      if(withdrawType.equals("pix")){
        // Both Pix fields are prefilled with the same value, so the matching check on confirm
        // passes without retyping.
        pixInput.setText(wAccount);
        pixConfirmInput.setText(wAccount);
      }
    } else {
      if(withdrawType.equals("pag_bank")){
        pagbankAccountInput.setHint(R.string.withdraw_hint_pagbank);
        pagbankCpfInput.setHint(R.string.withdraw_hint_pagbank_cpf);
        pagbankNameInput.setHint(R.string.withdraw_hint_pagbank_name);
        return;
      }
      if(withdrawType.equals("pix")){
        pixInput.setHint(R.string.withdraw_hint_pix);
        pixConfirmInput.setHint(R.string.withdraw_hint_pix_confirm);
      }
    }
  }

  public void initViews() {
    confirmButton = (TextView) findView(R.id.withdraw_input_confirm);
    // A "withdrawnew" type with no stored guide value takes priority and shows cash_out_button.
    // Otherwise, an amount of 0.1 or more shows the currency plus one decimal, for example 2.5
    // gives currency followed by formatOneDecimal(2.5). Anything lower shows common_confirm.
    if (withdrawData.type.equals("withdrawnew") && TextUtils.isEmpty(LocalCacheManager.instance.getWithdrawGuide(getContext().getApplicationContext()))) {
      confirmButton.setText(getContext().getString(R.string.cash_out_button));
    } else if (withdrawData.cashAmount >= 0.1) {
      confirmButton.setText(getContext().getString(R.string.common_currency) + NumberFormatUtil.formatOneDecimal(withdrawData.cashAmount));
    } else {
      confirmButton.setText(getContext().getString(R.string.common_confirm));
    }
    findView(R.id.withdraw_input_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        EventReporter.reportWithdrawSubmitClose(getContext().getApplicationContext());

        dismiss();
      }
    });

    panelPagbank = findView(R.id.withdraw_panel_pagbank);
    pagbankAccountInput = (AutoEmailCompleteTextView) findView(R.id.account_input_pagbank);
    pagbankCpfInput    = (EditText) findView(R.id.account_input_cpf_pagbank);
    pagbankNameInput     = (EditText) findView(R.id.account_input_name_pagbank);

    panelPix = findView(R.id.withdraw_panel_pix);
    pixInput = (EditText) findView(R.id.account_input_pix);
    pixConfirmInput = (EditText) findView(R.id.account_input_confirm_pix);

    // At this point only exactly "pag_bank" shows the PagBank panel, and every other channel shows
    // the Pix panel.
    if (withdrawType.equals("pag_bank")) {
      panelPagbank.setVisibility(View.VISIBLE);
      panelPix.setVisibility(View.GONE);
    } else {
      panelPagbank.setVisibility(View.GONE);
      panelPix.setVisibility(View.VISIBLE);
    }


    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        LocalCacheManager localCacheManager = LocalCacheManager.instance;
        // The guide flag is set on the first tap, before validation, so it is set even when the
        // input is rejected.
        if (!localCacheManager.hasShownWithdrawGuide(getContext())) {
          localCacheManager.setHasShownWithdrawGuide(getContext(), true);
        }

        String account = "";
        if(withdrawType.equals("pag_bank")){
          String acc  = pagbankAccountInput.getText().toString().trim();
          String cpf  = pagbankCpfInput.getText().toString().trim();
          String name = pagbankNameInput.getText().toString().trim();
          // The account is checked with the pag_bank rules, the CPF with the pix rules, and the
          // trimmed name must be non-empty and at most 64 characters. Any failure shows one
          // format-error toast and leaves the dialog open.
          if (!MissionTypeUtil.isValidAccount(acc,"pag_bank")||
              !MissionTypeUtil.isValidAccount(cpf,"pix")||
              TextUtils.isEmpty(name)||
              name.length()>64){
            ToastUtil2.showToast(getContext(), R.string.withdraw_account_format_error);
            return;
          }
          String wAccount = localCacheManager.getWithdrawAccountLocalList(getContext(), withdrawType);
          try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("pag_account", acc);
            jsonObject.putOpt("pag_cpf", cpf);
            jsonObject.putOpt("pag_name", name);
            // If building the JSON throws, account stays "" and that empty value is what gets
            // compared and cached.
            account = jsonObject.toString();
          } catch (Exception | Error e) {
            e.printStackTrace();
          }
          // The cache is written only when the new JSON text differs from the stored string.
          if(!wAccount.equals(account)){
            localCacheManager.setWithdrawAccountLocalList(getContext(), withdrawType, account);
          }

          // dismiss runs before the withdraw call, so confirmListener fires before
          // withdrawToAccount starts.
          dismiss();
          try {
            JSONObject jsonObject = new JSONObject();
            // The CPF is sent as an extra JSON argument with account_type "CPF", and the name is
            // passed separately.
            jsonObject.put("account", cpf);
            jsonObject.put("account_type", "CPF");
            WithdrawUtils.withdrawToAccount(AppContextHolder.get(), withdrawType, acc, name,jsonObject.toString(), withdrawData);
          } catch (Exception | Error e) {
            e.printStackTrace();
          }
        }else if(withdrawType.equals("pix")){
          String pix1 = pixInput.getText().toString().trim();
          String pix2 = pixConfirmInput.getText().toString().trim();
          // The two trimmed entries must match before the format is checked. A mismatch shows
          // withdraw_account_no_same and saves nothing.
          if (pix1.equals(pix2)){
            if (!MissionTypeUtil.isValidAccount(pix1,withdrawType)){
              ToastUtil2.showToast(getContext(), R.string.withdraw_account_format_error);
              return;
            }
            String wAccount = localCacheManager.getWithdrawAccountLocalList(getContext(), withdrawType);
            if(!wAccount.equals(pix1)){
              localCacheManager.setWithdrawAccountLocalList(getContext(), withdrawType, pix1);
            }
            dismiss();
            WithdrawUtils.withdrawToAccount(AppContextHolder.get(), withdrawType, pix1,"",withdrawData);
          }else{
            ToastManager.getInstance().show(Toast.makeText(getContext(), R.string.withdraw_account_no_same,
                Toast.LENGTH_SHORT));
          }
        }
      }
    });

    // Scales between 0.9 and 1.1 around the view's centre, taking 500 ms in each direction and
    // reversing forever.
    scaleAnimation = new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setDuration(500);  // 动画持续时间
    scaleAnimation.setRepeatCount(Animation.INFINITE);  // 无限重复
    scaleAnimation.setRepeatMode(Animation.REVERSE);    // 向反方向循环
    scaleAnimation.setFillAfter(true);                   // 保持动画结束时的状态

    iconView = (ImageView) findView(R.id.withdraw_input_icon);
    // In the end, the Pix channel hides the PagBank account and CPF fields and shows the Pix
    // confirm field. Any other channel hides the Pix confirm field, shows the PagBank fields and
    // is set to "pag_bank".
    if (withdrawType.equals("pix")) {
      iconView.setImageResource(R.drawable.ic_withdraw_pix);
      pagbankAccountInput.setVisibility(View.VISIBLE);
      pixConfirmInput.setVisibility(View.VISIBLE);

      pagbankAccountInput.setVisibility(View.GONE);
      pagbankCpfInput.setVisibility(View.GONE);
    } else {
      iconView.setImageResource(R.drawable.ic_withdraw_pagbank);
      pagbankAccountInput.setVisibility(View.GONE);
      pixConfirmInput.setVisibility(View.GONE);

      pagbankAccountInput.setVisibility(View.VISIBLE);
      pagbankCpfInput.setVisibility(View.VISIBLE);
      withdrawType = "pag_bank";
    }

    // This runs last because it needs all the input fields found and withdrawType already settled.
    loadSavedAccount();
  }

  public void setConfirmListener(View.OnClickListener confirmListener) {
    this.confirmListener = confirmListener;
  }
}
