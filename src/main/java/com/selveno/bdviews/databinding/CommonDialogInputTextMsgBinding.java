/*
 * ViewBinding with a RelativeLayout root, kept in a public field and returned directly by getRoot.
 */
package com.selveno.bdviews.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonDialogInputTextMsgBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
