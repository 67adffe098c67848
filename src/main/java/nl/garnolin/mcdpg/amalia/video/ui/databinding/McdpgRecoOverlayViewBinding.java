/*
 * Binds the recommendations overlay: a ConstraintLayout root holding a center view, four
 * RecommendationTile views, and a replay row with its text. bind resolves them in that order,
 * fills container from the root itself, and throws NullPointerException with the resource name of
 * the first id it cannot find. The tiles are four separate fields, recoTile1 to recoTile4, so code
 * that works on all of them must name each one.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;
import nl.garnolin.mcdpg.amalia.video.ui.view.recommendations.RecommendationTile;

public final class McdpgRecoOverlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under the center id is accepted.
   */
  @NonNull
  public final View center;

  /**
   * Same object as the private root; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecommendationTile recoTile1;

  @NonNull
  public final RecommendationTile recoTile2;

  @NonNull
  public final RecommendationTile recoTile3;

  @NonNull
  public final RecommendationTile recoTile4;

  @NonNull
  public final LinearLayoutCompat replay;

  @NonNull
  public final TextView replayText;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private McdpgRecoOverlayViewBinding(@NonNull ConstraintLayout rootView, @NonNull View center,
      @NonNull ConstraintLayout container, @NonNull RecommendationTile recoTile1,
      @NonNull RecommendationTile recoTile2, @NonNull RecommendationTile recoTile3,
      @NonNull RecommendationTile recoTile4, @NonNull LinearLayoutCompat replay,
      @NonNull TextView replayText) {
    this.rootView = rootView;
    this.center = center;
    this.container = container;
    this.recoTile1 = recoTile1;
    this.recoTile2 = recoTile2;
    this.recoTile3 = recoTile3;
    this.recoTile4 = recoTile4;
    this.replay = replay;
    this.replayText = replayText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgRecoOverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgRecoOverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind receives the layout root; attaching is a separate addView that fails on
    // a null parent.
    View root = inflater.inflate(R.layout.mcdpg_reco_overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgRecoOverlayViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // The order here decides which id is reported when several are missing.
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a wrong root type throws ClassCastException after
      // center is found but before any tile is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Tiles are checked 1 to 4; if tiles 2 and 4 are both missing, reco_tile_2 is the one
      // reported.
      id = R.id.reco_tile_1;
      RecommendationTile recoTile1 = ViewBindings.findChildViewById(rootView, id);
      if (recoTile1 == null) {
        break missingId;
      }

      id = R.id.reco_tile_2;
      RecommendationTile recoTile2 = ViewBindings.findChildViewById(rootView, id);
      if (recoTile2 == null) {
        break missingId;
      }

      id = R.id.reco_tile_3;
      RecommendationTile recoTile3 = ViewBindings.findChildViewById(rootView, id);
      if (recoTile3 == null) {
        break missingId;
      }

      id = R.id.reco_tile_4;
      RecommendationTile recoTile4 = ViewBindings.findChildViewById(rootView, id);
      if (recoTile4 == null) {
        break missingId;
      }

      id = R.id.replay;
      LinearLayoutCompat replay = ViewBindings.findChildViewById(rootView, id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = ViewBindings.findChildViewById(rootView, id);
      if (replayText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container.
      return new McdpgRecoOverlayViewBinding((ConstraintLayout) rootView, center, container,
          recoTile1, recoTile2, recoTile3, recoTile4, replay, replayText);
    }
    // Turns the id from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
