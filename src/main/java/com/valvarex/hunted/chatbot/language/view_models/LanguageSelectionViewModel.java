/*
 * Describes one row of the language picker. It holds a code and a name, which
 * LanguageSelectionLayout stores as the answer's level. It also holds the row's adapter position,
 * which is used to replace the row in place. An empty or null name counts as no selection.
 */
package com.valvarex.hunted.chatbot.language.view_models;

import android.text.TextUtils;

public class LanguageSelectionViewModel extends AbstractSelectionViewModel {

  private String code;
  private String name;
  private int position;

  public String getName() {
    return name;
  }

  public String getCode() {
    return code;
  }

  public int getPosition() {
    return position;
  }

  public boolean hasName() {
    return !TextUtils.isEmpty(getName());
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}
