/*
 * View model for one work experience extracted from a CV, reading its answers from sub-components
 * keyed COMPANY_NAME, JOB_TITLE, START_DATE and similar ids. Dates are stored as epoch-millisecond
 * strings, and an empty value or the literal "Current" is treated as no date. The job title answer
 * is JSON for a JobTitleResponse whose selectedMicroRole is shown. The parsed title is cached in
 * jobTitle, so onValueChanged refreshes it whenever a new title arrives. createDateModel ties the
 * date dialogs to these answers, bounding each date below by the start date and above by now.
 */
package com.valvarex.hunted.chatbot.models;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.valvarex.hunted.chatbot.api_model.SubComponent;
import com.valvarex.hunted.chatbot.constants.ChatItemType;
import com.valvarex.hunted.domain.JobTitleResponse;
import com.valvarex.hunted.ui.CustomDateDialog;
import com.valvarex.hunted.util.DateUtil;

import java.util.Calendar;

public class ExtractCvExperienceViewModel extends AbstractComponentViewModel {

  String selectedField;
  private JobTitleResponse jobTitle;

  public void setSelectedField(String selectedField) {
    this.selectedField = selectedField;
  }

  private String getCompanyName() {
    return getSubComponents().get("COMPANY_NAME").getAnswerText();
  }

  /**
   * Parses the stored JSON only on first use; later answer changes reach this cache only through
   * onValueChanged.
   */
  private JobTitleResponse getJobTitle() {
    if (jobTitle == null) {
      String jobTitleJson = getSubComponents().get("JOB_TITLE").getAnswerText();
      Gson gson = new Gson();
      jobTitle = gson.fromJson(jobTitleJson, JobTitleResponse.class);
    }
    return jobTitle;
  }

  private String getStartDate() {
    return getSubComponents().get("START_DATE").getAnswerText();
  }

  public Calendar getDate(String extractedCvExperienceType) {
    String date = getSubComponents().get(extractedCvExperienceType).getAnswerText();
    Calendar calendar = Calendar.getInstance();
    // An empty value or "Current" leaves the calendar at the current time instead of parsing.
    if (!TextUtils.isEmpty(date) && !"Current".equals(date)) {
      calendar.setTimeInMillis(Long.parseLong(date));
    }
    return calendar;
  }

  @Override
  public ChatItemType getItemType() {
    return ChatItemType.EXPERIENCE_DETAIL_CV_EXTRACTION;
  }

  public boolean isComplete() {
    return !TextUtils.isEmpty(resolveJobTitle()) && !TextUtils.isEmpty(getCompanyName()) && !TextUtils.isEmpty(getStartDate());
  }

  public int getErrorVisibility() {
    return getComponent().isHidden() ? View.GONE : View.VISIBLE;
  }

  @Override
  public String getValue(String key) {
    switch (key) {
      case "START_DATE": {
        String startDate = getSubComponents().get(key).getAnswerText();
        // A millisecond answer is shown as month and year via DateUtil; an empty value or
        // "Current" is returned unchanged.
        return (!TextUtils.isEmpty(startDate) && !"Current".equals(startDate)) ? formatDate(Long.parseLong(startDate)) : startDate;
      }
      case "JOB_TITLE":
        return resolveJobTitle();
      default:
        return getSubComponents().get(key).getAnswerText();
    }
  }

  public boolean isJobTitleEmpty() {
    return TextUtils.isEmpty(resolveJobTitle());
  }

  private String resolveJobTitle() {
    String jobTitle = getSubComponents().get("JOB_TITLE").getAnswerText();
    // A non-empty answer is treated as JobTitleResponse JSON and its selectedMicroRole is
    // returned; an empty one is returned as is.
    return !TextUtils.isEmpty(jobTitle) ? getJobTitle().selectedMicroRole : jobTitle;
  }

  public String getTitleClickEvent() {
    return "ClickedOnTitle";
  }

  public String getNextText() {
    return "Next";
  }

  public DateViewModel createDateModel(String title, String givenKey, CustomDateDialog.DateSelectionListener listener) {
    DateViewModel dateViewModel = new DateViewModel();
    dateViewModel.setMinDate(getStartMillis(givenKey));
    dateViewModel.setMaxDate(getCurrentMillis(givenKey));
    dateViewModel.setTitle(title);
    dateViewModel.setListener(listener);
    dateViewModel.setCalendar(getDate(givenKey));
    dateViewModel.setKey(givenKey);

    return dateViewModel;
  }

  /**
   * START_DATE itself has lower bound 0. Any other date cannot go before the stored start date, or
   * 0 when that date is empty or "Current".
   */
  public long getStartMillis(String key) {
    if ("START_DATE".equals(key)) {
      return 0L;
    } else {
      String startDate = getSubComponents().get("START_DATE").getAnswerText();
      return (!TextUtils.isEmpty(startDate) && !"Current".equals(startDate)) ? Long.parseLong(startDate) : 0L;
    }
  }

  public long getCurrentMillis(String key) {
    // The key is ignored; every picker's upper bound is the current time.
    return Calendar.getInstance().getTimeInMillis();
  }

  public String formatDate(long dateTime) {
    return DateUtil.monthYearFormat.format(dateTime);
  }

  @Override
  public String getHint(String subComponentId) {
    switch (subComponentId) {
      case "COMPANY_NAME":
        return "Please enter the company name";

      case "START_DATE":
        return "Please select a start date";
    }
    return null;
  }

  @Override
  public void onValueChanged(String rawJson) {
    Gson gson = new Gson();
    jobTitle = gson.fromJson(rawJson, JobTitleResponse.class);
    SubComponent subComponent = getSubComponents().get("JOB_TITLE");
    subComponent.setAnswer(rawJson);
  }

  public enum ExtractedCvExperienceType {
    companyName,
    jobTitleClicked,
    nextClicked
  }
}
