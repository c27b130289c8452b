package com.selveno.bdbase.fragment;

import com.selveno.bdbase.R;

/** An empty page, used where a tab has no page of its own. */
public class BlankFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank;
    }
}
