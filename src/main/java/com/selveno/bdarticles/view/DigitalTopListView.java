/*
 * Shows up to five linked entries, each with a picture, a title and a link, parsed from a JSON
 * array string. The layout has five fixed rows, and tapping a row routes to the link stored for
 * that row. With fewer than five entries, row 3 is hidden and the entries fill rows 1, 2, 4 and 5
 * in order. With five or more, the first five fill rows 1 to 5 and the rest are not shown. Any
 * parse error is silently caught, so rows filled before the error stay as they are.
 */
package com.selveno.bdarticles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selveno.bdarticles.R;
import com.selveno.bdviews.text.FontTextView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.image.ImageLoader;

import router.LinkRouter;

public class DigitalTopListView extends FrameLayout implements View.OnClickListener {

    public ImageView pic1;
    public ImageView pic2;
    public ImageView pic3;
    public ImageView pic4;
    public ImageView pic5;
    public FontTextView title1;
    public FontTextView title2;
    public FontTextView title3;
    public FontTextView title4;
    public FontTextView title5;

    /**
     * These stay null until setData fills the matching row; a row that no entry reaches keeps its
     * previous link.
     */
    public String link1;
    public String link2;
    public String link3;
    public String link4;
    public String link5;

    public LinearLayout list1;
    public LinearLayout list2;
    public LinearLayout list3;
    public LinearLayout list4;
    public LinearLayout list5;


    public DigitalTopListView(Context context) {
        super(context);
        initView();
    }

    public DigitalTopListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DigitalTopListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflated with attachToRoot true, so the rows become children of this FrameLayout and can
        // be found right away.
        LayoutInflater.from(getContext()).inflate(R.layout.digital_top_list, this, true);
        pic1 = findViewById(R.id.pic1);
        pic2 = findViewById(R.id.pic2);
        pic3 = findViewById(R.id.pic3);
        pic4 = findViewById(R.id.pic4);
        pic5 = findViewById(R.id.pic5);
        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        title3 = findViewById(R.id.title3);
        title4 = findViewById(R.id.title4);
        title5 = findViewById(R.id.title5);

        list1 = findViewById(R.id.list1);
        list2 = findViewById(R.id.list2);
        list3 = findViewById(R.id.list3);
        list4 = findViewById(R.id.list4);
        list5 = findViewById(R.id.list5);

        list1.setOnClickListener(this);
        list2.setOnClickListener(this);
        list3.setOnClickListener(this);
        list4.setOnClickListener(this);
        list5.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each row routes its own stored link, which may be null if no entry filled that row.
        if (v == list1) {
            LinkRouter.route(link1, getContext());
        } else if (v == list2) {
            LinkRouter.route(link2, getContext());
        } else if (v == list3) {
            LinkRouter.route(link3, getContext());
        } else if (v == list4) {
            LinkRouter.route(link4, getContext());
        } else if (v == list5) {
            LinkRouter.route(link5, getContext());
        }
    }


    /**
     * pic图片地址
     * text文字内容
     * link跳转地址
     *
     * @param topListStr
     */
    public void setData(String topListStr) {
        // A null or malformed string makes the JSONArray constructor throw; the catch then leaves
        // the view unchanged.
        try {
            JSONArray mainArray = new JSONArray(topListStr);
            // With fewer than five entries, entry 3 goes to row 4 and entry 4 to row 5. For
            // example, three entries fill rows 1, 2 and 4; row 5 keeps its earlier content, and an
            // empty array only hides row 3.
            if (mainArray.length() < 5) {
                list3.setVisibility(GONE);
                // i counts from 1 to match the row names, so the array index is i - 1.
                for (int i = 1; i < mainArray.length() + 1; i++) {
                    JSONObject object = mainArray.getJSONObject(i - 1);
                    // getString throws when a key is missing; the catch ends the loop, and earlier
                    // entries stay applied.
                    String pic = object.getString("pic");
                    String text = object.getString("text");
                    String link = object.getString("link");
                    if (i == 1) {
                        ImageLoader.display(getContext(), pic, pic1);
                        title1.setText(text);
                        link1 = link;
                    } else if (i == 2) {
                        ImageLoader.display(getContext(), pic, pic2);
                        title2.setText(text);
                        link2 = link;
                    } else if (i == 3) {
                        ImageLoader.display(getContext(), pic, pic4);
                        title4.setText(text);
                        link4 = link;
                    } else if (i == 4) {
                        ImageLoader.display(getContext(), pic, pic5);
                        title5.setText(text);
                        link5 = link;
                    }
                }
            } else {
                // Row 3 is shown again here, so a card that was first filled with a short list
                // recovers that row.
                list3.setVisibility(VISIBLE);
                for (int i = 1; i < mainArray.length() + 1; i++) {
                    // Entries after the fifth are still read and checked for all three keys, but
                    // no row uses them.
                    JSONObject object = mainArray.getJSONObject(i - 1);
                    String pic = object.getString("pic");
                    String text = object.getString("text");
                    String link = object.getString("link");
                    if (i == 1) {
                        ImageLoader.display(getContext(), pic, pic1);
                        title1.setText(text);
                        link1 = link;
                    } else if (i == 2) {
                        ImageLoader.display(getContext(), pic, pic2);
                        title2.setText(text);
                        link2 = link;
                    } else if (i == 3) {
                        ImageLoader.display(getContext(), pic, pic3);
                        title3.setText(text);
                        link3 = link;
                    } else if (i == 4) {
                        ImageLoader.display(getContext(), pic, pic4);
                        title4.setText(text);
                        link4 = link;
                    } else if (i == 5) {
                        ImageLoader.display(getContext(), pic, pic5);
                        title5.setText(text);
                        link5 = link;
                    }
                }
            }

        } catch (Exception e) {

        }
    }
}
