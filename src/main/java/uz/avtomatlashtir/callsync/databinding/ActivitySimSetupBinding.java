/*
 * Holds typed references to the five required views of the activity_sim_setup layout under a
 * ScrollView root. inflate inflates the layout and hands its root to bind, which finds btnSimSave,
 * simList, tvSimHint, tvWorkSim and workSimList in that order. bind builds the binding only when
 * all five are found with the declared types, and otherwise throws naming the first missing id.
 */
package uz.avtomatlashtir.callsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.avtomatlashtir.callsync.R;

public final class ActivitySimSetupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSimSave;

  @NonNull
  public final LinearLayout simList;

  @NonNull
  public final TextView tvSimHint;

  @NonNull
  public final TextView tvWorkSim;

  @NonNull
  public final LinearLayout workSimList;

  /**
   * Private, so every instance comes from bind with all five views confirmed non-null.
   */
  private ActivitySimSetupBinding(@NonNull ScrollView rootView, @NonNull Button btnSimSave,
      @NonNull LinearLayout simList, @NonNull TextView tvSimHint, @NonNull TextView tvWorkSim,
      @NonNull LinearLayout workSimList) {
    this.rootView = rootView;
    this.btnSimSave = btnSimSave;
    this.simList = simList;
    this.tvSimHint = tvSimHint;
    this.tvWorkSim = tvWorkSim;
    this.workSimList = workSimList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is passed to bind.
    View root = inflater.inflate(R.layout.activity_sim_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimSetupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    // A break skips the return and goes to the throw; the two LinearLayout lists are checked in
    // name order, simList before workSimList.
    missingId: {
      id = R.id.btnSimSave;
      Button btnSimSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSimSave == null) {
        break missingId;
      }

      id = R.id.simList;
      LinearLayout simList = ViewBindings.findChildViewById(rootView, id);
      if (simList == null) {
        break missingId;
      }

      id = R.id.tvSimHint;
      TextView tvSimHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSimHint == null) {
        break missingId;
      }

      id = R.id.tvWorkSim;
      TextView tvWorkSim = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkSim == null) {
        break missingId;
      }

      id = R.id.workSimList;
      LinearLayout workSimList = ViewBindings.findChildViewById(rootView, id);
      if (workSimList == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException once all five
      // children are found.
      return new ActivitySimSetupBinding((ScrollView) rootView, btnSimSave, simList, tvSimHint,
          tvWorkSim, workSimList);
    }
    // For example, if only workSimList is missing, the four earlier lookups pass, id holds
    // R.id.workSimList, and the message ends in id/workSimList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
