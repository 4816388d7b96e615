/*
 * Wraps the fragment_pause_hard layout, which exposes no child views by ID, so binding only checks
 * the root for null and casts it to AnimationLayout. inflate builds the layout without attaching
 * it and adds it to the parent only when asked.
 */
package org.calbetec.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.calbetec.dots.AnimationLayout;
import org.calbetec.dots.R;

public final class FragmentPauseHardBinding implements ViewBinding {
  @NonNull
  private final AnimationLayout rootView;

  private FragmentPauseHardBinding(@NonNull AnimationLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AnimationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPauseHardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPauseHardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pause_hard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPauseHardBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a holder with a null root could be
    // built; there are no lookups here that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is not an AnimationLayout.
    return new FragmentPauseHardBinding((AnimationLayout) rootView);
  }
}
