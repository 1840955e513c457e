/*
 * Mutable model for one banner entry: a type, a days string, a name, an int image value, an
 * authentication flag and six currency strings. The currencies form two groups of three:
 * notCertifiedCurrency, 2 and 3, and certifiedCurrency, 2 and 3. Each currency field has a GoodId
 * field with the matching name. Every field has a plain getter and setter with no checks, and the
 * class itself never reads isAuthentication to pick a group.
 */
package com.draneria.newapp.http.entity;

public class DialogBannerEntity {
    private String type;
    /**
     * days is kept as a string, so a reader that does arithmetic with it must parse it first.
     */
    private String days;

    private String notCertifiedCurrency;
    private String notCertifiedCurrency2;
    private String certifiedCurrency;
    private String certifiedCurrency2;

    /**
     * Because the field is named isAuthentication, its accessors are isAuthentication and
     * setAuthentication, which matters to tools that derive property names from accessors.
     */
    private boolean isAuthentication;

    /**
     * The third value of each group follows the same naming pattern as the first two: certified or
     * not, then index 2 or 3, with no index on the first.
     */
    private String notCertifiedCurrency3;
    private String certifiedCurrency3;

    /**
     * Each GoodId field pairs with the currency field of the same prefix; for example,
     * certifiedCurrency2GoodId goes with certifiedCurrency2. Setting one does not change the
     * other, so code that updates a currency must update its GoodId as well.
     */
    private String notCertifiedCurrencyGoodId;
    private String notCertifiedCurrency2GoodId;
    private String notCertifiedCurrency3GoodId;

    private String certifiedCurrencyGoodId;
    private String certifiedCurrency2GoodId;
    private String certifiedCurrency3GoodId;


    /**
     * Despite its name, imageUrl is an int, not a URL string; setImageUrl and getImageUrl pass the
     * int through unchanged.
     */
    private int imageUrl;

    private String name;

    public String getNotCertifiedCurrencyGoodId() {
        return notCertifiedCurrencyGoodId;
    }

    public void setNotCertifiedCurrencyGoodId(String notCertifiedCurrencyGoodId) {
        this.notCertifiedCurrencyGoodId = notCertifiedCurrencyGoodId;
    }

    public String getNotCertifiedCurrency2GoodId() {
        return notCertifiedCurrency2GoodId;
    }

    public void setNotCertifiedCurrency2GoodId(String notCertifiedCurrency2GoodId) {
        this.notCertifiedCurrency2GoodId = notCertifiedCurrency2GoodId;
    }

    public String getNotCertifiedCurrency3GoodId() {
        return notCertifiedCurrency3GoodId;
    }

    public void setNotCertifiedCurrency3GoodId(String notCertifiedCurrency3GoodId) {
        this.notCertifiedCurrency3GoodId = notCertifiedCurrency3GoodId;
    }

    public String getCertifiedCurrencyGoodId() {
        return certifiedCurrencyGoodId;
    }

    public void setCertifiedCurrencyGoodId(String certifiedCurrencyGoodId) {
        this.certifiedCurrencyGoodId = certifiedCurrencyGoodId;
    }

    public String getCertifiedCurrency2GoodId() {
        return certifiedCurrency2GoodId;
    }

    public void setCertifiedCurrency2GoodId(String certifiedCurrency2GoodId) {
        this.certifiedCurrency2GoodId = certifiedCurrency2GoodId;
    }

    public String getCertifiedCurrency3GoodId() {
        return certifiedCurrency3GoodId;
    }

    public void setCertifiedCurrency3GoodId(String certifiedCurrency3GoodId) {
        this.certifiedCurrency3GoodId = certifiedCurrency3GoodId;
    }

    public boolean isAuthentication() {
        return isAuthentication;
    }

    public void setAuthentication(boolean authentication) {
        isAuthentication = authentication;
    }

    public String getNotCertifiedCurrency3() {
        return notCertifiedCurrency3;
    }

    public void setNotCertifiedCurrency3(String notCertifiedCurrency3) {
        this.notCertifiedCurrency3 = notCertifiedCurrency3;
    }

    public String getCertifiedCurrency3() {
        return certifiedCurrency3;
    }

    public void setCertifiedCurrency3(String certifiedCurrency3) {
        this.certifiedCurrency3 = certifiedCurrency3;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getNotCertifiedCurrency() {
        return notCertifiedCurrency;
    }

    public void setNotCertifiedCurrency(String notCertifiedCurrency) {
        this.notCertifiedCurrency = notCertifiedCurrency;
    }

    public String getNotCertifiedCurrency2() {
        return notCertifiedCurrency2;
    }

    public void setNotCertifiedCurrency2(String notCertifiedCurrency2) {
        this.notCertifiedCurrency2 = notCertifiedCurrency2;
    }

    public String getCertifiedCurrency() {
        return certifiedCurrency;
    }

    public void setCertifiedCurrency(String certifiedCurrency) {
        this.certifiedCurrency = certifiedCurrency;
    }

    public String getCertifiedCurrency2() {
        return certifiedCurrency2;
    }

    public void setCertifiedCurrency2(String certifiedCurrency2) {
        this.certifiedCurrency2 = certifiedCurrency2;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
