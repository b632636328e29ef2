/*
 * Serializable record of one stored account in which every field is a String, numbers such as
 * digits, period and counter included. In the code shown, each value is stored encrypted with
 * DarKnight and read back through the adapter's decrypt or decode, so setters receive ciphertext
 * rather than plain text.
 */
package com.rennerel.authenticator.database;

import java.io.Serializable;

public class AuthModel implements Serializable {

    String security;
    String otpType;
    /**
     * The test helper stores "0" here for time-based accounts; the home adapter reads the counter
     * for neither type.
     */
    String counter;
    String account_name;
    String issuer;
    String algorithm;
    String digits;
    /**
     * Length of a code's validity in seconds; the adapter decrypts it and parses it with
     * Integer.parseInt, so it must hold a whole number.
     */
    String period;
    String time;
    String one_time_password;
    /**
     * Empty by default; the adapter then derives the icon from the issuer and decrypts this value
     * only when it is not blank.
     */
    String icon_name = "";

    public AuthModel() {
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getOtpType() {
        return otpType;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getDigits() {
        return digits;
    }

    public void setDigits(String digits) {
        this.digits = digits;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOne_time_password() {
        return one_time_password;
    }

    public void setOne_time_password(String one_time_password) {
        this.one_time_password = one_time_password;
    }

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }
}
