/*
 * Holds the views of one area_list_item row: a CheckBox and two TextViews under a ConstraintLayout
 * root. inflate creates the row, attaching it to a parent only on request. bind resolves the three
 * children by ID in the order areaName, telephoneCode, tv_index and fails on the first one that is
 * missing. A holder is returned only when all three exist, so its fields are never null.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;

public final class AreaListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox areaName;

  @NonNull
  public final TextView telephoneCode;

  @NonNull
  public final TextView tvIndex;

  public AreaListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox areaName,
      @NonNull TextView telephoneCode, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.telephoneCode = telephoneCode;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a given parent only supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.area_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaListItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: a row layout lacking tv_index passes the first two lookups and breaks with id set
    // to R.id.tv_index. The exception then names that resource.
    missingId: {
      id = R.id.areaName;
      CheckBox areaName = rootView.findViewById(id);
      if (areaName == null) {
        break missingId;
      }

      id = R.id.telephoneCode;
      TextView telephoneCode = rootView.findViewById(id);
      if (telephoneCode == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      return new AreaListItemBinding((ConstraintLayout) rootView, areaName, telephoneCode, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
