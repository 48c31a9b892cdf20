/*
 * View model for the phone number question, with COUNTRY_CODE and PHONE_NUMBER sub-components. An
 * empty country code answer falls back to that sub-component's placeholder. Codes are shown as
 * "Country (code)" by matching option code values case-insensitively. Visibility and editability
 * follow whether a phone number answer exists. onValueChanged splits an incoming full number by
 * removing the country code from it.
 */
package com.valvarex.hunted.chatbot.models;

import android.content.Context;
import android.view.View;

import com.valvarex.hunted.chatbot.api_model.OptionModel;
import com.valvarex.hunted.chatbot.api_model.SubComponent;
import com.valvarex.hunted.chatbot.constants.ChatItemType;

import java.util.List;

public class ProfilePhoneViewModel extends AbstractComponentViewModel {

  public String selectedCountryCode;
  public String cachedDisplayCode;

  public String getCountryCode() {
    String countryCodeAnswer = getSubComponents().get("COUNTRY_CODE").getAnswerText();
    return countryCodeAnswer.isEmpty() ? getSubComponents().get("COUNTRY_CODE").getPlaceHolder()
        : countryCodeAnswer;
  }

  public String getDisplayCountryCode() {
    // A non-null cachedDisplayCode wins over any lookup.
    if (cachedDisplayCode != null) {
      return this.cachedDisplayCode;
    }
    String countryCodeAnswer = getSubComponents().get("COUNTRY_CODE").getAnswerText();
    String selectedCountryCode = countryCodeAnswer.isEmpty()
        ? getSubComponents().get("COUNTRY_CODE").getPlaceHolder()
        : countryCodeAnswer;

    List<OptionModel> optionModels = getSubComponents().get("COUNTRY_CODE").getOptions();

    for (int i = 0; i < optionModels.size(); i++) {
      if (selectedCountryCode.equalsIgnoreCase(optionModels.get(i).getCodeValue())) {
        return optionModels.get(i).getCountryValue() + " (" + optionModels.get(i).getCodeValue() + ")";
      }
    }
    // No option matched, so the raw answer is returned, which is empty when the placeholder was
    // used.
    return countryCodeAnswer;
  }

  public String getPhoneNumber() {
    return getSubComponents().get("PHONE_NUMBER").getAnswerText();
  }

  public int getSubmitVisibility() {
    return hasPhoneNumber() ? View.GONE : View.VISIBLE;
  }

  public int getPhoneNumberVisibility() {
    return hasPhoneNumber() ? View.VISIBLE : View.GONE;
  }

  public String getSubmitText(Context context) {
    return "Submit";
  }

  public boolean hasPhoneNumber() {
    return !getSubComponents().get("PHONE_NUMBER").getAnswerText().isEmpty();
  }

  public boolean isEditable() {
    return isSelected() || !hasPhoneNumber();
  }

  public OptionModel getSelectedOption() {
    List<OptionModel> options = getSubComponents().get("COUNTRY_CODE").getOptions();
    for (OptionModel option : options) {
      String countryAndCode = option.getCountryValue() + " (" + option.getCodeValue() + ")";
      // Rebuilds each option's display text and compares it with getDisplayCountryCode, so the
      // result is null when that method returned an unmatched raw answer.
      if (countryAndCode.equals(getDisplayCountryCode())) {
        return option;
      }
    }
    return null;
  }

  @Override
  public void onValueChanged(String value) {
    SubComponent phoneNumberSubComponent = getSubComponents().get("PHONE_NUMBER");
    SubComponent countryCode = getSubComponents().get("COUNTRY_CODE");
    // Writes the effective code first, so an empty answer becomes the placeholder before it is
    // stripped from the value.
    countryCode.setAnswer(getCountryCode());
    // Every occurrence of the code is removed: with code "+34", the value "+34123456" is stored as
    // "123456".
    phoneNumberSubComponent.setAnswer(value.replace(countryCode.getAnswerText(), ""));
  }

  public void setSelectedCountryCode(String selectedCountryCode) {
    this.selectedCountryCode = selectedCountryCode;
    SubComponent countryCode = getSubComponents().get("COUNTRY_CODE");
    countryCode.setAnswer(this.selectedCountryCode);

  }

  @Override
  public ChatItemType getItemType() {
    return ChatItemType.PHONE_NUMBER;
  }
}
