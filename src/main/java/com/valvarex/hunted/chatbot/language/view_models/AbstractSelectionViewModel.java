/*
 * Empty abstract base type shared by selection view models such as LanguageSelectionViewModel.
 */
package com.valvarex.hunted.chatbot.language.view_models;

public abstract class AbstractSelectionViewModel {
	}
