package com.draneria.newapp.base;

/**
 * What every presenter may ask of its screen.
 */
public interface IBaseView {

    void showLoading();

    /** Harmless when nothing is shown. */
    void hideLoading();

    /**
     * Clears the saved login and opens the login screen. tokenExpired is true when the server
     * answered 700, false on a normal logout.
     */
    void reLogin(boolean tokenExpired);
}
