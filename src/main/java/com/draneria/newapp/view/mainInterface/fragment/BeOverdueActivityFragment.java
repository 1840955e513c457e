package com.draneria.newapp.view.mainInterface.fragment;

/**
 * 已过期 (MyActivityAct's third tab): the user's activities that are over.
 */
public class BeOverdueActivityFragment extends UserActsFragment {
    @Override
    protected int actType() {
        return 3;
    }
}
