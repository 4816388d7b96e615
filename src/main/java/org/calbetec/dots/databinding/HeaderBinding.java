/*
 * Binds the header layout: a LinearLayout root holding three text views, a mistakes row, a
 * PauseCircle and a TimerLine. inflate builds the layout without attaching it and passes the root
 * to bind. bind searches for the six children by ID in order and returns the holder only when each
 * is present; otherwise it throws a NullPointerException naming the first ID not found. Through
 * timeLine, callers reach the TimerLine whose timeChanged and setColorMain drive the progress bar.
 */
package org.calbetec.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calbetec.dots.PauseCircle;
import org.calbetec.dots.R;
import org.calbetec.dots.TextViewEx;
import org.calbetec.dots.TimerLine;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx centerText;

  @NonNull
  public final LinearLayout layoutMistakes;

  @NonNull
  public final TextViewEx leftText;

  @NonNull
  public final PauseCircle pause;

  @NonNull
  public final TextViewEx rightText;

  /**
   * The progress bar. Its drawn length scales with the width from its last measure, so a
   * timeChanged call made before layout scales by the default width of 100.
   */
  @NonNull
  public final TimerLine timeLine;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull TextViewEx centerText,
      @NonNull LinearLayout layoutMistakes, @NonNull TextViewEx leftText,
      @NonNull PauseCircle pause, @NonNull TextViewEx rightText, @NonNull TimerLine timeLine) {
    this.rootView = rootView;
    this.centerText = centerText;
    this.layoutMistakes = layoutMistakes;
    this.leftText = leftText;
    this.pause = pause;
    this.rightText = rightText;
    this.timeLine = timeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind; addView attaches
    // it when requested, and a parent must then be passed.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before it searches, so a break leaves id on the missing view and the code
    // after the block can name it.
    missingId: {
      id = R.id.centerText;
      TextViewEx centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.layout_mistakes;
      LinearLayout layoutMistakes = ViewBindings.findChildViewById(rootView, id);
      if (layoutMistakes == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextViewEx leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.pause;
      PauseCircle pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextViewEx rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.time_line;
      TimerLine timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      // The top view must be a LinearLayout; any other type throws ClassCastException here.
      return new HeaderBinding((LinearLayout) rootView, centerText, layoutMistakes, leftText, pause,
          rightText, timeLine);
    }
    // getResourceName turns the numeric ID into a readable name such as
    // org.calbetec.dots:id/time_line for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
