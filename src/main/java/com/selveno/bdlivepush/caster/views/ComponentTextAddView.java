/*
 * Shows a full-screen dialog for creating or editing a text component positioned on a
 * 1280-pixel-wide canvas. Two pager pages report changes through listeners: the edit page reports
 * text, style, font and size, and the color page reports color. Each change updates a field of
 * this dialog and, where it can be seen, the dragText preview. setItem copies a component's values
 * into those fields and pages through bindItem. submit checks the text and name, then writes the
 * fields and the dragged position back into item and hands it to the listener.
 */
package com.selveno.bdlivepush.caster.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selveno.bdlivepush.R;
import com.selveno.bdlivepush.caster.entity.ComponentItem;
import com.selveno.bdviews.dialog.BaseDialog;
import com.google.android.material.tabs.TabLayout;

import display.DisplayUtils;
import statusbar.StatusBarUtil;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ComponentTextAddView extends BaseDialog implements View.OnClickListener {

    public OnTextAddListener listener;
    public ComponentItem item;

    public TextView cancelButton, confirmButton;
    public DragOnlyView positionView;
    public AppCompatTextView dragText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public EditText nameEdit;
    /**
     * Working style values: color is a bare hex string without "#" or "0x"; content is only
     * updated by the edit page's onTextChanged callback.
     */
    public String effect = "none", color = "ffffff", fontName = "NotoSansHans-Bold", content = "";
    public int fontSize = 14;
    /**
     * Loaded once in init from assets and used whenever the font name is "KaiTi"; every other font
     * previews as the default bold typeface.
     */
    public Typeface typeface;
    public TextPagerAdapter adapter;
    public String[] titles;
    public List<View> views;
    public ComponentTextEditView editView;
    public ComponentTextColorView colorView;
    // Ratio between preview pixels and output canvas pixels (1280 wide)
    public float scale;

    public interface OnTextAddListener {
        void onTextAdded(String text, ComponentItem item);
    }

    public ComponentTextAddView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.view_component_text_add);
        cancelButton = findViewById(R.id.caster_text_cancel);
        confirmButton = findViewById(R.id.caster_text_confirm);
        positionView = findViewById(R.id.caster_text_position_view);
        tabLayout = findViewById(R.id.text_set_tab);
        viewPager = findViewById(R.id.text_set_pager);
        dragText = findViewById(R.id.drag_text);
        nameEdit = findViewById(R.id.text_component_name);

        setLayout(false, Gravity.FILL);
        StatusBarUtil.apply(getWindow());

        // The same preview-to-canvas ratio as the picture dialog, for example 596 / 1280 =
        // 0.465625 at 2 px per dp.
        scale = DisplayUtils.dpToPx(context, 298) / 1280f;

        item = new ComponentItem();
        // Type 0 marks a text component.
        item.setType(0);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        typeface = Typeface.createFromAsset(context.getAssets(), "font/" + "simkai.ttf");

        titles = new String[]{"\u7f16\u8f91\u6587\u5b57", "\u5b57\u4f53\u989c\u8272"};
        views = new ArrayList<>();
        colorView = new ComponentTextColorView(context);
        colorView.setListener(new ComponentTextColorView.OnColorTextListener() {
            @Override
            public void onTextChanged(String color) {
                ComponentTextAddView.this.color = color;
                // The bare hex gets a "#" prefix here; Color.parseColor throws
                // IllegalArgumentException if the string is not valid hex.
                dragText.setTextColor(Color.parseColor("#" + color));
            }
        });
        editView = new ComponentTextEditView(context);
        editView.setTextEditListener(new ComponentTextEditView.TextEditListener() {
            @Override
            public void onTextChanged(String text) {
                content = text;
            }

            @Override
            public void onStyleChanged(String style) {
                effect = style;
            }

            @Override
            public void onFontChanged(String font) {
                fontName = font;
                if ("KaiTi".equals(font)) {
                    dragText.setTypeface(typeface);
                } else {
                    dragText.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }

            @Override
            public void onSizeChanged(int textSize) {
                fontSize = textSize;
                // The preview is scaled down like the canvas. With scale 0.465625, size 14
                // previews at about 6.5, in the scaled-pixel unit that setTextSize(float) uses.
                dragText.setTextSize(textSize * scale);
            }
        });

        views.add(editView);
        views.add(colorView);

        adapter = new TextPagerAdapter();
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A null item becomes a new ComponentItem, so every field falls back to its default below.
     */
    private void bindItem() {
        if (item == null) {
            item = new ComponentItem();
        }
        String text = TextUtils.isEmpty(item.getContent()) ? "" : item.getContent();
        String name = item.getName();
        nameEdit.setText(TextUtils.isEmpty(name) ? "\u6587\u5b57\u7ec4\u4ef6" : name);
        // Null position values become 0, which puts the preview at the top-left corner.
        int height = item.getHeight() == null ? 0 : item.getHeight();
        int width = item.getWidth() == null ? 0 : item.getWidth();
        positionView.setPosition((int) (height * scale), (int) (width * scale));
        // Fall back to defaults for unset style values
        effect = (item.getEffect() == null ? "none" : item.getEffect());
        fontName = (item.getFontName() == null ? "NotoSansHans-Bold" : item.getFontName());
        // Stored colors carry a "0x" prefix that is stripped here; for example, "0xff0000" becomes
        // "ff0000" and then previews as "#ff0000".
        color = (item.getColor() == null ? "ffffff" : item.getColor().replace("0x", ""));
        fontSize = (item.getFontSize() == null ? 14 : item.getFontSize());
        dragText.setTextColor(Color.parseColor("#" + color));
        dragText.setTextSize(fontSize * scale);
        if ("KaiTi".equals(fontName)) {
            dragText.setTypeface(typeface);
        } else {
            dragText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        colorView.setData(color);
        // The pages receive the bound values so their controls match the preview.
        editView.fillValues(text, fontSize, effect, fontName);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.caster_text_confirm) {
            submit();
        } else if (v.getId() == R.id.caster_text_cancel) {
            hide();
        }
    }

    private void submit() {
        // The text is checked before the name, and the first empty one stops submit with a toast.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u6587\u5b57");
            return;
        }
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u7ec4\u4ef6\u540d\u79f0");
            return;
        }

        item.setName(name);
        // Left and top offsets in preview pixels are divided by scale to get canvas pixels and
        // stored as width and height, the same fields bindItem reads back.
        item.setWidth((int) (dragText.getLeft() / scale));
        item.setHeight((int) (dragText.getTop() / scale));
        item.setContent(content);
        item.setEffect(effect);
        item.setFontName(fontName);
        // The "0x" prefix is added back, so the stored color keeps the format that bindItem
        // strips.
        item.setColor("0x" + color);
        item.setFontSize(fontSize);

        if (listener != null) {
            listener.onTextAdded(content, item);
        }

        hide();
    }

    public void setListener(OnTextAddListener listener) {
        this.listener = listener;
    }

    /**
     * Null is accepted; bindItem replaces it with a new item showing default values.
     */
    public void setItem(ComponentItem item) {
        this.item = item;
        bindItem();
    }


    /**
     * Serves the edit and color pages from the fixed views list, using each view itself as its
     * page key.
     */
    public class TextPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }
    }


}
