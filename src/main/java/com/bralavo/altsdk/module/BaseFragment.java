package com.bralavo.altsdk.module;

import android.app.Fragment;

/**
 * Fragment with the two steps each tab runs: initData loads, initView shows.
 */
public class BaseFragment extends Fragment {

    public void initView() {
    }

    public void initData() {
    }
}
