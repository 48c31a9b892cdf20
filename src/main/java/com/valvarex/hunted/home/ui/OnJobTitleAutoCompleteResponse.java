/*
 * Callback delivering a job-title autocomplete result together with a key.
 */
package com.valvarex.hunted.home.ui;

public interface OnJobTitleAutoCompleteResponse {

    void onJobTitleResponse(CharSequence charSequence, String key);
}
