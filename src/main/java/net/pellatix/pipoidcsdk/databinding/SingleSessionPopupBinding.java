/*
 * Gives typed field access to the seven child views of the single_session_popup layout, plus its
 * ConstraintLayout root. inflate expands the layout and feeds the root to bind. bind checks the
 * children in declaration order and throws a NullPointerException naming the first one that is
 * absent; if all are present, it returns a new immutable binding. Holding the references once
 * avoids repeated id lookups, and getRoot gives the view to show. It has the same shape as the
 * multiple-session popup binding, but carries mpEmailAddress where that one carries mpDescription
 * and mpSessionList.
 */
package net.pellatix.pipoidcsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class SingleSessionPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView mpEmailAddress;

  @NonNull
  public final TextView mpOtherAddressLink;

  @NonNull
  public final TextView mpTitle;

  private SingleSessionPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout4,
      @NonNull TextView mpEmailAddress, @NonNull TextView mpOtherAddressLink,
      @NonNull TextView mpTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.linearLayout4 = linearLayout4;
    this.mpEmailAddress = mpEmailAddress;
    this.mpOtherAddressLink = mpOtherAddressLink;
    this.mpTitle = mpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSessionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, which leaves the caller to
    // place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSessionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root, which bind needs. When
    // attachToParent is true, the root is added to parent afterwards, so parent must not be null
    // then.
    View root = inflater.inflate(R.layout.single_session_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in field order. If several are absent, only the earliest is
   * reported, for instance closeButton before mpTitle.
   */
  @NonNull
  public static SingleSessionPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.mpEmailAddress;
      TextView mpEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (mpEmailAddress == null) {
        break missingId;
      }

      id = R.id.mpOtherAddressLink;
      TextView mpOtherAddressLink = ViewBindings.findChildViewById(rootView, id);
      if (mpOtherAddressLink == null) {
        break missingId;
      }

      id = R.id.mpTitle;
      TextView mpTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpTitle == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so a view with a different root type fails with
      // ClassCastException here.
      return new SingleSessionPopupBinding((ConstraintLayout) rootView, closeButton, imageView,
          linearLayout, linearLayout4, mpEmailAddress, mpOtherAddressLink, mpTitle);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
