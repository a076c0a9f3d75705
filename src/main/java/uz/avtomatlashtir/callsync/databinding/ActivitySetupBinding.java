/*
 * Holds typed references to the seven required views of the activity_setup layout, including three
 * EditText fields and a Button, under a LinearLayout root. inflate inflates the layout and passes
 * its root to bind; bind looks up each view by id in alphabetical order of the names. It returns
 * an instance only when all seven are present with the declared types, and otherwise throws naming
 * the first id it could not find.
 */
package uz.avtomatlashtir.callsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.avtomatlashtir.callsync.R;

public final class ActivitySetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxAdvanced;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etBaseUrl;

  @NonNull
  public final EditText etLogin;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private and reached only from bind, after every argument has been checked non-null; the three
   * EditText arguments share a type, so their order must match the call in bind.
   */
  private ActivitySetupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxAdvanced,
      @NonNull Button btnSave, @NonNull EditText etBaseUrl, @NonNull EditText etLogin,
      @NonNull EditText etPass, @NonNull TextView tvAdvanced, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.boxAdvanced = boxAdvanced;
    this.btnSave = btnSave;
    this.etBaseUrl = etBaseUrl;
    this.etLogin = etLogin;
    this.etPass = etPass;
    this.tvAdvanced = tvAdvanced;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly; the attach also happens before bind can throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    missingId: {
      // Lookups stop at the first null, so later views are never searched once one is missing.
      id = R.id.boxAdvanced;
      LinearLayout boxAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (boxAdvanced == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etBaseUrl;
      EditText etBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (etBaseUrl == null) {
        break missingId;
      }

      id = R.id.etLogin;
      EditText etLogin = ViewBindings.findChildViewById(rootView, id);
      if (etLogin == null) {
        break missingId;
      }

      id = R.id.etPass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.tvAdvanced;
      TextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanced == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups, so a root of another type
      // throws ClassCastException.
      return new ActivitySetupBinding((LinearLayout) rootView, boxAdvanced, btnSave, etBaseUrl,
          etLogin, etPass, tvAdvanced, tvVersion);
    }
    // For example, with boxAdvanced, btnSave, etBaseUrl and etLogin found but etPass missing, id
    // holds R.id.etPass and the message ends in id/etPass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
