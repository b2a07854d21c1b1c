/*
 * Binds the activity_change_email layout, whose root is a ScrollView, exposing the LinearLayout
 * found under base_view_content. inflate creates the tree and defers to bind for the single
 * lookup, which either returns the binding or throws.
 */
package com.oblatix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblatix.user.R;

public final class ActivityChangeEmailBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout baseViewContent;

  public ActivityChangeEmailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout baseViewContent) {
    this.rootView = rootView;
    this.baseViewContent = baseViewContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView type itself, narrowing the View that ViewBinding declares, so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent at this step; the addView call attaches the root
    // afterwards when asked.
    View root = inflater.inflate(R.layout.activity_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      id = R.id.base_view_content;
      LinearLayout baseViewContent = (LinearLayout) rootView.findViewById(id);
      if (baseViewContent == null) {
        break missingId;
      }

      // The layout root must be a ScrollView for this cast to pass.
      return new ActivityChangeEmailBinding((ScrollView) rootView, baseViewContent);
    }
    // Reached only if base_view_content is absent, so the name reported is always that ID's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
