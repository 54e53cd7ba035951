package com.calrito.userAction.forgetPassword.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the forgot-password reply; message is the text shown to the user.
 */
public class ForgotPassword {
    /**
     * success is a String, not a boolean, so compare its text.
     */
    @Expose
    @SerializedName("success")
    public String success;
    @Expose
    @SerializedName("message")
    public String message;
}
