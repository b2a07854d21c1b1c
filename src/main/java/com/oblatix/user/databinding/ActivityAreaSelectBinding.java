/*
 * Binds the activity_area_select layout, whose root holds two VerticalGridView children, to an
 * object with direct references to them. inflate creates the tree and delegates to bind, which
 * finds both grids by ID and throws if either is absent, so an instance returned by bind or
 * inflate has both grids.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;

public final class ActivityAreaSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VerticalGridView areaRecyclerView;

  @NonNull
  public final VerticalGridView headRecyclerView;

  public ActivityAreaSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalGridView areaRecyclerView, @NonNull VerticalGridView headRecyclerView) {
    this.rootView = rootView;
    this.areaRecyclerView = areaRecyclerView;
    this.headRecyclerView = headRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while refusing attachment lets it supply the root's layout parameters;
    // the explicit addView then attaches the root when requested.
    View root = inflater.inflate(R.layout.activity_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.area_recycler_view;
      VerticalGridView areaRecyclerView = (VerticalGridView) rootView.findViewById(id);
      if (areaRecyclerView == null) {
        break missingId;
      }

      // Reached only when area_recycler_view was found; a missing head grid is reported by its own
      // ID.
      id = R.id.head_recycler_view;
      VerticalGridView headRecyclerView = (VerticalGridView) rootView.findViewById(id);
      if (headRecyclerView == null) {
        break missingId;
      }

      return new ActivityAreaSelectBinding((ConstraintLayout) rootView, areaRecyclerView,
          headRecyclerView);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
