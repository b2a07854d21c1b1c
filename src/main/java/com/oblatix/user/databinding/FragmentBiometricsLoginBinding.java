/*
 * Holds the views of fragment_biometrics_login: a CircleImageView, an ImageView and two TextViews
 * under a ConstraintLayout root. The inflate methods create the layout and pass its root to bind.
 * bind finds the four children by ID in order and returns the holder only if all of them exist. A
 * missing view ends in a NullPointerException naming the first absent ID, so callers never receive
 * a holder with a null field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentBiometricsLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * If the view with ID iv_avatar is not a CircleImageView, the assignment from the generic
   * findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivFingerLogin;

  @NonNull
  public final TextView tvChangeOtherLogin;

  @NonNull
  public final TextView tvUsername;

  public FragmentBiometricsLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivFingerLogin,
      @NonNull TextView tvChangeOtherLogin, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFingerLogin = ivFingerLogin;
    this.tvChangeOtherLogin = tvChangeOtherLogin;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. Adding the root to the parent is a
    // separate step that needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_biometrics_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricsLoginBinding bind(@NonNull View rootView) {
    int id;
    // Example: with iv_finger_login absent, only iv_avatar is found before the break, so id equals
    // R.id.iv_finger_login and the thrown message names it.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_finger_login;
      ImageView ivFingerLogin = rootView.findViewById(id);
      if (ivFingerLogin == null) {
        break missingId;
      }

      id = R.id.tv_change_other_login;
      TextView tvChangeOtherLogin = rootView.findViewById(id);
      if (tvChangeOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new FragmentBiometricsLoginBinding((ConstraintLayout) rootView, ivAvatar, ivFingerLogin,
          tvChangeOtherLogin, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
