/*
 * Binds the track picker layout: a ConstraintLayout root with a title TextView and a
 * LinearLayoutCompat, both required. inflate builds the layout and passes its root to bind; bind
 * checks title and then tracks_container and builds the instance only when both are found,
 * otherwise throwing NullPointerException with the missing view's resource name.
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

public final class McdpgTrackPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Only the container is a field; any views placed inside it later must be reached through it.
   */
  @NonNull
  public final LinearLayoutCompat tracksContainer;

  /**
   * Private, so instances come only from bind.
   */
  private McdpgTrackPickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull LinearLayoutCompat tracksContainer) {
    this.rootView = rootView;
    this.title = title;
    this.tracksContainer = tracksContainer;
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
  public static McdpgTrackPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgTrackPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind receives the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mcdpg_track_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgTrackPickerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // If both views are missing, title is reported because it is checked first.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tracks_container;
      LinearLayoutCompat tracksContainer = ViewBindings.findChildViewById(rootView, id);
      if (tracksContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException.
      return new McdpgTrackPickerBinding((ConstraintLayout) rootView, title, tracksContainer);
    }
    // Names the missing view by the resource name of the id left from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
