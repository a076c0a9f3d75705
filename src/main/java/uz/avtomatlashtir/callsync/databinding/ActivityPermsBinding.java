/*
 * Holds typed references to the two required views of the activity_perms layout, whose root is a
 * ScrollView. inflate inflates the layout and passes its root to bind, and bind returns an
 * instance only when both permList and tvPermHint are found with the expected types.
 */
package uz.avtomatlashtir.callsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.avtomatlashtir.callsync.R;

public final class ActivityPermsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout permList;

  @NonNull
  public final TextView tvPermHint;

  private ActivityPermsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout permList,
      @NonNull TextView tvPermHint) {
    this.rootView = rootView;
    this.permList = permList;
    this.tvPermHint = tvPermHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_perms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    // Any break skips the return; permList is checked before tvPermHint, so when both are missing
    // the error names permList.
    missingId: {
      id = R.id.permList;
      LinearLayout permList = ViewBindings.findChildViewById(rootView, id);
      if (permList == null) {
        break missingId;
      }

      id = R.id.tvPermHint;
      TextView tvPermHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPermHint == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException once both children
      // are found.
      return new ActivityPermsBinding((ScrollView) rootView, permList, tvPermHint);
    }
    // id holds whichever lookup failed, turned into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
