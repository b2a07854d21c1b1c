/*
 * Holds references to the thirteen views of base_verify_code_layout: the ConstraintLayout root
 * plus twelve children. The children include image views, text views, two LinearLayouts, a Space
 * and a CircleProgressBar. Callers either inflate the layout, optionally adding it to a parent, or
 * hand an already inflated root to bind. bind resolves the twelve children by ID in a fixed order
 * and returns a holder only when every one is present; otherwise it throws, naming the first
 * missing ID. The fields are final and set once in the constructor, so a holder keeps pointing at
 * the same views for its whole life.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;
import com.oblatix.widget.CircleProgressBar;

public final class BaseVerifyCodeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to ConstraintLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final AppCompatImageView ivRegisterIcon;

  @NonNull
  public final CircleProgressBar progressCountdown;

  @NonNull
  public final AppCompatTextView selectEmailTv;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final AppCompatTextView selectPhoneTv;

  @NonNull
  public final AppCompatTextView selectTeminalTv;

  @NonNull
  public final Space spaceStatusBar;

  @NonNull
  public final TextView tvCountdownTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVerifyTypeHint;

  @NonNull
  public final LinearLayout verifyCodeTip;

  /**
   * Keeps the views exactly as passed, with no lookup or null check. Going through bind is what
   * ensures each view was actually found under the root.
   */
  public BaseVerifyCodeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBtnBack, @NonNull AppCompatImageView ivRegisterIcon,
      @NonNull CircleProgressBar progressCountdown, @NonNull AppCompatTextView selectEmailTv,
      @NonNull LinearLayout selectLayout, @NonNull AppCompatTextView selectPhoneTv,
      @NonNull AppCompatTextView selectTeminalTv, @NonNull Space spaceStatusBar,
      @NonNull TextView tvCountdownTip, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVerifyTypeHint, @NonNull LinearLayout verifyCodeTip) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.ivRegisterIcon = ivRegisterIcon;
    this.progressCountdown = progressCountdown;
    this.selectEmailTv = selectEmailTv;
    this.selectLayout = selectLayout;
    this.selectPhoneTv = selectPhoneTv;
    this.selectTeminalTv = selectTeminalTv;
    this.spaceStatusBar = spaceStatusBar;
    this.tvCountdownTip = tvCountdownTip;
    this.tvTitle = tvTitle;
    this.tvVerifyTypeHint = tvVerifyTypeHint;
    this.verifyCodeTip = verifyCodeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseVerifyCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseVerifyCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind needs; passing true
    // would return the parent instead. When attachToParent is true, the root is added with
    // addView, which throws for a null parent.
    View root = inflater.inflate(R.layout.base_verify_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseVerifyCodeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at any break it holds the ID whose lookup returned
    // null. Example: if select_teminal_tv is missing, the six lookups before it succeed and the
    // message names select_teminal_tv. The views after it are never looked up.
    missingId: {
      id = R.id.iv_btn_back;
      AppCompatImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_register_icon;
      AppCompatImageView ivRegisterIcon = rootView.findViewById(id);
      if (ivRegisterIcon == null) {
        break missingId;
      }

      id = R.id.progress_countdown;
      CircleProgressBar progressCountdown = rootView.findViewById(id);
      if (progressCountdown == null) {
        break missingId;
      }

      id = R.id.select_email_tv;
      AppCompatTextView selectEmailTv = rootView.findViewById(id);
      if (selectEmailTv == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.select_phone_tv;
      AppCompatTextView selectPhoneTv = rootView.findViewById(id);
      if (selectPhoneTv == null) {
        break missingId;
      }

      id = R.id.select_teminal_tv;
      AppCompatTextView selectTeminalTv = rootView.findViewById(id);
      if (selectTeminalTv == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      Space spaceStatusBar = rootView.findViewById(id);
      if (spaceStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_countdown_tip;
      TextView tvCountdownTip = rootView.findViewById(id);
      if (tvCountdownTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_type_hint;
      AppCompatTextView tvVerifyTypeHint = rootView.findViewById(id);
      if (tvVerifyTypeHint == null) {
        break missingId;
      }

      id = R.id.verify_code_tip;
      LinearLayout verifyCodeTip = rootView.findViewById(id);
      if (verifyCodeTip == null) {
        break missingId;
      }

      return new BaseVerifyCodeLayoutBinding((ConstraintLayout) rootView, ivBtnBack,
          ivRegisterIcon, progressCountdown, selectEmailTv, selectLayout, selectPhoneTv,
          selectTeminalTv, spaceStatusBar, tvCountdownTip, tvTitle, tvVerifyTypeHint,
          verifyCodeTip);
    }
    // getResourceName maps the numeric ID back to its resource name for the message. A missing
    // view is reported as a NullPointerException rather than a dedicated exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
