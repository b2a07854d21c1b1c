/*
 * Wraps the item_account_list layout. Both inflate overloads end in bind, which checks nine child
 * IDs in a fixed order. bind stops at the first ID absent from the tree and throws with its
 * resource name, or returns an instance that keeps the ConstraintLayout root and the nine views.
 * The fields are final and set once in the constructor, so a binding always refers to a single
 * inflated tree.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.oblatix.user.R;
import com.videogo.widget.RoundAngleImageView;

public final class ItemAccountListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is itself a view in the tree, so bind looks it up and requires it
   * like the visible children.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as a plain View, so bind accepts any view class under barrier_layout.
   */
  @NonNull
  public final View barrierLayout;

  @NonNull
  public final TextView itemAccountStatus;

  @NonNull
  public final LinearLayout itemAccountStatusLayout;

  @NonNull
  public final TextView itemCurrentSelf;

  /**
   * The Lottie animation view from the layout is required like the others. A layout that lacks
   * loading_gif makes bind throw.
   */
  @NonNull
  public final LottieAnimationView loadingGif;

  @NonNull
  public final TextView userAccount;

  /**
   * This type comes from the com.videogo widget package. findViewById's result is assigned to it,
   * so a view of any other class under user_icon throws ClassCastException.
   */
  @NonNull
  public final RoundAngleImageView userIcon;

  @NonNull
  public final TextView userName;

  public ItemAccountListBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View barrierLayout, @NonNull TextView itemAccountStatus,
      @NonNull LinearLayout itemAccountStatusLayout, @NonNull TextView itemCurrentSelf,
      @NonNull LottieAnimationView loadingGif, @NonNull TextView userAccount,
      @NonNull RoundAngleImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierLayout = barrierLayout;
    this.itemAccountStatus = itemAccountStatus;
    this.itemAccountStatusLayout = itemAccountStatusLayout;
    this.itemCurrentSelf = itemCurrentSelf;
    this.loadingGif = loadingGif;
    this.userAccount = userAccount;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout detached and adds it to parent only when attachToParent is true. This way
   * bind always receives the item's own root rather than the parent.
   */
  @NonNull
  public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountListBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block skips the constructor call and reaches the exception, with
    // id left on the lookup that returned null.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier_layout;
      View barrierLayout = rootView.findViewById(id);
      if (barrierLayout == null) {
        break missingId;
      }

      id = R.id.item_account_status;
      TextView itemAccountStatus = rootView.findViewById(id);
      if (itemAccountStatus == null) {
        break missingId;
      }

      id = R.id.item_account_status_layout;
      LinearLayout itemAccountStatusLayout = rootView.findViewById(id);
      if (itemAccountStatusLayout == null) {
        break missingId;
      }

      id = R.id.item_current_self;
      TextView itemCurrentSelf = rootView.findViewById(id);
      if (itemCurrentSelf == null) {
        break missingId;
      }

      id = R.id.loading_gif;
      LottieAnimationView loadingGif = rootView.findViewById(id);
      if (loadingGif == null) {
        break missingId;
      }

      id = R.id.user_account;
      TextView userAccount = rootView.findViewById(id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.user_icon;
      RoundAngleImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new ItemAccountListBinding((ConstraintLayout) rootView, barrier, barrierLayout,
          itemAccountStatus, itemAccountStatusLayout, itemCurrentSelf, loadingGif, userAccount,
          userIcon, userName);
    }
    // This line is reached only through a break, so id is always the ID of a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
