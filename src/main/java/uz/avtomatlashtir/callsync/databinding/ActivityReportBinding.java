/*
 * Holds typed references to the six required views of the activity_report layout and its
 * LinearLayout root. inflate inflates the layout and hands its root to bind, which looks up
 * btnFrom, btnTo, callList, spPeriod, tvNowPlaying and tvTotals in that order. An instance exists
 * only when all six are found with the declared types; the first missing one aborts bind with an
 * exception naming it.
 */
package uz.avtomatlashtir.callsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.avtomatlashtir.callsync.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFrom;

  @NonNull
  public final Button btnTo;

  /**
   * Uses the same id name as callList in activity_main; each binding searches only under its own
   * root, so the two never pick up each other's view.
   */
  @NonNull
  public final LinearLayout callList;

  @NonNull
  public final Spinner spPeriod;

  @NonNull
  public final TextView tvNowPlaying;

  @NonNull
  public final TextView tvTotals;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnFrom,
      @NonNull Button btnTo, @NonNull LinearLayout callList, @NonNull Spinner spPeriod,
      @NonNull TextView tvNowPlaying, @NonNull TextView tvTotals) {
    this.rootView = rootView;
    this.btnFrom = btnFrom;
    this.btnTo = btnTo;
    this.callList = callList;
    this.spPeriod = spPeriod;
    this.tvNowPlaying = tvNowPlaying;
    this.tvTotals = tvTotals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so inflate returns the layout root; attaching with a null parent
    // fails at addView below.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    // Breaking out of this block is the only route to the throw; the return is reached only when
    // all six lookups succeed.
    missingId: {
      id = R.id.btnFrom;
      Button btnFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnFrom == null) {
        break missingId;
      }

      id = R.id.btnTo;
      Button btnTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTo == null) {
        break missingId;
      }

      id = R.id.callList;
      LinearLayout callList = ViewBindings.findChildViewById(rootView, id);
      if (callList == null) {
        break missingId;
      }

      id = R.id.spPeriod;
      Spinner spPeriod = ViewBindings.findChildViewById(rootView, id);
      if (spPeriod == null) {
        break missingId;
      }

      id = R.id.tvNowPlaying;
      TextView tvNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlaying == null) {
        break missingId;
      }

      id = R.id.tvTotals;
      TextView tvTotals = ViewBindings.findChildViewById(rootView, id);
      if (tvTotals == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-LinearLayout root throws
      // ClassCastException, not the missing-view error.
      return new ActivityReportBinding((LinearLayout) rootView, btnFrom, btnTo, callList, spPeriod,
          tvNowPlaying, tvTotals);
    }
    // For example, if spPeriod is missing after btnFrom, btnTo and callList are found, id holds
    // R.id.spPeriod and the message ends in id/spPeriod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
