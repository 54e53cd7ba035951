package com.calrito.userAction.completeProfile;

/**
 * The email and phone entered in CompleteProfileDialog, sent on to api/complete_profile.
 */
public class CompleteProfileBean {
    /**
     * No Gson annotations, so any JSON mapping uses these field names as written.
     */
    public String email;
    public String phone;
    public String countryCode;
    public String countryIsoCode;
}
