/*
 * Binds the item_terminal_list layout, whose root is a CardView holding five required TextViews.
 * inflate loads the layout and calls bind. bind finds each TextView by ID in order and either
 * constructs the binding or throws a NullPointerException naming the first ID whose lookup
 * returned null.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;

public final class ItemTerminalListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView itemTerminalBind;

  @NonNull
  public final TextView itemTerminalIp;

  @NonNull
  public final TextView itemTerminalName;

  @NonNull
  public final TextView itemTerminalNameSelf;

  @NonNull
  public final TextView itemTerminalTime;

  /**
   * Assigns the views without checking them. Callers who build an instance directly must supply
   * the same non-null views that bind would find.
   */
  public ItemTerminalListBinding(@NonNull CardView rootView, @NonNull TextView itemTerminalBind,
      @NonNull TextView itemTerminalIp, @NonNull TextView itemTerminalName,
      @NonNull TextView itemTerminalNameSelf, @NonNull TextView itemTerminalTime) {
    this.rootView = rootView;
    this.itemTerminalBind = itemTerminalBind;
    this.itemTerminalIp = itemTerminalIp;
    this.itemTerminalName = itemTerminalName;
    this.itemTerminalNameSelf = itemTerminalNameSelf;
    this.itemTerminalTime = itemTerminalTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTerminalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the view is not added anywhere. The caller
    // must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTerminalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_terminal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTerminalListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: item_terminal_bind, item_terminal_ip, item_terminal_name,
    // item_terminal_name_self, item_terminal_time. If both item_terminal_name and
    // item_terminal_time were absent, only item_terminal_name is reported.
    missingId: {
      id = R.id.item_terminal_bind;
      TextView itemTerminalBind = rootView.findViewById(id);
      if (itemTerminalBind == null) {
        break missingId;
      }

      id = R.id.item_terminal_ip;
      TextView itemTerminalIp = rootView.findViewById(id);
      if (itemTerminalIp == null) {
        break missingId;
      }

      id = R.id.item_terminal_name;
      TextView itemTerminalName = rootView.findViewById(id);
      if (itemTerminalName == null) {
        break missingId;
      }

      id = R.id.item_terminal_name_self;
      TextView itemTerminalNameSelf = rootView.findViewById(id);
      if (itemTerminalNameSelf == null) {
        break missingId;
      }

      id = R.id.item_terminal_time;
      TextView itemTerminalTime = rootView.findViewById(id);
      if (itemTerminalTime == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; otherwise ClassCastException is
      // thrown instead of the missing-ID exception.
      return new ItemTerminalListBinding((CardView) rootView, itemTerminalBind, itemTerminalIp,
          itemTerminalName, itemTerminalNameSelf, itemTerminalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
