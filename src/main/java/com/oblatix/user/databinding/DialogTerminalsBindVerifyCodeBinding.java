/*
 * Holds the ConstraintLayout root of dialog_terminals_bind_verify_code and its one
 * BaseVerifyCodeView with ID main_view. inflate builds the layout, optionally adds it to a parent,
 * then hands the root to bind. bind returns the holder or throws if main_view is absent.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblatix.accountmgt.view.BaseVerifyCodeView;
import com.oblatix.user.R;

public final class DialogTerminalsBindVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseVerifyCodeView mainView;

  public DialogTerminalsBindVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseVerifyCodeView mainView) {
    this.rootView = rootView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminalsBindVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminalsBindVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. The optional addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_terminals_bind_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminalsBindVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_view;
      BaseVerifyCodeView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // Reached only after main_view is found. The cast throws ClassCastException when the root is
      // not a ConstraintLayout.
      return new DialogTerminalsBindVerifyCodeBinding((ConstraintLayout) rootView, mainView);
    }
    // Only main_view is looked up, so this message can only name that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
