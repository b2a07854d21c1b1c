/*
 * Binds the activity_auto_login layout, giving callers the root, a login tip text, a logo image
 * and a title text as typed fields. inflate produces the tree and calls bind. bind checks the
 * three children in a fixed order and either returns a fully populated instance or throws naming
 * the first absent view.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;

public final class ActivityAutoLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTimeLoginTip;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  public ActivityAutoLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTimeLoginTip, @NonNull ImageView ivLogo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.firstTimeLoginTip = firstTimeLoginTip;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Refusing attachment in the inflater limits the parent's role to supplying layout parameters;
    // attachment, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_auto_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.first_time_login_tip;
      TextView firstTimeLoginTip = (TextView) rootView.findViewById(id);
      if (firstTimeLoginTip == null) {
        break missingId;
      }

      // Reached only after first_time_login_tip was found; if iv_logo is then missing, id keeps
      // R.id.iv_logo and tv_title is never searched.
      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Each cast, including this one for the root, throws ClassCastException if the layout
      // declares a different view type under that ID.
      return new ActivityAutoLoginBinding((ConstraintLayout) rootView, firstTimeLoginTip, ivLogo,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
