/*
 * Binds the activity_change_password layout: a ScrollView root holding two password edit fields,
 * three images, a forget-password text, a title and a save control. inflate builds the tree and
 * calls bind, which finds the eight children by ID in a fixed order and builds the instance only
 * when every lookup succeeds; otherwise it throws naming the first missing ID. After construction
 * the binding does no lookups, so its fields stay pointing at the views of that one tree.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatEditText etNewPassword;

  @NonNull
  public final AppCompatEditText etOldPassword;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final AppCompatImageView ivNewPasswordTip;

  @NonNull
  public final AppCompatImageView ivOldPasswordTip;

  /**
   * Typed as plain View, so the layout may use any view class under tv_btn_save.
   */
  @NonNull
  public final View tvBtnSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores the arguments as given; only bind checks that they were found.
   */
  public ActivityChangePasswordBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText etNewPassword, @NonNull AppCompatEditText etOldPassword,
      @NonNull TextView forgetPassword, @NonNull AppCompatImageView ivBtnBack,
      @NonNull AppCompatImageView ivNewPasswordTip, @NonNull AppCompatImageView ivOldPasswordTip,
      @NonNull View tvBtnSave, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.forgetPassword = forgetPassword;
    this.ivBtnBack = ivBtnBack;
    this.ivNewPasswordTip = ivNewPasswordTip;
    this.ivOldPasswordTip = ivOldPasswordTip;
    this.tvBtnSave = tvBtnSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused in the inflater so the parent only contributes layout parameters; a
    // true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // With et_new_password found but et_old_password missing, the block exits holding
    // R.id.et_old_password and the six later views are not searched.
    missingId: {
      id = R.id.et_new_password;
      AppCompatEditText etNewPassword = (AppCompatEditText) rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      AppCompatEditText etOldPassword = (AppCompatEditText) rootView.findViewById(id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.forgetPassword;
      TextView forgetPassword = (TextView) rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      AppCompatImageView ivBtnBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_new_password_tip;
      AppCompatImageView ivNewPasswordTip = (AppCompatImageView) rootView.findViewById(id);
      if (ivNewPasswordTip == null) {
        break missingId;
      }

      id = R.id.iv_old_password_tip;
      AppCompatImageView ivOldPasswordTip = (AppCompatImageView) rootView.findViewById(id);
      if (ivOldPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_btn_save;
      // No cast here, so unlike the other lookups this one cannot throw ClassCastException
      // whatever view type the layout uses.
      View tvBtnSave = rootView.findViewById(id);
      if (tvBtnSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a ScrollView.
      return new ActivityChangePasswordBinding((ScrollView) rootView, etNewPassword, etOldPassword,
          forgetPassword, ivBtnBack, ivNewPasswordTip, ivOldPasswordTip, tvBtnSave, tvTitle);
    }
    // The error names the resource rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
