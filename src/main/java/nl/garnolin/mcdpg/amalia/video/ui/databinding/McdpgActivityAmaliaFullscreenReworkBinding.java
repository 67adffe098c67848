/*
 * Wraps the fullscreen activity layout so callers reach its video view through a field instead of
 * a lookup. Both inflate overloads create the view tree from the layout resource and pass it to
 * bind. bind checks that the one required child exists and stores it with the root, so every entry
 * point runs the same missing-view check.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.FullscreenControlledVideoView;

public final class McdpgActivityAmaliaFullscreenReworkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FullscreenControlledVideoView fullscreenVideoView;

  private McdpgActivityAmaliaFullscreenReworkBinding(@NonNull FrameLayout rootView,
      @NonNull FullscreenControlledVideoView fullscreenVideoView) {
    this.rootView = rootView;
    this.fullscreenVideoView = fullscreenVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgActivityAmaliaFullscreenReworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgActivityAmaliaFullscreenReworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching is done by hand afterwards, and passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.mcdpg_activity_amalia_fullscreen_rework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgActivityAmaliaFullscreenReworkBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fullscreen_video_view;
      FullscreenControlledVideoView fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view whose root is another type fails here
      // with ClassCastException rather than returning.
      return new McdpgActivityAmaliaFullscreenReworkBinding((FrameLayout) rootView,
          fullscreenVideoView);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName gives the
    // full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
