/*
 * Holds typed references to the 32 views of the activity_main layout plus its LinearLayout root.
 * Callers either call inflate, which inflates the layout and hands its root to bind, or call bind
 * on a root they already have. bind looks up each view by id in a fixed order and builds the
 * object only when every one is found with the expected type; otherwise it throws and names the
 * first missing id. No field is reassigned after construction, so the references stay tied to that
 * one view tree.
 */
package uz.avtomatlashtir.callsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.avtomatlashtir.callsync.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot; the cast in bind guarantees it is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxAns;

  @NonNull
  public final LinearLayout boxMissed;

  @NonNull
  public final LinearLayout boxTotal;

  @NonNull
  public final ImageView btnClosePlayer;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final TextView btnSpeed;

  @NonNull
  public final LinearLayout callList;

  @NonNull
  public final TextView chip1;

  @NonNull
  public final TextView chip30;

  @NonNull
  public final TextView chip7;

  @NonNull
  public final LinearLayout hero;

  @NonNull
  public final ImageView ivHero;

  @NonNull
  public final TextView kpiAns;

  @NonNull
  public final TextView kpiMissed;

  @NonNull
  public final TextView kpiTotal;

  @NonNull
  public final LinearLayout playerBar;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView tvDur;

  @NonNull
  public final TextView tvHeroSub;

  @NonNull
  public final TextView tvHeroTitle;

  @NonNull
  public final TextView tvLastSent;

  @NonNull
  public final TextView tvNowPlaying;

  @NonNull
  public final TextView tvPos;

  @NonNull
  public final TextView tvQueue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDot;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVersionTop;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxAns,
      @NonNull LinearLayout boxMissed, @NonNull LinearLayout boxTotal,
      @NonNull ImageView btnClosePlayer, @NonNull ImageView btnDownload, @NonNull ImageView btnMenu,
      @NonNull ImageView btnPlayPause, @NonNull TextView btnSpeed, @NonNull LinearLayout callList,
      @NonNull TextView chip1, @NonNull TextView chip30, @NonNull TextView chip7,
      @NonNull LinearLayout hero, @NonNull ImageView ivHero, @NonNull TextView kpiAns,
      @NonNull TextView kpiMissed, @NonNull TextView kpiTotal, @NonNull LinearLayout playerBar,
      @NonNull SeekBar seek, @NonNull TextView tvDur, @NonNull TextView tvHeroSub,
      @NonNull TextView tvHeroTitle, @NonNull TextView tvLastSent, @NonNull TextView tvNowPlaying,
      @NonNull TextView tvPos, @NonNull TextView tvQueue, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusDot, @NonNull TextView tvSub, @NonNull TextView tvUpdate,
      @NonNull TextView tvUser, @NonNull TextView tvVersionTop) {
    this.rootView = rootView;
    this.boxAns = boxAns;
    this.boxMissed = boxMissed;
    this.boxTotal = boxTotal;
    this.btnClosePlayer = btnClosePlayer;
    this.btnDownload = btnDownload;
    this.btnMenu = btnMenu;
    this.btnPlayPause = btnPlayPause;
    this.btnSpeed = btnSpeed;
    this.callList = callList;
    this.chip1 = chip1;
    this.chip30 = chip30;
    this.chip7 = chip7;
    this.hero = hero;
    this.ivHero = ivHero;
    this.kpiAns = kpiAns;
    this.kpiMissed = kpiMissed;
    this.kpiTotal = kpiTotal;
    this.playerBar = playerBar;
    this.seek = seek;
    this.tvDur = tvDur;
    this.tvHeroSub = tvHeroSub;
    this.tvHeroTitle = tvHeroTitle;
    this.tvLastSent = tvLastSent;
    this.tvNowPlaying = tvNowPlaying;
    this.tvPos = tvPos;
    this.tvQueue = tvQueue;
    this.tvStatus = tvStatus;
    this.tvStatusDot = tvStatusDot;
    this.tvSub = tvSub;
    this.tvUpdate = tvUpdate;
    this.tvUser = tvUser;
    this.tvVersionTop = tvVersionTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call, the view that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and the inflater has no parent from
    // which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because inflating with true returns the
    // parent rather than the layout root, and bind needs the root; passing parent still lets
    // layout params be built to fit it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any root, not only one from inflate; each found view must also match its declared
   * type, or the implicit cast on assignment throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it for the error below.
    int id;
    // Every break jumps past the return to the throw below, so the return at the end of the block
    // is the only normal exit and runs only when all 32 lookups succeed.
    missingId: {
      // Lookups follow the alphabetical order of the id names, so when several views are missing
      // the error names the first in that order. findChildViewById searches rootView's children,
      // so the root's own id never matches.
      id = R.id.boxAns;
      LinearLayout boxAns = ViewBindings.findChildViewById(rootView, id);
      if (boxAns == null) {
        break missingId;
      }

      id = R.id.boxMissed;
      LinearLayout boxMissed = ViewBindings.findChildViewById(rootView, id);
      if (boxMissed == null) {
        break missingId;
      }

      id = R.id.boxTotal;
      LinearLayout boxTotal = ViewBindings.findChildViewById(rootView, id);
      if (boxTotal == null) {
        break missingId;
      }

      id = R.id.btnClosePlayer;
      ImageView btnClosePlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnClosePlayer == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnSpeed;
      TextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.callList;
      LinearLayout callList = ViewBindings.findChildViewById(rootView, id);
      if (callList == null) {
        break missingId;
      }

      // chip30 comes before chip7 because names compare character by character: '3' sorts before
      // '7'.
      id = R.id.chip1;
      TextView chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip30;
      TextView chip30 = ViewBindings.findChildViewById(rootView, id);
      if (chip30 == null) {
        break missingId;
      }

      id = R.id.chip7;
      TextView chip7 = ViewBindings.findChildViewById(rootView, id);
      if (chip7 == null) {
        break missingId;
      }

      id = R.id.hero;
      LinearLayout hero = ViewBindings.findChildViewById(rootView, id);
      if (hero == null) {
        break missingId;
      }

      id = R.id.ivHero;
      ImageView ivHero = ViewBindings.findChildViewById(rootView, id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.kpiAns;
      TextView kpiAns = ViewBindings.findChildViewById(rootView, id);
      if (kpiAns == null) {
        break missingId;
      }

      id = R.id.kpiMissed;
      TextView kpiMissed = ViewBindings.findChildViewById(rootView, id);
      if (kpiMissed == null) {
        break missingId;
      }

      id = R.id.kpiTotal;
      TextView kpiTotal = ViewBindings.findChildViewById(rootView, id);
      if (kpiTotal == null) {
        break missingId;
      }

      id = R.id.playerBar;
      LinearLayout playerBar = ViewBindings.findChildViewById(rootView, id);
      if (playerBar == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = ViewBindings.findChildViewById(rootView, id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.tvDur;
      TextView tvDur = ViewBindings.findChildViewById(rootView, id);
      if (tvDur == null) {
        break missingId;
      }

      id = R.id.tvHeroSub;
      TextView tvHeroSub = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroSub == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      id = R.id.tvLastSent;
      TextView tvLastSent = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSent == null) {
        break missingId;
      }

      id = R.id.tvNowPlaying;
      TextView tvNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPlaying == null) {
        break missingId;
      }

      id = R.id.tvPos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tvQueue;
      TextView tvQueue = ViewBindings.findChildViewById(rootView, id);
      if (tvQueue == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusDot;
      TextView tvStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDot == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tvVersionTop;
      TextView tvVersionTop = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTop == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityMainBinding((LinearLayout) rootView, boxAns, boxMissed, boxTotal,
          btnClosePlayer, btnDownload, btnMenu, btnPlayPause, btnSpeed, callList, chip1, chip30,
          chip7, hero, ivHero, kpiAns, kpiMissed, kpiTotal, playerBar, seek, tvDur, tvHeroSub,
          tvHeroTitle, tvLastSent, tvNowPlaying, tvPos, tvQueue, tvStatus, tvStatusDot, tvSub,
          tvUpdate, tvUser, tvVersionTop);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // gives package:type/entry form, so a missing tvQueue yields a message ending in id/tvQueue,
    // and no partly built binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
