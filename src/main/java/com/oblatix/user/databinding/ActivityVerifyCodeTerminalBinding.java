/*
 * Holds the root ConstraintLayout of activity_verify_code_terminal and the single
 * BaseVerifyCodeView found under it with ID main_view. Both inflate methods end in bind, which
 * either returns the holder or throws when that view is absent.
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

public final class ActivityVerifyCodeTerminalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseVerifyCodeView mainView;

  public ActivityVerifyCodeTerminalBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityVerifyCodeTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, not the parent.
    // Attaching, if requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_code_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeTerminalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_view;
      BaseVerifyCodeView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the passed root is not a ConstraintLayout.
      return new ActivityVerifyCodeTerminalBinding((ConstraintLayout) rootView, mainView);
    }
    // Only reached when the main_view lookup returns null, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
