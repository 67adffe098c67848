/*
 * Binds the controls container layout: a ConstraintLayout root holding a duration frame and its
 * label, a loader frame with its progress bar, a nested skin container and a thumbnail. inflate
 * builds the layout and passes its root to bind. bind finds all six children by id and builds the
 * instance only then; otherwise it throws NullPointerException naming the first missing id.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

public final class McdpgControlsContainerAmaliaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout duration;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final ProgressBar loaderProgressBar;

  /**
   * Found by id, so this is a child ConstraintLayout distinct from the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout skinContainer;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private McdpgControlsContainerAmaliaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout duration, @NonNull TextView durationLabel,
      @NonNull FrameLayout loaderContainer, @NonNull ProgressBar loaderProgressBar,
      @NonNull ConstraintLayout skinContainer, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.duration = duration;
    this.durationLabel = durationLabel;
    this.loaderContainer = loaderContainer;
    this.loaderProgressBar = loaderProgressBar;
    this.skinContainer = skinContainer;
    this.thumbnail = thumbnail;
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
  public static McdpgControlsContainerAmaliaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgControlsContainerAmaliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the result is the layout root; attaching, when asked for, is a separate
    // addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.mcdpg_controls_container_amalia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgControlsContainerAmaliaBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Checks follow field order, so if duration and thumbnail are both missing, duration is
    // reported.
    missingId: {
      id = R.id.duration;
      FrameLayout duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.loader_container;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.loader_progress_bar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      id = R.id.skin_container;
      ConstraintLayout skinContainer = ViewBindings.findChildViewById(rootView, id);
      if (skinContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise; it runs
      // only after all six lookups succeed.
      return new McdpgControlsContainerAmaliaBinding((ConstraintLayout) rootView, duration,
          durationLabel, loaderContainer, loaderProgressBar, skinContainer, thumbnail);
    }
    // getResourceName gives the readable name of the numeric id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
