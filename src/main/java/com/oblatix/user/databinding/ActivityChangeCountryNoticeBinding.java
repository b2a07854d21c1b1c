/*
 * Binds the activity_change_country_notice layout: two buttons, two images and two text views plus
 * the ConstraintLayout root. inflate builds the tree and passes it to bind, which resolves the six
 * children by ID one after another and builds the instance only after all are found; otherwise it
 * throws naming the first missing ID. The fields are final, so a binding stays tied to the tree it
 * was created from.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;

public final class ActivityChangeCountryNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final AppCompatButton btnCancle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the arguments unchecked; callers going through bind get non-null values, while direct
   * callers must supply their own.
   */
  public ActivityChangeCountryNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAgree, @NonNull AppCompatButton btnCancle,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancle = btnCancle;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeCountryNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeCountryNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; addView below does the attaching, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_change_country_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeCountryNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Checks follow declaration order, btn_agree first and tv_title last, so with both btn_cancle
    // and tv_content missing, the message names btn_cancle.
    missingId: {
      id = R.id.btn_agree;
      AppCompatButton btnAgree = (AppCompatButton) rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancle;
      AppCompatButton btnCancle = (AppCompatButton) rootView.findViewById(id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root in the layout; another root type fails with
      // ClassCastException.
      return new ActivityChangeCountryNoticeBinding((ConstraintLayout) rootView, btnAgree,
          btnCancle, ivBack, ivLogo, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
