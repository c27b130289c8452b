package com.raldavia.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.raldavia.app.R;
import com.selveno.bdviews.image.BaseImageView;

import app.image.ImageLoader;

/**
 * One row of the "My" page's menu: icon, name and an arrow. In XML the icon is android:src and
 * the name android:text; rows built from server data get them through {@link #setIcon(String)}
 * and {@link #setName(String)}.
 */
public class UserPageLineMenuView3 extends LinearLayout {

    /** android:src and android:text, in ascending attribute order as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    public BaseImageView iconView;
    public TextView nameView;

    public UserPageLineMenuView3(Context context) {
        this(context, null);
    }

    public UserPageLineMenuView3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attachToRoot is true, so the layout's views become this row's children; the lookups
        // below depend on it and must come after.
        LayoutInflater.from(context).inflate(R.layout.view_user_page_line_menu3, this, true);
        iconView = findViewById(R.id.line_menu_icon);
        nameView = findViewById(R.id.line_menu_name);
        if (attrs != null) {
            // attrs is null only when the row is built from code. Then the icon and name stay as
            // the layout has them until setIcon or setName. Indexes 0 and 1 follow the order of
            // ATTRS.
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            Drawable icon = a.getDrawable(0);
            // A row without android:src keeps the layout's icon instead of clearing it.
            if (icon != null) {
                iconView.setImageDrawable(icon);
            }
            // getText gives null when android:text is absent, which leaves the name empty.
            nameView.setText(a.getText(1));
            // The TypedArray goes back to the pool here and must not be read afterwards.
            a.recycle();
        }
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setIcon(String url) {
        ImageLoader.load(getContext(), url, iconView);
    }

    public void setClick(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
