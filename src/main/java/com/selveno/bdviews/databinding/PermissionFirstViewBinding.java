/*
 * ViewBinding whose root is a FrameLayout, held in public rootView and returned by getRoot.
 */
package com.selveno.bdviews.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PermissionFirstViewBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
