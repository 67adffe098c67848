/*
 * Maps the single-episode embed layout, whose root is a CardView, onto twenty typed final fields.
 * These include play, pause and stop icons, live and premium indicators, bookmark text and a
 * loading overlay alongside the shared seekbar and position text. Both inflate overloads end in
 * bind, which can also wrap a root that was inflated elsewhere. bind checks every required id in
 * alphabetical id order and either returns a fully populated instance or throws naming the first
 * absent id. The instance keeps no state beyond these references.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.garnolin.mcdpg.amalia.common.view.morphingbutton.MorphingButton;
import nl.garnolin.mcdpg.amalia.common.view.seekbar.MCDPGSeekbar;
import nl.garnolin.mcdpg.amalia.podcast.ui.R;

public final class McdpgViewPodcastSingleEmbedBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose CardView return type narrows ViewBinding's View so
   * callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView bookmarkSeparator;

  @NonNull
  public final TextView bookmarkStatus;

  @NonNull
  public final LinearLayoutCompat bottomInfoBar;

  @NonNull
  public final MorphingButton controlPlayPause;

  @NonNull
  public final TextView controlPositionDuration;

  @NonNull
  public final MCDPGSeekbar controlSeekbar;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final FrameLayout liveIndicator;

  @NonNull
  public final TextView liveIndicatorText;

  @NonNull
  public final FrameLayout loadingForeground;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final FrameLayout playPauseIconContainer;

  @NonNull
  public final ImageView premiumIndicator;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView title;

  /**
   * Private because only bind, having already rejected any null lookup, constructs instances. The
   * body only stores the twenty-one references.
   */
  private McdpgViewPodcastSingleEmbedBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView bookmarkSeparator,
      @NonNull TextView bookmarkStatus, @NonNull LinearLayoutCompat bottomInfoBar,
      @NonNull MorphingButton controlPlayPause, @NonNull TextView controlPositionDuration,
      @NonNull MCDPGSeekbar controlSeekbar, @NonNull ConstraintLayout controlsContainer,
      @NonNull FrameLayout liveIndicator, @NonNull TextView liveIndicatorText,
      @NonNull FrameLayout loadingForeground,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull ImageView pauseIcon,
      @NonNull ImageView playIcon, @NonNull FrameLayout playPauseIconContainer,
      @NonNull ImageView premiumIndicator, @NonNull ImageView stopIcon,
      @NonNull TextView subtitle, @NonNull ImageView thumbnailImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bookmarkSeparator = bookmarkSeparator;
    this.bookmarkStatus = bookmarkStatus;
    this.bottomInfoBar = bottomInfoBar;
    this.controlPlayPause = controlPlayPause;
    this.controlPositionDuration = controlPositionDuration;
    this.controlSeekbar = controlSeekbar;
    this.controlsContainer = controlsContainer;
    this.liveIndicator = liveIndicator;
    this.liveIndicatorText = liveIndicatorText;
    this.loadingForeground = loadingForeground;
    this.loadingIndicator = loadingIndicator;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.playPauseIconContainer = playPauseIconContainer;
    this.premiumIndicator = premiumIndicator;
    this.stopIcon = stopIcon;
    this.subtitle = subtitle;
    this.thumbnailImage = thumbnailImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned detached and must be placed in a hierarchy
   * by the caller.
   */
  @NonNull
  public static McdpgViewPodcastSingleEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgViewPodcastSingleEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, with attachment done manually below. The parent still supplies layout
    // params for the root, and the value kept is the inflated root, which bind requires, rather
    // than the parent.
    View root = inflater.inflate(R.layout.mcdpg_view_podcast_single_embed, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so
    // callers must pair the two correctly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup that returns null breaks out of the labeled block straight to the throw at the
   * end. No partly populated binding can escape, and lookups after the first failure are skipped.
   */
  @NonNull
  public static McdpgViewPodcastSingleEmbedBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      // Example: if only R.id.live_indicator_text is absent, the first nine lookups succeed, the
      // tenth breaks with id still set to it, and the error names live_indicator_text. The
      // remaining ten ids are never queried.
      id = R.id.background_image;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bookmark_separator;
      TextView bookmarkSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkSeparator == null) {
        break missingId;
      }

      id = R.id.bookmark_status;
      TextView bookmarkStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkStatus == null) {
        break missingId;
      }

      id = R.id.bottom_info_bar;
      LinearLayoutCompat bottomInfoBar = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoBar == null) {
        break missingId;
      }

      id = R.id.control_play_pause;
      MorphingButton controlPlayPause = (MorphingButton) ViewBindings.findChildViewById(rootView, id);
      if (controlPlayPause == null) {
        break missingId;
      }

      id = R.id.control_position_duration;
      TextView controlPositionDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (controlPositionDuration == null) {
        break missingId;
      }

      id = R.id.control_seekbar;
      MCDPGSeekbar controlSeekbar = (MCDPGSeekbar) ViewBindings.findChildViewById(rootView, id);
      if (controlSeekbar == null) {
        break missingId;
      }

      id = R.id.controls_container;
      ConstraintLayout controlsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      // The cast trusts the layout to declare this id as a FrameLayout. Any other type raises
      // ClassCastException rather than the missing-view error, and the same holds for every cast
      // in this method.
      FrameLayout liveIndicator = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.live_indicator_text;
      TextView liveIndicatorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorText == null) {
        break missingId;
      }

      id = R.id.loading_foreground;
      FrameLayout loadingForeground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingForeground == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.pause_icon;
      ImageView pauseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_pause_icon_container;
      FrameLayout playPauseIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (playPauseIconContainer == null) {
        break missingId;
      }

      id = R.id.premium_indicator;
      ImageView premiumIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (premiumIndicator == null) {
        break missingId;
      }

      id = R.id.stop_icon;
      ImageView stopIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stopIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // Last in the order, so if only this view is missing, all nineteen earlier lookups still run
      // before the throw.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all twenty lookups succeeded. The root passed in must itself be a
      // CardView, or this cast throws.
      return new McdpgViewPodcastSingleEmbedBinding((CardView) rootView, backgroundImage,
          bookmarkSeparator, bookmarkStatus, bottomInfoBar, controlPlayPause,
          controlPositionDuration, controlSeekbar, controlsContainer, liveIndicator,
          liveIndicatorText, loadingForeground, loadingIndicator, pauseIcon, playIcon,
          playPauseIconContainer, premiumIndicator, stopIcon, subtitle, thumbnailImage, title);
    }
    // getResourceName returns the package:type/entry form, so the message names the id in readable
    // form instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also see missing-view
    // failures. Type mismatches surface separately as ClassCastException from the casts above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
