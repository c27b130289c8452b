/*
 * Wraps a camera PreviewView in a FrameLayout. Every constructor chains to the four-argument one,
 * which calls initView to inflate view_camera into this view and keep its camera_view child.
 * setLifecycleOwner only stores its argument, and lensFacing and flashMode start at 0.
 */
package com.selveno.localcamera.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.selveno.localcamera.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraView extends FrameLayout {
    public PreviewView previewView;
    public Context context;
    public int lensFacing = 0;
    public int flashMode = 0;
    /**
     * Field initialisers run after super returns and before initView, so each instance gets its
     * own single-thread executor.
     */
    public ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    public LifecycleOwner lifecycleOwner;

    public final void initView(Context context) {
        this.context = context;
        // With this view as root, the layout's views become children here, so findViewById finds
        // camera_view among them, or returns null if that id is absent.
        LayoutInflater.from(context).inflate(R.layout.view_camera, CameraView.this);
        previewView = findViewById(R.id.camera_view);
    }

    /**
     * @description 设置生命周期
     **/
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public void setCameraListener(CameraListener cameraListener) {

    }

    public interface CameraListener {

    }


    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
}
