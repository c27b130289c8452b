/*
 * Suggests words while the user types. The candidates come from the words_array string resource,
 * setSearchWord keeps those that contain the typed text, and the list shows them with matches of
 * that text colored red. Tapping a row reports its word to the WordSelectListener.
 */
package com.selveno.bdregion.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selveno.bdregion.R;

import java.util.ArrayList;
import java.util.List;

public class SearchingView extends LinearLayout {

    public String[] words;
    public String searchWord;

    /**
     * The adapter is built on this same list, so it has to be changed in place with clear and add;
     * assigning a new list would disconnect the adapter.
     */
    public List matches = new ArrayList();

    public ListView wordsList;

    public WordAdapter adapter;

    public interface WordSelectListener {
        public void onWordSelected(String word);
    }

    public WordSelectListener listener;

    public SearchingView(Context context) {
        super(context);

        init(context);
    }

    public SearchingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public SearchingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_searching, this);

        wordsList = findViewById(R.id.words_list);

        adapter = new WordAdapter(context, R.layout.item_searching);

        wordsList.setAdapter(adapter);
        wordsList.setDividerHeight(0);

        words = getResources().getStringArray(R.array.words_array);
    }

    public void setListener(WordSelectListener listener) {
        this.listener = listener;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;

        // searchWord must not be null, because String.contains throws on null. An empty searchWord
        // matches every word.
        matches.clear();
        for (String word : words) {
            if (word.contains(searchWord)) {
                matches.add(word);
            }
        }

        adapter.notifyDataSetChanged();
    }

    public class WordAdapter extends ArrayAdapter {

        public int layoutRes;

        public WordAdapter(@NonNull Context context, int resource) {
            super(context, resource, matches);

            layoutRes = resource;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(layoutRes, null);

            TextView textView = view.findViewById(R.id.word);
            String word = (String) matches.get(position);
            SpannableStringBuilder builder = new SpannableStringBuilder(word);
            // Example: in "apple pie apple" with "apple", the span covers 0–5, then the next
            // search starts at 6 and finds 10, so 10–15 is colored too. An empty searchWord colors
            // nothing.
            int index = word.indexOf(searchWord);
            while (index != -1 && searchWord.length() > 0) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5151")),
                        index, index + searchWord.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                index = word.indexOf(searchWord, index + searchWord.length() + 1);
            }
            textView.setText(builder);

            // Each row keeps its own word, so a tap reports that row's text.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onWordSelected(word);
                    }
                }
            });

            return view;
        }
    }

}
