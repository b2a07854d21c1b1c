/*
 * Binds the item_account_add layout. inflate loads the layout and passes the result to bind, which
 * looks up four required child views. bind then either returns an instance holding those views
 * with the RelativeLayout root, or throws an exception naming the first missing ID.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;

public final class ItemAccountAddBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addAccountLayout;

  @NonNull
  public final AppCompatImageView addIcon;

  @NonNull
  public final RelativeLayout limitLayout;

  @NonNull
  public final TextView userAddTip;

  public ItemAccountAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addAccountLayout, @NonNull AppCompatImageView addIcon,
      @NonNull RelativeLayout limitLayout, @NonNull TextView userAddTip) {
    this.rootView = rootView;
    this.addAccountLayout = addAccountLayout;
    this.addIcon = addIcon;
    this.limitLayout = limitLayout;
    this.userAddTip = userAddTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it by addView
   * after being inflated detached. With false, the caller must place getRoot into a container
   * itself.
   */
  @NonNull
  public static ItemAccountAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountAddBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the ID that failed. The four
    // checks run in order and stop at the first null result.
    missingId: {
      id = R.id.add_account_layout;
      RelativeLayout addAccountLayout = rootView.findViewById(id);
      if (addAccountLayout == null) {
        break missingId;
      }

      id = R.id.add_icon;
      AppCompatImageView addIcon = rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.limit_layout;
      RelativeLayout limitLayout = rootView.findViewById(id);
      if (limitLayout == null) {
        break missingId;
      }

      id = R.id.user_add_tip;
      TextView userAddTip = rootView.findViewById(id);
      if (userAddTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException before the instance is built.
      return new ItemAccountAddBinding((RelativeLayout) rootView, addAccountLayout, addIcon,
          limitLayout, userAddTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
