// Stand-in for XPopup's SimpleCallback: a popup's life-cycle callbacks, each doing nothing unless overridden.
package com.lxj.xpopup.interfaces;

public class SimpleCallback {
    public void onCreated() {
    }

    public void beforeShow() {
    }

    public void onShow() {
    }

    public void onDismiss() {
    }

    /** true: back was handled here and the popup stays open. */
    public boolean onBackPressed() {
        return false;
    }
}
