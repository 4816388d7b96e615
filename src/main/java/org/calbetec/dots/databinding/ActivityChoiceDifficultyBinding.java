/*
 * Gives typed references to the views of the activity_choice_difficulty layout, so callers reach
 * them as fields instead of looking them up. inflate builds the layout and hands its top view to
 * bind. bind searches for twelve children by ID in a fixed order and builds the holder only when
 * all are present; otherwise it throws a NullPointerException naming the first ID not found.
 * getRoot returns the top view, which bind casts to ConstraintLayout.
 */
package org.calbetec.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.calbetec.dots.R;
import org.calbetec.dots.TextViewEx;

public final class ActivityChoiceDifficultyBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnShowConsent;

  @NonNull
  public final TextViewEx idEasy;

  @NonNull
  public final TextViewEx idHard;

  @NonNull
  public final TextViewEx idNormal;

  @NonNull
  public final AppCompatImageView idShare;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final AppCompatImageView noAds;

  @NonNull
  public final AppCompatTextView textVersionId;

  @NonNull
  public final View waitScreen;

  /**
   * Private, so instances come only from bind, which has already checked that each view exists.
   */
  private ActivityChoiceDifficultyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnShowConsent, @NonNull TextViewEx idEasy,
      @NonNull TextViewEx idHard, @NonNull TextViewEx idNormal,
      @NonNull AppCompatImageView idShare, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull ConstraintLayout mainView, @NonNull AppCompatImageView noAds,
      @NonNull AppCompatTextView textVersionId, @NonNull View waitScreen) {
    this.rootView = rootView;
    this.btnShowConsent = btnShowConsent;
    this.idEasy = idEasy;
    this.idHard = idHard;
    this.idNormal = idNormal;
    this.idShare = idShare;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.mainView = mainView;
    this.noAds = noAds;
    this.textVersionId = textVersionId;
    this.waitScreen = waitScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent, so the root gets no layout params from a parent and stays
   * detached.
   */
  @NonNull
  public static ActivityChoiceDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoiceDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root for bind; the
    // parent only supplies layout params, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_choice_difficulty, parent, false);
    if (attachToParent) {
      // With attachToParent true, a parent must be passed, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoiceDifficultyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the view that was not found, and the failure path after the block can report it.
    missingId: {
      id = R.id.btnShowConsent;
      // findChildViewById searches the descendants of rootView for the ID and returns null when
      // none matches.
      AppCompatImageView btnShowConsent = ViewBindings.findChildViewById(rootView, id);
      if (btnShowConsent == null) {
        break missingId;
      }

      id = R.id.id_easy;
      TextViewEx idEasy = ViewBindings.findChildViewById(rootView, id);
      if (idEasy == null) {
        break missingId;
      }

      id = R.id.id_hard;
      TextViewEx idHard = ViewBindings.findChildViewById(rootView, id);
      if (idHard == null) {
        break missingId;
      }

      id = R.id.id_normal;
      TextViewEx idNormal = ViewBindings.findChildViewById(rootView, id);
      if (idNormal == null) {
        break missingId;
      }

      id = R.id.id_share;
      AppCompatImageView idShare = ViewBindings.findChildViewById(rootView, id);
      if (idShare == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mainView;
      ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.no_ads;
      AppCompatImageView noAds = ViewBindings.findChildViewById(rootView, id);
      if (noAds == null) {
        break missingId;
      }

      id = R.id.text_version_id;
      AppCompatTextView textVersionId = ViewBindings.findChildViewById(rootView, id);
      if (textVersionId == null) {
        break missingId;
      }

      id = R.id.waitScreen;
      View waitScreen = ViewBindings.findChildViewById(rootView, id);
      if (waitScreen == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout; any other type throws ClassCastException here.
      return new ActivityChoiceDifficultyBinding((ConstraintLayout) rootView, btnShowConsent,
          idEasy, idHard, idNormal, idShare, imageView, linearLayout, linearLayout3, mainView,
          noAds, textVersionId, waitScreen);
    }
    // getResourceName turns the numeric ID into its full resource name, such as
    // org.calbetec.dots:id/waitScreen, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a holder with null fields, makes a layout that lacks any
    // required view fail as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
