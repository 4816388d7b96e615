/*
 * Binds the fragment_game layout, whose AnimationLayout root is also exposed as fragmentGame, to
 * its board container and its Header view. inflate builds the layout without attaching it and
 * passes the root to bind. bind finds both children by ID and throws a NullPointerException naming
 * the first one that is absent.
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

import org.calbetec.dots.AnimationLayout;
import org.calbetec.dots.Header;
import org.calbetec.dots.R;

public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final AnimationLayout rootView;

  /**
   * The same object as rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final AnimationLayout fragmentGame;

  @NonNull
  public final RelativeLayout gameBoard;

  @NonNull
  public final Header header;

  private FragmentGameBinding(@NonNull AnimationLayout rootView,
      @NonNull AnimationLayout fragmentGame, @NonNull RelativeLayout gameBoard,
      @NonNull Header header) {
    this.rootView = rootView;
    this.fragmentGame = fragmentGame;
    this.gameBoard = gameBoard;
    this.header = header;
  }

  @Override
  @NonNull
  public AnimationLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that inflate returns this layout's root; attaching, when requested,
    // happens through addView below.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's top view is not an AnimationLayout.
      AnimationLayout fragmentGame = (AnimationLayout) rootView;

      // id is set before each search, so a break leaves it naming the missing view.
      id = R.id.game_board;
      RelativeLayout gameBoard = ViewBindings.findChildViewById(rootView, id);
      if (gameBoard == null) {
        break missingId;
      }

      id = R.id.header;
      Header header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new FragmentGameBinding((AnimationLayout) rootView, fragmentGame, gameBoard, header);
    }
    // The numeric ID becomes its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
