/*
 * Runs the search screen. The search button, the keyboard's search or enter key and a keyword
 * picked on the history page all call search. Each accepted keyword is trimmed, written back into
 * the box and saved at the head of the LocalCache history. It is then shown either in a new
 * results fragment that replaces the history page in the frame, or through onSearch on the
 * existing one. listFragment stays null until the first accepted keyword.
 */
package com.selveno.bdregion.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.selveno.bdbase.activity.BaseActivity;
import com.selveno.bdconnector.data.LocalCache;
import com.selveno.bdregion.R;
import com.selveno.bdregion.fragment.CircleSearchHistoryFragment;
import com.selveno.bdregion.fragment.CircleSearchListFragment;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtil;

/**
 * The search screen (LinkRouter.openSearch's action com.raldavia.app.action.SEARCH): the search
 * box over the history page; a keyword typed or picked from the history is kept at the top of the
 * history and shows the result tabs, and a later keyword goes to the tabs already shown.
 */
public class CircleSearchActivity extends BaseActivity {
    /** How many keywords the history keeps. */
    public static final int HISTORY_SIZE = 20;

    public EditText searchText;
    public CircleSearchHistoryFragment historyFragment;
    public CircleSearchListFragment listFragment;

    public static void launch(Context context) {
        start(context);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an activity, as Android requires to
     * start an activity from, for example, the application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CircleSearchActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_circle_search);
        searchText = findViewById(R.id.search_text);
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.clear_search).setOnClickListener(v -> searchText.setText(""));
        findViewById(R.id.search).setOnClickListener(v -> search(searchText.getText().toString()));
        // Consumes the event (true) only for the keyboard's search action or an enter key; other
        // actions return false and keep their default handling.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(searchText.getText().toString());
                return true;
            }
            return false;
        });
        historyFragment = new CircleSearchHistoryFragment();
        historyFragment.setSearchListener(this::search);
        show(historyFragment);
    }

    /** Searches the keyword; an empty one is refused. */
    public void search(String keyword) {
        // A null keyword becomes empty and spaces around it are dropped, so "  ab " searches "ab"
        // and "   " is refused with a toast.
        keyword = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        // Rewrites the box only when it differs, such as for a keyword picked from the history or
        // typed with spaces, and puts the cursor after its end.
        if (!keyword.equals(searchText.getText().toString())) {
            searchText.setText(keyword);
            searchText.setSelection(keyword.length());
        }
        remember(keyword);
        if (listFragment == null) {
            Bundle args = new Bundle();
            args.putString("text", keyword);
            listFragment = new CircleSearchListFragment();
            listFragment.setArguments(args);
            show(listFragment);
        } else {
            listFragment.onSearch(keyword);
        }
    }

    /** Puts the keyword first in the history (LocalCache "search"/"list"), once. */
    private void remember(String keyword) {
        // Copies the cached list before editing it, then moves the keyword to the front. For
        // example, history [a, b, c] with b gives [b, a, c], and a new keyword on a full list of
        // 20 drops the last one.
        List<String> history = LocalCache.get(this, "search", "list", new TypeToken<List<String>>() {
        });
        history = history == null ? new ArrayList<>() : new ArrayList<>(history);
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        LocalCache.put(this, "search", history, "list");
    }

    /**
     * commitNow runs the replace at once, so the new fragment is in the frame when search returns.
     * Such a transaction cannot join the back stack, so back closes the screen.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commitNow();
    }
}
