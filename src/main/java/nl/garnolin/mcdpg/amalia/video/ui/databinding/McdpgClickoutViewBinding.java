/*
 * Binds the clickout layout: a button container holding an icon and a text view inside a
 * constraint layout root. inflate creates the view tree from the layout resource and hands it to
 * bind. bind confirms the three children in order and keeps direct references, so callers avoid
 * repeated lookups. A layout lacking any of them makes bind throw instead of returning a partial
 * binding.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

public final class McdpgClickoutViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the private root, which has the same type; getRoot returns
   * the outer one, not this.
   */
  @NonNull
  public final ConstraintLayout clickoutButton;

  @NonNull
  public final AppCompatImageView clickoutIcon;

  @NonNull
  public final TextView clickoutText;

  private McdpgClickoutViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clickoutButton, @NonNull AppCompatImageView clickoutIcon,
      @NonNull TextView clickoutText) {
    this.rootView = rootView;
    this.clickoutButton = clickoutButton;
    this.clickoutIcon = clickoutIcon;
    this.clickoutText = clickoutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgClickoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout parameters unset and the view unattached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgClickoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mcdpg_clickout_view, parent, false);
    // The inflater was told not to attach, so this is the only place the view joins parent; true
    // with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgClickoutViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.clickout_button;
      ConstraintLayout clickoutButton = ViewBindings.findChildViewById(rootView, id);
      if (clickoutButton == null) {
        break missingId;
      }

      // If the button is found but the icon is not, id holds R.id.clickout_icon when the break
      // fires, so the message names clickout_icon and clickout_text is never looked up.
      id = R.id.clickout_icon;
      AppCompatImageView clickoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (clickoutIcon == null) {
        break missingId;
      }

      id = R.id.clickout_text;
      TextView clickoutText = ViewBindings.findChildViewById(rootView, id);
      if (clickoutText == null) {
        break missingId;
      }

      // Every argument passed here was checked non-null above, and the root must really be a
      // ConstraintLayout for the cast to succeed.
      return new McdpgClickoutViewBinding((ConstraintLayout) rootView, clickoutButton, clickoutIcon,
          clickoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
