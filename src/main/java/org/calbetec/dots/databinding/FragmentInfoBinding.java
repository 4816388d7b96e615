/*
 * Binds the fragment_info layout: an AnimationLayout root, also exposed as fragmentInfo, and one
 * text view with the ID level. inflate builds the layout unattached and passes its root to bind.
 * bind returns the holder when level is found and otherwise throws a NullPointerException that
 * names that ID.
 */
package org.calbetec.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calbetec.dots.AnimationLayout;
import org.calbetec.dots.R;
import org.calbetec.dots.TextViewEx;

public final class FragmentInfoBinding implements ViewBinding {
  @NonNull
  private final AnimationLayout rootView;

  /**
   * The same object as rootView; no child lookup is made for it.
   */
  @NonNull
  public final AnimationLayout fragmentInfo;

  @NonNull
  public final TextViewEx level;

  private FragmentInfoBinding(@NonNull AnimationLayout rootView,
      @NonNull AnimationLayout fragmentInfo, @NonNull TextViewEx level) {
    this.rootView = rootView;
    this.fragmentInfo = fragmentInfo;
    this.level = level;
  }

  @Override
  @NonNull
  public AnimationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind; addView attaches
    // it when asked.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's top view is not an AnimationLayout.
      AnimationLayout fragmentInfo = (AnimationLayout) rootView;

      id = R.id.level;
      TextViewEx level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      return new FragmentInfoBinding((AnimationLayout) rootView, fragmentInfo, level);
    }
    // Reached only after a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
