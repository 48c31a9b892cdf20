package com.valvarex.hunted.chatbot.language;

import com.base.components.interfaces.AdapterItemSelectionListener;

import java.util.List;

/**
 * Callbacks for the language screen: item selection (inherited), submission of the language list,
 * and cancellation.
 */
public interface LanguageActivityListener extends AdapterItemSelectionListener {
    void onLanguagesSubmitted(List languageSelectionModel);

    void onCancelled();
}
