/*
 * Holds typed references to the views of the multiple_session_popup layout, so callers reach them
 * as fields instead of through id lookups. Either inflate overload expands the layout and hands
 * the new root to bind. bind looks up each required child, stops at the first absent one and
 * throws a NullPointerException named after its resource id. When every child is found, bind
 * builds an immutable instance whose root is the layout's ConstraintLayout, which getRoot returns.
 * The binding keeps no other state, so one instance serves one inflated view tree.
 */
package net.pellatix.pipoidcsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.pellatix.pipoidcsdk.R;

public final class MultipleSessionPopupBinding implements ViewBinding {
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
  public final TextView mpDescription;

  @NonNull
  public final TextView mpOtherAddressLink;

  @NonNull
  public final ListView mpSessionList;

  @NonNull
  public final TextView mpTitle;

  private MultipleSessionPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout4,
      @NonNull TextView mpDescription, @NonNull TextView mpOtherAddressLink,
      @NonNull ListView mpSessionList, @NonNull TextView mpTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.linearLayout4 = linearLayout4;
    this.mpDescription = mpDescription;
    this.mpOtherAddressLink = mpOtherAddressLink;
    this.mpSessionList = mpSessionList;
    this.mpTitle = mpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleSessionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleSessionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards. That
    // way bind receives the layout root itself rather than the parent the inflater would return
    // when attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.multiple_session_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in field order and reports the first one ViewBindings.findChildViewById returns null for, even if later
   * views are also missing.
   */
  @NonNull
  public static MultipleSessionPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so reaching the code
    // after it means id holds the first missing view's id.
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

      id = R.id.mpDescription;
      TextView mpDescription = ViewBindings.findChildViewById(rootView, id);
      if (mpDescription == null) {
        break missingId;
      }

      id = R.id.mpOtherAddressLink;
      TextView mpOtherAddressLink = ViewBindings.findChildViewById(rootView, id);
      if (mpOtherAddressLink == null) {
        break missingId;
      }

      id = R.id.mpSessionList;
      ListView mpSessionList = ViewBindings.findChildViewById(rootView, id);
      if (mpSessionList == null) {
        break missingId;
      }

      id = R.id.mpTitle;
      TextView mpTitle = ViewBindings.findChildViewById(rootView, id);
      if (mpTitle == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, since the cast throws ClassCastException
      // otherwise.
      return new MultipleSessionPopupBinding((ConstraintLayout) rootView, closeButton, imageView,
          linearLayout, linearLayout4, mpDescription, mpOtherAddressLink, mpSessionList, mpTitle);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
