/*
 * Holds direct references to the views of the activity_verify_code layout so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up ten child views by ID in a fixed order. Only when all ten are found does it build the holder,
 * whose getRoot returns the RelativeLayout root. If any lookup fails it throws instead of
 * returning a partial object.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblatix.accountmgt.view.BaseVerifyCodeView;
import com.oblatix.ui.widget.EzTitleBar;
import com.oblatix.user.R;

public final class ActivityVerifyCodeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed root to RelativeLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BaseVerifyCodeView baseVerifycodeView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final LinearLayout smsVerifyLyt;

  @NonNull
  public final EzTitleBar titleBar;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final ProgressBar verifyCodeBar;

  @NonNull
  public final EditText verifyCodeEt;

  @NonNull
  public final TextView verifyHardwareTipTv;

  @NonNull
  public final ImageView verifyImageIv;

  /**
   * Stores the given views exactly as passed and does no lookups or null checks of its own, so
   * whatever views a direct caller supplies are kept.
   */
  public ActivityVerifyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseVerifyCodeView baseVerifycodeView, @NonNull ImageView deleteImage,
      @NonNull TextView resetTv, @NonNull LinearLayout smsVerifyLyt,
      @NonNull EzTitleBar titleBar, @NonNull TextView tvForgetPwd,
      @NonNull ProgressBar verifyCodeBar, @NonNull EditText verifyCodeEt,
      @NonNull TextView verifyHardwareTipTv, @NonNull ImageView verifyImageIv) {
    this.rootView = rootView;
    this.baseVerifycodeView = baseVerifycodeView;
    this.deleteImage = deleteImage;
    this.resetTv = resetTv;
    this.smsVerifyLyt = smsVerifyLyt;
    this.titleBar = titleBar;
    this.tvForgetPwd = tvForgetPwd;
    this.verifyCodeBar = verifyCodeBar;
    this.verifyCodeEt = verifyCodeEt;
    this.verifyHardwareTipTv = verifyHardwareTipTv;
    this.verifyImageIv = verifyImageIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here.
    // inflate then returns the layout root rather than the parent, which is what bind needs. A
    // true attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of this block leaves it naming the
    // first view that was missing. Example: if verify_code_et is absent, the seven lookups before
    // it succeed and id is R.id.verify_code_et at the break. The message then names that resource.
    missingId: {
      id = R.id.base_verifycode_view;
      BaseVerifyCodeView baseVerifycodeView = rootView.findViewById(id);
      if (baseVerifycodeView == null) {
        break missingId;
      }

      id = R.id.delete_image;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = rootView.findViewById(id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.sms_verify_lyt;
      LinearLayout smsVerifyLyt = rootView.findViewById(id);
      if (smsVerifyLyt == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EzTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.verify_code_bar;
      ProgressBar verifyCodeBar = rootView.findViewById(id);
      if (verifyCodeBar == null) {
        break missingId;
      }

      id = R.id.verify_code_et;
      EditText verifyCodeEt = rootView.findViewById(id);
      if (verifyCodeEt == null) {
        break missingId;
      }

      id = R.id.verify_hardware_tip_tv;
      TextView verifyHardwareTipTv = rootView.findViewById(id);
      if (verifyHardwareTipTv == null) {
        break missingId;
      }

      id = R.id.verify_image_iv;
      ImageView verifyImageIv = rootView.findViewById(id);
      if (verifyImageIv == null) {
        break missingId;
      }

      return new ActivityVerifyCodeBinding((RelativeLayout) rootView, baseVerifycodeView,
          deleteImage, resetTv, smsVerifyLyt, titleBar, tvForgetPwd, verifyCodeBar, verifyCodeEt,
          verifyHardwareTipTv, verifyImageIv);
    }
    // Reached only through a break. getResourceName turns the numeric ID back into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
