/*
 * View model for the personal information question. JOB_TYPE answers hold an option code value:
 * getValue maps a code to its text value for display, and findJobTypeName maps a text value back
 * to its code. DATE_OF_BIRTH answers are epoch-millisecond strings shown through DateUtil's
 * default format. Edit, update, save and completion controls show while the item is selected.
 */
package com.valvarex.hunted.chatbot.models;

import android.text.TextUtils;
import android.view.View;

import com.valvarex.hunted.chatbot.api_model.OptionModel;
import com.valvarex.hunted.chatbot.constants.ChatItemType;
import com.valvarex.hunted.util.DateUtil;

import java.util.Date;
import java.util.List;

public class ProfileViewModel extends AbstractComponentViewModel {


  public int getEditVisibility(){
    return isSelected() ? View.VISIBLE : View.GONE;
  }

  public String findJobTypeName(String textValue){
    List<OptionModel> options=getSubComponents().get("JOB_TYPE").getOptions();
    for (OptionModel option : options) {
      // String.valueOf lets a null option text be compared as "null" rather than throwing; no
      // match returns null.
      if(String.valueOf(option.getTextValue()).equals(textValue)){
        return  option.getCodeValue();
      }
    }
    return null;
  }

  public String getFormattedBirthDate() {
    String answer = getSubComponents().get("DATE_OF_BIRTH").getAnswerText();
    return
        !TextUtils.isEmpty(answer) ? formatDate(Long.parseLong(answer)) : answer;
  }

  public int getSaveVisibility() {
    return isSelected() && hasTitle()  ? View.VISIBLE : View.GONE ;
  }

  @Override
  public String getValue(String key) {
      switch (key) {
        case "JOB_TYPE":
          List<OptionModel> options=getSubComponents().get("JOB_TYPE").getOptions();
          // An empty answer, or a code with no matching option, gives null.
          if(TextUtils.isEmpty(getSubComponents().get("JOB_TYPE").getAnswerText())){
            return null;
          }
          for (OptionModel option : options) {
            if(String.valueOf(option.getCodeValue()).equals(getSubComponents().get("JOB_TYPE").getAnswerText())){
              return  option.getTextValue();
            }
          }
          return null;
        case "DATE_OF_BIRTH":
          return getFormattedBirthDate();
        default:
          return super.getValue(key);
      }
  }

  public int getUpdateVisibility(){
    return isSelected() ? View.VISIBLE : View.GONE;
  }


  public int getCompletionVisibility() {
    // A selected item always shows completion; otherwise the component's hidden flag decides.
    if (isSelected()) {
      return View.VISIBLE;
    }
    return getComponent().isHidden() ? View.GONE : View.VISIBLE;
  }

  public String formatDate(long dateTime) {
    return DateUtil.formatDefaultDate(new Date(dateTime));
  }

  public String getButtonText() {
    return isSelected() ?
        "UPDATE" : "Next";
  }

  @Override
  public String getHint(String subComponentId) {
    switch (subComponentId) {
      case "JOB_TYPE":
        return "Please choose what job type you are looking for";

      case "NAME":
        return "Please enter your name";

      case "DATE_OF_BIRTH":
       return "Please enter your date of birth";

      case "SURNAME": return "Please enter your surname";

      case "TITLE": return "Please enter your title";
    }
    return null;
  }

  @Override
  public ChatItemType getItemType() {
    return ChatItemType.PERSONAL_INFORMATION;
  }

  @Override
  public void onValueChanged(String value) {
        // The new value is not stored here; the item only becomes non-editable.
        setEditable(false);
  }

}
