/*
 * Binds the two child views of the session_in_multiple_session layout, a TextView and an
 * ImageView, into typed fields of one immutable object. inflate expands the layout and passes its
 * root to bind. bind finds mpSessionAddress first and mpSessionIcon second, then throws a
 * NullPointerException naming the first one missing. getRoot returns the ConstraintLayout root.
 */
package net.pellatix.pipoidcsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.pellatix.pipoidcsdk.R;

public final class SessionInMultipleSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mpSessionAddress;

  @NonNull
  public final ImageView mpSessionIcon;

  private SessionInMultipleSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mpSessionAddress, @NonNull ImageView mpSessionIcon) {
    this.rootView = rootView;
    this.mpSessionAddress = mpSessionAddress;
    this.mpSessionIcon = mpSessionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionInMultipleSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionInMultipleSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation rather than inside the inflater, so bind always receives
    // the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.session_in_multiple_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionInMultipleSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A null from either lookup jumps past the return to the throw below, carrying that view's id.
    missingId: {
      id = R.id.mpSessionAddress;
      TextView mpSessionAddress = ViewBindings.findChildViewById(rootView, id);
      if (mpSessionAddress == null) {
        break missingId;
      }

      id = R.id.mpSessionIcon;
      ImageView mpSessionIcon = ViewBindings.findChildViewById(rootView, id);
      if (mpSessionIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new SessionInMultipleSessionBinding((ConstraintLayout) rootView, mpSessionAddress,
          mpSessionIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
