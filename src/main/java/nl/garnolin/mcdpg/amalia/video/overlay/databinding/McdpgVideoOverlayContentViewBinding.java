package nl.garnolin.mcdpg.amalia.video.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.garnolin.mcdpg.amalia.video.overlay.R;
import nl.garnolin.mcdpg.amalia.video.overlay.ui.widget.OverlayControlledVideoView;
import nl.garnolin.mcdpg.amalia.video.overlay.ui.widget.RecommendationRecyclerView;

/**
 * Binds the mcdpg_video_overlay_content_view layout.
 */
public final class McdpgVideoOverlayContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OverlayControlledVideoView video;

  @NonNull
  public final RecommendationRecyclerView recommendationRecyclerView;

  private McdpgVideoOverlayContentViewBinding(@NonNull LinearLayout rootView, @NonNull OverlayControlledVideoView video, @NonNull RecommendationRecyclerView recommendationRecyclerView) {
    this.rootView = rootView;
    this.video = video;
    this.recommendationRecyclerView = recommendationRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgVideoOverlayContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgVideoOverlayContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mcdpg_video_overlay_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgVideoOverlayContentViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.video;
      OverlayControlledVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.recommendation_recycler_view;
      RecommendationRecyclerView recommendationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendationRecyclerView == null) {
        break missingId;
      }

      return new McdpgVideoOverlayContentViewBinding((LinearLayout) rootView, video, recommendationRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
