/*
 * Holds the texts of one sign-in screen. All fields but passwordInstruction come from the
 * constructor, and description is the only one a setter can change afterwards.
 */
package com.valvarex.hunted.login.new_login.account_details;

/**
 * Texts of one email sign-in screen. A null or empty hint hides the password field.
 */
public class AccountView {
    private String screenTitle;
    private CharSequence description;
    private CharSequence passwordInstruction;
    /**
     * Null for signIn and ResendEmail in buildAccountView.
     */
    private String hintText;
    private String buttonText;

    public AccountView(String screenTitle, CharSequence description, String hintText, String buttonText) {
        this.screenTitle = screenTitle;
        this.description = description;
        this.hintText = hintText;
        this.buttonText = buttonText;
    }

    public String getScreenTitle() {
        return screenTitle;
    }

    public CharSequence getDescription() {
        return description;
    }

    /**
     * Lets a caller replace the description after construction; as a CharSequence it can hold
     * styled text.
     */
    public void setDescription(CharSequence description) {
        this.description = description;
    }

    public CharSequence getPasswordInstruction() {
        return passwordInstruction;
    }

    public String getHintText() {
        return hintText;
    }

    public String getButtonText() {
        return buttonText;
    }
}
