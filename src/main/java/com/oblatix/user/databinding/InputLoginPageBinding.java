/*
 * Holds typed references to the views of the input_login_page layout so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both paths end in bind, which looks
 * up each required ID. It throws an exception naming the first ID it cannot find, or else builds
 * an instance whose final fields are set once in the constructor. getRoot returns the top of that
 * tree.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;

public final class InputLoginPageBinding implements ViewBinding {
  /**
   * The top view of the bound tree. bind fills both this field and layoutRoot with the same
   * object, because the layout's root is also exposed under its own ID.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutAccountLogin;

  @NonNull
  public final RelativeLayout layoutArea;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvChangeOtherLogin;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final ProgressBar viewLoading;

  /**
   * Stores the views as given, with no lookups or checks. bind is the path that confirms each view
   * exists before it calls this constructor.
   */
  public InputLoginPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout layoutAccountLogin, @NonNull RelativeLayout layoutArea,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView tvArea,
      @NonNull TextView tvChangeOtherLogin, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvLogin, @NonNull TextView tvRegister, @NonNull ProgressBar viewLoading) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutAccountLogin = layoutAccountLogin;
    this.layoutArea = layoutArea;
    this.layoutRoot = layoutRoot;
    this.tvArea = tvArea;
    this.tvChangeOtherLogin = tvChangeOtherLogin;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputLoginPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until
    // something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputLoginPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to the parent afterwards, so the returned view is
    // the layout's own root; with attach set to true, LayoutInflater would return the parent
    // instead. Passing parent still lets the root's layout parameters be built for that parent
    // type. If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.input_login_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputLoginPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id holding the
    // first ID that was not found. IDs are checked in the order written, and once one fails the
    // later ones are never tried.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_account_login;
      ConstraintLayout layoutAccountLogin = rootView.findViewById(id);
      if (layoutAccountLogin == null) {
        break missingId;
      }

      id = R.id.layout_area;
      RelativeLayout layoutArea = rootView.findViewById(id);
      if (layoutArea == null) {
        break missingId;
      }

      // The root is taken directly instead of being looked up. If the root is not a
      // ConstraintLayout, this line throws ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.tvArea;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_change_other_login;
      TextView tvChangeOtherLogin = rootView.findViewById(id);
      if (tvChangeOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressBar viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      return new InputLoginPageBinding((ConstraintLayout) rootView, ivLogo, layoutAccountLogin,
          layoutArea, layoutRoot, tvArea, tvChangeOtherLogin, tvForgetPwd, tvLogin, tvRegister,
          viewLoading);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, if
    // tv_login is missing, the message names a resource ending in id/tv_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
