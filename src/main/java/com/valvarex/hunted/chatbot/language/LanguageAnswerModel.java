/*
 * Gson-mapped pair of language and level, stored as a JSON array in a chat answer. Static helpers
 * parse that array and render it as plain text or HTML.
 */
package com.valvarex.hunted.chatbot.language;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class LanguageAnswerModel implements Serializable {
    private String language;
    private String level;

    public String getLanguage() {
        return language;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Returns null when the JSON cannot be parsed or yields no list, so callers can also use it as
     * a validity check. Example:
     * [{"language":"English","level":"Fluent"},{"language":"French","level":"Basic"}] gives
     * "English — Fluent" and "French — Basic" on two lines; an empty array gives "".
     */
    public static String buildPlainSummary(String answerJson) {
        try {
            List<LanguageAnswerModel> languages = parseAnswer(answerJson);
            StringBuilder languageString = new StringBuilder();
            for (LanguageAnswerModel model : languages) {
                // Separate entries by line breaks, without a trailing one
                if (languageString.length() > 0) {
                    languageString.append("\n");
                }
                languageString.append(model.language);
                languageString.append(" ");
                languageString.append('\u2014');
                languageString.append(" ");
                languageString.append(model.level);
            }

            return languageString.toString();
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Parses the same way and gives the same null result as the plain version. Each language is
     * wrapped in <b> and entries are joined by <br/>, so the example above gives "<b>English</b> —
     * Fluent<br/><b>French</b> — Basic".
     */
    public static String buildHtmlSummary(String answerJson) {
        try {
            List<LanguageAnswerModel> languages = parseAnswer(answerJson);
            StringBuilder languageString = new StringBuilder();
            for (int i = 0; i < languages.size(); i++) {
                languageString.append("<b>" + languages.get(i).language + "</b>");
                languageString.append(" ");
                languageString.append('\u2014');
                languageString.append(" ");
                languageString.append(languages.get(i).level);

                if (i != languages.size() - 1) {
                    languageString.append("<br/>");
                }
            }

            return languageString.toString();
        }
        catch (Exception ex) {
            return null;
        }
    }

    /**
     * Unlike the summary builders this catches nothing: invalid JSON throws a Gson exception, and
     * null or empty input returns null.
     */
    public static List<LanguageAnswerModel> parseAnswer(String json) {
        Type listType = new TypeToken<List<LanguageAnswerModel>>() {}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listType);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
