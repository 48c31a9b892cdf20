/*
 * View model for the languages answer, whose LANGUAGE value is a JSON array of LanguageAnswerModel
 * objects. getValue turns it into one line per language and caches that text in
 * formattedLanguages. onValueChanged rebuilds or clears the cache before storing the new JSON.
 */
package com.valvarex.hunted.chatbot.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvarex.hunted.chatbot.constants.ChatItemType;
import com.valvarex.hunted.chatbot.language.LanguageAnswerModel;

import java.lang.reflect.Type;
import java.util.List;

public class LanguagesViewModel extends AbstractComponentViewModel {

  public String formattedLanguages;

  public static List parseLanguages(String languagesJson){
    Type listType = new TypeToken<List<LanguageAnswerModel>>(){}.getType();
    Gson gson = new Gson();
    return gson.fromJson(languagesJson, listType);
  }

  public String formatLanguages(String languagesJson){
    List<LanguageAnswerModel> languageAnswerModels = parseLanguages(languagesJson);
    StringBuilder formattedLanguages = new StringBuilder();
    int size = languageAnswerModels.size();
    int iterator = 0;
    for (LanguageAnswerModel answerModel : languageAnswerModels) {
      // Example: the entries English/Fluent and French/Basic give "English — Fluent" and "French —
      // Basic" on two lines, with no newline after the last.
      formattedLanguages.append(answerModel.getLanguage()).append(" ").append('\u2014').append(" ").append(answerModel.getLevel());
      if (iterator != size - 1) {
        formattedLanguages.append("\n");
      }
      iterator++;
    }
    return formattedLanguages.toString();
  }

  @Override
  public String getValue(String key) {
    String value = super.getValue(key);
    // An empty value is returned without formatting and leaves the cache unset.
    if(TextUtils.isEmpty(value)){
      return value;
    }
    // Once filled, the cached text is returned without reparsing until onValueChanged replaces it.
    if(formattedLanguages == null) {
      formattedLanguages = formatLanguages(super.getValue(key));
      return formattedLanguages;
    }
    return formattedLanguages;
  }

  @Override
  public void onValueChanged(String value) {
    formattedLanguages = TextUtils.isEmpty(value) ? null : formatLanguages(value);
    setSubComponentValue("LANGUAGE", value);
  }

  @Override
  public ChatItemType getItemType() {
    return ChatItemType.LANGUAGES;
  }
}
