/*
 * Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding), which no
 * registry here serves. Same package, name and single member as the real interface.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of a layout's views; getRoot returns the layout's outermost view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
