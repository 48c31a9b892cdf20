/*
 * Carries the settings for one date picker dialog: its title, result listener, allowed range,
 * starting calendar, and the key naming which answer the date belongs to.
 */
package com.valvarex.hunted.chatbot.models;

import com.valvarex.hunted.ui.CustomDateDialog;

import java.util.Calendar;

public class DateViewModel {

  private String title;
  private CustomDateDialog.DateSelectionListener listener;
  /**
   * ExtractCvExperienceViewModel fills both bounds in epoch milliseconds, using 0 when there is no
   * start date to respect.
   */
  private long minDate;
  private long maxDate;
  private Calendar calendar;
  private String key;

  public Calendar getCalendar() {
    return calendar;
  }

  public CustomDateDialog.DateSelectionListener getListener() {
    return listener;
  }

  public String getTitle() {
    return title;
  }

  public long getMaxDate() {
    return maxDate;
  }

  public long getMinDate() {
    return minDate;
  }

  public String getKey() {
    return key;
  }

  public void setCalendar(Calendar calendar) {
    this.calendar = calendar;
  }

  public void setListener(CustomDateDialog.DateSelectionListener listener) {
    this.listener = listener;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setMaxDate(long maxDate) {
    this.maxDate = maxDate;
  }

  public void setMinDate(long minDate) {
    this.minDate = minDate;
  }

  public void setKey(String key) {
    this.key = key;
  }

}
