/*
 * ViewBinding whose root is a single TextView, held in the public field that getRoot returns.
 */
package com.selveno.bdviews.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TabCustomFontBinding implements ViewBinding {
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
