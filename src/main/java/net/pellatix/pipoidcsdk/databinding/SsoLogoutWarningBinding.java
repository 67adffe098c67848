/*
 * Wraps the sso_logout_warning layout in an object whose fields point at its nine named child
 * views: two Buttons, an ImageButton, two TextViews, an ImageView and three LinearLayouts. Both
 * inflate overloads expand the layout and pass the root to bind. bind resolves each child by id
 * and either returns a fully populated, immutable binding or throws a NullPointerException
 * carrying the resource name of the first child it could not find. Callers then read the fields
 * directly and show getRoot, a ConstraintLayout. Nothing is cached between calls, so each bind
 * call does its own lookups on the view tree it is given.
 */
package net.pellatix.pipoidcsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.pellatix.pipoidcsdk.R;

public final class SsoLogoutWarningBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ssoLogoutWarnCancelButton;

  @NonNull
  public final ImageButton ssoLogoutWarnCloseButton;

  @NonNull
  public final TextView ssoLogoutWarnExplanation;

  @NonNull
  public final ImageView ssoLogoutWarnImageView;

  @NonNull
  public final LinearLayout ssoLogoutWarnLinearLayout1;

  @NonNull
  public final LinearLayout ssoLogoutWarnLinearLayout2;

  @NonNull
  public final LinearLayout ssoLogoutWarnLinearLayout3;

  @NonNull
  public final Button ssoLogoutWarnSubmitButton;

  @NonNull
  public final TextView ssoLogoutWarnTitle;

  private SsoLogoutWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ssoLogoutWarnCancelButton, @NonNull ImageButton ssoLogoutWarnCloseButton,
      @NonNull TextView ssoLogoutWarnExplanation, @NonNull ImageView ssoLogoutWarnImageView,
      @NonNull LinearLayout ssoLogoutWarnLinearLayout1,
      @NonNull LinearLayout ssoLogoutWarnLinearLayout2,
      @NonNull LinearLayout ssoLogoutWarnLinearLayout3, @NonNull Button ssoLogoutWarnSubmitButton,
      @NonNull TextView ssoLogoutWarnTitle) {
    this.rootView = rootView;
    this.ssoLogoutWarnCancelButton = ssoLogoutWarnCancelButton;
    this.ssoLogoutWarnCloseButton = ssoLogoutWarnCloseButton;
    this.ssoLogoutWarnExplanation = ssoLogoutWarnExplanation;
    this.ssoLogoutWarnImageView = ssoLogoutWarnImageView;
    this.ssoLogoutWarnLinearLayout1 = ssoLogoutWarnLinearLayout1;
    this.ssoLogoutWarnLinearLayout2 = ssoLogoutWarnLinearLayout2;
    this.ssoLogoutWarnLinearLayout3 = ssoLogoutWarnLinearLayout3;
    this.ssoLogoutWarnSubmitButton = ssoLogoutWarnSubmitButton;
    this.ssoLogoutWarnTitle = ssoLogoutWarnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoLogoutWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the result is a detached root the caller must place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoLogoutWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root rather than parent, which
    // keeps bind's input the layout root. attachToParent true adds the root to parent afterwards
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.sso_logout_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs nine lookups in field order, and the first null from ViewBindings.findChildViewById stops the rest. A layout
   * missing several views therefore reports only the earliest, so the cancel button is reported
   * before the close button.
   */
  @NonNull
  public static SsoLogoutWarningBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The label lets each failed check break straight to the throw, with id still set to the view
    // that failed.
    missingId: {
      id = R.id.ssoLogoutWarnCancelButton;
      Button ssoLogoutWarnCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoLogoutWarnCancelButton == null) {
        break missingId;
      }

      id = R.id.ssoLogoutWarnCloseButton;
      ImageButton ssoLogoutWarnCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoLogoutWarnCloseButton == null) {
        break missingId;
      }

      id = R.id.ssoLogoutWarnExplanation;
      TextView ssoLogoutWarnExplanation = ViewBindings.findChildViewById(rootView, id);
      if (ssoLogoutWarnExplanation == null) {
        break missingId;
      }

      id = R.id.ssoLogoutWarnImageView;
      ImageView ssoLogoutWarnImageView = ViewBindings.findChildViewById(rootView, id);
      if (ssoLogoutWarnImageView == null) {
        break missingId;
      }

      id = R.id.ssoLogoutWarnLinearLayout1;
      LinearLayout ssoLogoutWarnLinearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (ssoLogoutWarnLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.ssoLogoutWarnLinearLayout2;
      LinearLayout ssoLogoutWarnLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (ssoLogoutWarnLinearLayout2 == null) {
        break missingId;
      }

      id = R.id.ssoLogoutWarnLinearLayout3;
      LinearLayout ssoLogoutWarnLinearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (ssoLogoutWarnLinearLayout3 == null) {
        break missingId;
      }

      id = R.id.ssoLogoutWarnSubmitButton;
      Button ssoLogoutWarnSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoLogoutWarnSubmitButton == null) {
        break missingId;
      }

      id = R.id.ssoLogoutWarnTitle;
      TextView ssoLogoutWarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (ssoLogoutWarnTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast holds only when rootView is the layout root as inflated; any
      // other root type fails with ClassCastException.
      return new SsoLogoutWarningBinding((ConstraintLayout) rootView, ssoLogoutWarnCancelButton,
          ssoLogoutWarnCloseButton, ssoLogoutWarnExplanation, ssoLogoutWarnImageView,
          ssoLogoutWarnLinearLayout1, ssoLogoutWarnLinearLayout2, ssoLogoutWarnLinearLayout3,
          ssoLogoutWarnSubmitButton, ssoLogoutWarnTitle);
    }
    // getResourceName converts the numeric id to its full name so the message names the view. An
    // id unknown to these resources would make it throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
