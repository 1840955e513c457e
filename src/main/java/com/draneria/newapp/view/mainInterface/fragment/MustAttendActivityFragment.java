package com.draneria.newapp.view.mainInterface.fragment;

/**
 * 要参加: the activities the user signed up for that have not started yet.
 */
public class MustAttendActivityFragment extends UserActsFragment {
    @Override
    protected int actType() {
        return 1;
    }
}
