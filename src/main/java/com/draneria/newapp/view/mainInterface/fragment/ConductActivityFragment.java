package com.draneria.newapp.view.mainInterface.fragment;

/**
 * 进行中 (MyActivityAct's second tab): the user's activities now under way.
 */
public class ConductActivityFragment extends UserActsFragment {
    @Override
    protected int actType() {
        return 2;
    }
}
