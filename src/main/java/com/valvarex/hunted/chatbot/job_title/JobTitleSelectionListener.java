package com.valvarex.hunted.chatbot.job_title;

/**
 * Callback pair for a job title choice: the picked title with its level and code, or cancellation.
 */
public interface JobTitleSelectionListener {
    void onJobTitleSelected(String title, String level, String code);
    void onCancelled();
}
