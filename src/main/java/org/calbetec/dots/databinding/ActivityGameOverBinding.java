/*
 * Binds the activity_game_over layout, whose RelativeLayout root is also exposed as the background
 * field. inflate builds the layout unattached and hands its root to bind. bind searches for four
 * children by ID in order and returns the holder only when all are found; otherwise it throws a
 * NullPointerException naming the first missing ID. result has the app's own Result view type, so
 * the layout's view with that ID must be of that class.
 */
package org.calbetec.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calbetec.dots.R;
import org.calbetec.dots.Result;
import org.calbetec.dots.TextViewEx;

public final class ActivityGameOverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself here instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextViewEx idBack;

  @NonNull
  public final TextViewEx idRestart;

  @NonNull
  public final TextViewEx level;

  @NonNull
  public final Result result;

  private ActivityGameOverBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull TextViewEx idBack,
      @NonNull TextViewEx idRestart, @NonNull TextViewEx level, @NonNull Result result) {
    this.rootView = rootView;
    this.background = background;
    this.idBack = idBack;
    this.idRestart = idRestart;
    this.level = level;
    this.result = result;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so inflate returns the layout's own root; addView below attaches it when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_game_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameOverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root needs no lookup, only a cast, which throws ClassCastException if the layout's top
      // view is not a RelativeLayout.
      RelativeLayout background = (RelativeLayout) rootView;

      // id is updated before each search, so a break leaves it on the view that was not found.
      id = R.id.id_back;
      TextViewEx idBack = ViewBindings.findChildViewById(rootView, id);
      if (idBack == null) {
        break missingId;
      }

      id = R.id.id_restart;
      TextViewEx idRestart = ViewBindings.findChildViewById(rootView, id);
      if (idRestart == null) {
        break missingId;
      }

      id = R.id.level;
      TextViewEx level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.result;
      Result result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      return new ActivityGameOverBinding((RelativeLayout) rootView, background, idBack, idRestart,
          level, result);
    }
    // The resource name of the last ID tried names the first absent view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
