/*
 * Wraps the video container layout and holds typed references to its ad container, clickout,
 * controls, idle, error, recommendations, subtitle and video views under a ConstraintLayout root.
 * Callers either use inflate, which inflates the layout and hands its root to bind, or call bind
 * on a root they already have. bind resolves all eight child views by id and builds the instance
 * only when every one is found, so each public field is set once and is never null afterward.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.SubtitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;
import nl.garnolin.mcdpg.amalia.video.ui.view.clickout.ClickoutView;
import nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins.ControlsContainer;
import nl.garnolin.mcdpg.amalia.video.ui.view.error.ErrorView;
import nl.garnolin.mcdpg.amalia.video.ui.view.idle.IdleView;
import nl.garnolin.mcdpg.amalia.video.ui.view.recommendations.RecommendationsView;
import nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView;

public final class McdpgControlledVideoviewContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adVideoViewContainer;

  @NonNull
  public final ClickoutView clickout;

  /**
   * Same object as the private root: bind casts the root to fill it instead of looking it up, so
   * it has no id check.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ControlsContainer controls;

  @NonNull
  public final IdleView idleView;

  @NonNull
  public final ErrorView mcdpgErrorView;

  @NonNull
  public final RecommendationsView recos;

  @NonNull
  public final SubtitleView subtitles;

  @NonNull
  public final VideoView videoview;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private McdpgControlledVideoviewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adVideoViewContainer, @NonNull ClickoutView clickout,
      @NonNull ConstraintLayout constraintContainer, @NonNull ControlsContainer controls,
      @NonNull IdleView idleView, @NonNull ErrorView mcdpgErrorView,
      @NonNull RecommendationsView recos, @NonNull SubtitleView subtitles,
      @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.adVideoViewContainer = adVideoViewContainer;
    this.clickout = clickout;
    this.constraintContainer = constraintContainer;
    this.controls = controls;
    this.idleView = idleView;
    this.mcdpgErrorView = mcdpgErrorView;
    this.recos = recos;
    this.subtitles = subtitles;
    this.videoview = videoview;
  }

  /**
   * Returns the root as its concrete ConstraintLayout type; getRoot returns the same object typed
   * as View for the ViewBinding interface.
   */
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
  public static McdpgControlledVideoviewContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-based layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgControlledVideoviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root rather than the parent, which
    // bind needs; a given parent only shapes the layout params. Attaching is a separate addView,
    // so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.mcdpg_controlled_videoview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgControlledVideoviewContainerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Lookups run in this order, so when several views are missing, the one earliest here is
    // reported.
    missingId: {
      id = R.id.ad_video_view_container;
      FrameLayout adVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.clickout;
      ClickoutView clickout = ViewBindings.findChildViewById(rootView, id);
      if (clickout == null) {
        break missingId;
      }

      // Taken from the root, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here, after two children were found.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.controls;
      ControlsContainer controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.idle_view;
      IdleView idleView = ViewBindings.findChildViewById(rootView, id);
      if (idleView == null) {
        break missingId;
      }

      id = R.id.mcdpg_error_view;
      ErrorView mcdpgErrorView = ViewBindings.findChildViewById(rootView, id);
      if (mcdpgErrorView == null) {
        break missingId;
      }

      id = R.id.recos;
      RecommendationsView recos = ViewBindings.findChildViewById(rootView, id);
      if (recos == null) {
        break missingId;
      }

      id = R.id.subtitles;
      SubtitleView subtitles = ViewBindings.findChildViewById(rootView, id);
      if (subtitles == null) {
        break missingId;
      }

      id = R.id.videoview;
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      return new McdpgControlledVideoviewContainerBinding((ConstraintLayout) rootView,
          adVideoViewContainer, clickout, constraintContainer, controls, idleView, mcdpgErrorView,
          recos, subtitles, videoview);
    }
    // Turns the id left by the failed lookup into its package:id/entry name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
