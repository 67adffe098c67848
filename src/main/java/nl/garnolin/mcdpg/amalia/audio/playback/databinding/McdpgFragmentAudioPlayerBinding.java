/*
 * View binding for the audio player layout, rooted at a ConstraintLayout: inflate builds the view
 * tree and hands it to bind, which looks up 25 required child views by ID in a fixed order. Only
 * when all are found does bind store them in the public final fields of a new instance. The first
 * lookup that finds nothing stops the rest, and bind throws a NullPointerException naming that ID.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.audio.playback.R;
import nl.garnolin.mcdpg.amalia.common.view.seekbar.MCDPGSeekbar;

public final class McdpgFragmentAudioPlayerBinding implements ViewBinding {
  /**
   * The inflated root itself, not looked up by ID; getRoot exposes it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView controlDurationLeft;

  @NonNull
  public final AppCompatImageButton controlForward;

  @NonNull
  public final AppCompatImageButton controlPlayPause;

  @NonNull
  public final TextView controlPosition;

  @NonNull
  public final AppCompatImageButton controlRewind;

  /**
   * A class from the common view module; the element with control_seekbar must be this type or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MCDPGSeekbar controlSeekbar;

  @NonNull
  public final TextView controlSpeed;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final FrameLayout liveIndicator;

  @NonNull
  public final TextView liveIndicatorText;

  @NonNull
  public final AppCompatImageButton minimizeIcon;

  @NonNull
  public final ViewSwitcher playerDescriptionViewSwitcher;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final AppCompatImageButton shareIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatButton toDescriptionButton;

  @NonNull
  public final AppCompatButton toPlayerButton;

  @NonNull
  public final FrameLayout toPlayerButtonWrapper;

  private McdpgFragmentAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView controlDurationLeft,
      @NonNull AppCompatImageButton controlForward, @NonNull AppCompatImageButton controlPlayPause,
      @NonNull TextView controlPosition, @NonNull AppCompatImageButton controlRewind,
      @NonNull MCDPGSeekbar controlSeekbar, @NonNull TextView controlSpeed,
      @NonNull ConstraintLayout controlsContainer, @NonNull TextView description,
      @NonNull TextView descriptionHeader, @NonNull FrameLayout liveIndicator,
      @NonNull TextView liveIndicatorText, @NonNull AppCompatImageButton minimizeIcon,
      @NonNull ViewSwitcher playerDescriptionViewSwitcher, @NonNull ProgressBar progress,
      @NonNull FrameLayout progressContainer, @NonNull AppCompatImageButton shareIcon,
      @NonNull TextView subtitle, @NonNull FrameLayout thumbnailContainer,
      @NonNull ImageView thumbnailImage, @NonNull AppCompatTextView title,
      @NonNull AppCompatButton toDescriptionButton, @NonNull AppCompatButton toPlayerButton,
      @NonNull FrameLayout toPlayerButtonWrapper) {
    // Arguments arrive in the order the fields are declared; keep the fields, this list and the
    // call in bind aligned when a view is added.
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.controlDurationLeft = controlDurationLeft;
    this.controlForward = controlForward;
    this.controlPlayPause = controlPlayPause;
    this.controlPosition = controlPosition;
    this.controlRewind = controlRewind;
    this.controlSeekbar = controlSeekbar;
    this.controlSpeed = controlSpeed;
    this.controlsContainer = controlsContainer;
    this.description = description;
    this.descriptionHeader = descriptionHeader;
    this.liveIndicator = liveIndicator;
    this.liveIndicatorText = liveIndicatorText;
    this.minimizeIcon = minimizeIcon;
    this.playerDescriptionViewSwitcher = playerDescriptionViewSwitcher;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.shareIcon = shareIcon;
    this.subtitle = subtitle;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailImage = thumbnailImage;
    this.title = title;
    this.toDescriptionButton = toDescriptionButton;
    this.toPlayerButton = toPlayerButton;
    this.toPlayerButtonWrapper = toPlayerButtonWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to bind, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static McdpgFragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgFragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; adding happens next, and
    // attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.mcdpg_fragment_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static McdpgFragmentAudioPlayerBinding bind(@NonNull View rootView) {
    // On the first missing required child, leave the block and report the ID that was not found.
    int id;
    missingId: {
      // id is set before each lookup so that, when the block is left, it already names the view
      // that failed.
      id = R.id.background_image;
      // findChildViewById is generic; the local's declared type drives the cast, so a view with
      // this ID but another class throws ClassCastException here instead of taking the
      // missing-view path.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The order decides which ID is reported: with control_duration_left and title both absent,
      // only control_duration_left appears in the message.
      id = R.id.control_duration_left;
      TextView controlDurationLeft = ViewBindings.findChildViewById(rootView, id);
      if (controlDurationLeft == null) {
        break missingId;
      }

      // control_forward, control_play_pause and control_rewind must all resolve to
      // AppCompatImageButton or a subclass.
      id = R.id.control_forward;
      AppCompatImageButton controlForward = ViewBindings.findChildViewById(rootView, id);
      if (controlForward == null) {
        break missingId;
      }

      id = R.id.control_play_pause;
      AppCompatImageButton controlPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayPause == null) {
        break missingId;
      }

      id = R.id.control_position;
      TextView controlPosition = ViewBindings.findChildViewById(rootView, id);
      if (controlPosition == null) {
        break missingId;
      }

      id = R.id.control_rewind;
      AppCompatImageButton controlRewind = ViewBindings.findChildViewById(rootView, id);
      if (controlRewind == null) {
        break missingId;
      }

      id = R.id.control_seekbar;
      MCDPGSeekbar controlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (controlSeekbar == null) {
        break missingId;
      }

      id = R.id.control_speed;
      TextView controlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (controlSpeed == null) {
        break missingId;
      }

      id = R.id.controls_container;
      // controls_container is found below rootView like the leaf views, so it is a separate
      // ConstraintLayout from the root.
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_header;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      // Both live_indicator and its text are required; no view here is optional, so each one must
      // exist in any layout passed to bind.
      FrameLayout liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.live_indicator_text;
      TextView liveIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorText == null) {
        break missingId;
      }

      id = R.id.minimize_icon;
      AppCompatImageButton minimizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (minimizeIcon == null) {
        break missingId;
      }

      id = R.id.player_description_view_switcher;
      // Required like the rest; a layout without this switcher makes bind throw instead of leaving
      // the field null.
      ViewSwitcher playerDescriptionViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (playerDescriptionViewSwitcher == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_container;
      // The FrameLayout with progress_container and the ProgressBar found just before it are bound
      // as two separate fields.
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageButton shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      // thumbnail_container and thumbnail_image follow the same rule: a FrameLayout and an
      // ImageView, each checked on its own.
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.title;
      // title is typed AppCompatTextView, unlike the other text fields typed TextView, so a view
      // that is not an AppCompatTextView fails the cast.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_description_button;
      // to_description_button and to_player_button must both resolve to AppCompatButton instances.
      AppCompatButton toDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (toDescriptionButton == null) {
        break missingId;
      }

      id = R.id.to_player_button;
      AppCompatButton toPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (toPlayerButton == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, all 25 views are present.
      id = R.id.to_player_button_wrapper;
      FrameLayout toPlayerButtonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toPlayerButtonWrapper == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's root is not a
      // ConstraintLayout, even after every child was found.
      return new McdpgFragmentAudioPlayerBinding((ConstraintLayout) rootView, backgroundImage,
          controlDurationLeft, controlForward, controlPlayPause, controlPosition, controlRewind,
          controlSeekbar, controlSpeed, controlsContainer, description, descriptionHeader,
          liveIndicator, liveIndicatorText, minimizeIcon, playerDescriptionViewSwitcher, progress,
          progressContainer, shareIcon, subtitle, thumbnailContainer, thumbnailImage, title,
          toDescriptionButton, toPlayerButton, toPlayerButtonWrapper);
    }
    // getResourceName gives the package:type/entry form, e.g. ending in id/title when title was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and of both inflate methods get this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
