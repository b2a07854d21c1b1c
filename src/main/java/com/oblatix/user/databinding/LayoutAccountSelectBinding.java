/*
 * Binds the layout_account_select layout, whose ConstraintLayout root holds two ClearEditTextView
 * fields, five ImageViews, two nested ConstraintLayouts, two Space views and two TextViews.
 * inflate loads the layout and defers to bind. bind checks each child ID in turn and takes the
 * root itself as layoutAccount. It either returns a binding holding fifteen view references or
 * throws an exception naming the first missing ID.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;
import com.videogo.widget.common.ClearEditTextView;

public final class LayoutAccountSelectBinding implements ViewBinding {
  /**
   * Holds the same object as layoutAccount, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ClearEditTextView comes from the com.videogo widget package. Its lookup assigns to this type,
   * so a view of any other class under et_email throws ClassCastException.
   */
  @NonNull
  public final ClearEditTextView etEmail;

  @NonNull
  public final ClearEditTextView etPhone;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivEmailLeft;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivPhoneArrow;

  @NonNull
  public final ImageView ivPhoneLeft;

  @NonNull
  public final ConstraintLayout layoutAccount;

  @NonNull
  public final ConstraintLayout layoutEmail;

  @NonNull
  public final ConstraintLayout layoutPhone;

  /**
   * Space views draw nothing, yet bind still requires them, so removing space_email or space_phone
   * from the layout makes binding fail.
   */
  @NonNull
  public final Space spaceEmail;

  @NonNull
  public final Space spacePhone;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvErrorCode;

  /**
   * Stores fifteen views without checks. The arguments are positional and several share a type, so
   * swapping two ImageViews or two ConstraintLayouts would still compile but would bind the wrong
   * views.
   */
  public LayoutAccountSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditTextView etEmail, @NonNull ClearEditTextView etPhone,
      @NonNull ImageView ivEmail, @NonNull ImageView ivEmailLeft, @NonNull ImageView ivError,
      @NonNull ImageView ivPhoneArrow, @NonNull ImageView ivPhoneLeft,
      @NonNull ConstraintLayout layoutAccount, @NonNull ConstraintLayout layoutEmail,
      @NonNull ConstraintLayout layoutPhone, @NonNull Space spaceEmail, @NonNull Space spacePhone,
      @NonNull TextView tvAreaCode, @NonNull TextView tvErrorCode) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.ivEmail = ivEmail;
    this.ivEmailLeft = ivEmailLeft;
    this.ivError = ivError;
    this.ivPhoneArrow = ivPhoneArrow;
    this.ivPhoneLeft = ivPhoneLeft;
    this.layoutAccount = layoutAccount;
    this.layoutEmail = layoutEmail;
    this.layoutPhone = layoutPhone;
    this.spaceEmail = spaceEmail;
    this.spacePhone = spacePhone;
    this.tvAreaCode = tvAreaCode;
    this.tvErrorCode = tvErrorCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true a non-null parent is required, since the view is added with
   * parent.addView after being inflated detached.
   */
  @NonNull
  public static LayoutAccountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_account_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountSelectBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups run in the order written. id is updated before each one, so a break carries
    // the failing ID to the exception.
    missingId: {
      id = R.id.et_email;
      ClearEditTextView etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditTextView etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_email;
      ImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_email_left;
      ImageView ivEmailLeft = rootView.findViewById(id);
      if (ivEmailLeft == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = rootView.findViewById(id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.iv_phone_arrow;
      ImageView ivPhoneArrow = rootView.findViewById(id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      id = R.id.iv_phone_left;
      ImageView ivPhoneLeft = rootView.findViewById(id);
      if (ivPhoneLeft == null) {
        break missingId;
      }

      // layoutAccount is the root itself with no lookup, so id is not changed here. A root that is
      // not a ConstraintLayout throws ClassCastException instead of the missing-ID exception.
      ConstraintLayout layoutAccount = (ConstraintLayout) rootView;

      id = R.id.layout_email;
      ConstraintLayout layoutEmail = rootView.findViewById(id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      ConstraintLayout layoutPhone = rootView.findViewById(id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.space_email;
      Space spaceEmail = rootView.findViewById(id);
      if (spaceEmail == null) {
        break missingId;
      }

      id = R.id.space_phone;
      Space spacePhone = rootView.findViewById(id);
      if (spacePhone == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_error_code;
      TextView tvErrorCode = rootView.findViewById(id);
      if (tvErrorCode == null) {
        break missingId;
      }

      return new LayoutAccountSelectBinding((ConstraintLayout) rootView, etEmail, etPhone, ivEmail,
          ivEmailLeft, ivError, ivPhoneArrow, ivPhoneLeft, layoutAccount, layoutEmail, layoutPhone,
          spaceEmail, spacePhone, tvAreaCode, tvErrorCode);
    }
    // For example, if only tv_area_code is absent, every earlier lookup succeeds and id equals
    // R.id.tv_area_code at the break. The message then ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
