/*
 * Turns the activity_account_bind layout into an object holding typed references to its root and
 * five child views. Both inflate overloads build the view tree and pass it to bind, which can also
 * be called on a tree inflated elsewhere. bind is the only place the children are looked up, and
 * each instance keeps the references it was given for its lifetime.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;
import com.oblatix.widgets.AccountSelectView;

public final class ActivityAccountBindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bindBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AccountSelectView layoutAccountSelect;

  @NonNull
  public final ScrollView layoutScroll;

  public ActivityAccountBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bindBtn, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull AccountSelectView layoutAccountSelect, @NonNull ScrollView layoutScroll) {
    this.rootView = rootView;
    this.bindBtn = bindBtn;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.layoutAccountSelect = layoutAccountSelect;
    this.layoutScroll = layoutScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to take layout parameters from, and the result
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here so the parent only supplies layout parameters; it is added
    // below instead, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBindBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Lookup order matters for the message: with bind_btn present but iv_back absent, the block
    // exits holding R.id.iv_back and the remaining three views are never searched.
    missingId: {
      id = R.id.bind_btn;
      AppCompatButton bindBtn = (AppCompatButton) rootView.findViewById(id);
      if (bindBtn == null) {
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

      id = R.id.layout_account_select;
      AccountSelectView layoutAccountSelect = (AccountSelectView) rootView.findViewById(id);
      if (layoutAccountSelect == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      ScrollView layoutScroll = (ScrollView) rootView.findViewById(id);
      if (layoutScroll == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a ConstraintLayout; any other root type fails
      // with ClassCastException.
      return new ActivityAccountBindBinding((ConstraintLayout) rootView, bindBtn, ivBack, ivLogo,
          layoutAccountSelect, layoutScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
