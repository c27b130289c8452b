/*
 * Stand-in for androidx.camera.view.PreviewView (androidx.camera:camera-view), which no registry
 * here serves. Like the real view it is a FrameLayout; the project only inflates it from a layout
 * (CameraView), so it has just the constructors. It shows no camera frames.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PreviewView extends FrameLayout {

    public PreviewView(@NonNull Context context) {
        super(context);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
