/*
 * Language picker screen built on BaseAnswerSelectionLayout. Its adapter is created inside the
 * overridden initRecyclerView, which the base calls during inflation, so every method touching the
 * adapter needs the view inflated. Edits arrive through updateLanguage, which replaces the row and
 * keeps a map from language code to LanguageAnswerModel. Next is enabled only while that map is
 * non-empty. Back cancels through the listener, and Next submits the adapter items.
 */
package com.valvarex.hunted.chatbot.language.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.base.components.interfaces.AdapterItemSelectionListener;
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.BaseChatBotViewModel;
import com.valvarex.hunted.chatbot.language.LanguageActivityListener;
import com.valvarex.hunted.chatbot.language.LanguageAnswerModel;
import com.valvarex.hunted.chatbot.language.LanguageSelectionAdapter;
import com.valvarex.hunted.chatbot.language.view_models.LanguageSelectionViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageSelectionLayout extends BaseAnswerSelectionLayout {

  private LanguageSelectionAdapter adapter;
  protected LanguageActivityListener listener;

  public LanguageSelectionLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Starts as an empty map so refreshNextButton works before setSelectedLanguageMap supplies the
   * caller's map, which is then used and changed directly.
   */
  private Map selectedLanguages = new HashMap();

  @Override
  public void initRecyclerView() {
    super.initRecyclerView();
    adapter = new LanguageSelectionAdapter(getContext());
    recyclerView.setAdapter(adapter);
    BaseChatBotViewModel baseChatBotViewModel = new BaseChatBotViewModel();
    baseChatBotViewModel.setTitle(getResources().getString(R.string.m1));
    baseChatBotViewModel.setSubHeading(getResources().getString(R.string.a2));
    setViewData(baseChatBotViewModel);
  }

  public void updateLanguage(LanguageSelectionViewModel viewModel) {
    adapter.replaceItem(viewModel, viewModel.getPosition());
    // An empty name removes the code. Otherwise an entry keyed by code is added or overwritten,
    // with the name as level, so each language appears at most once.
    if (TextUtils.isEmpty(viewModel.getName())) {
      selectedLanguages.remove(viewModel.getCode());
    } else if (viewModel.hasName()) {
      LanguageAnswerModel languageAnswerModel = new LanguageAnswerModel();
      languageAnswerModel.setLanguage(viewModel.getCode());
      languageAnswerModel.setLevel(viewModel.getName());
      selectedLanguages.put(viewModel.getCode(), languageAnswerModel);
    }
    refreshNextButton();
  }

  public void refreshNextButton() {
    // Example: after one language is chosen the size is 1, so Next is enabled at alpha 1; clearing
    // it brings the size to 0, disabled at alpha 0.3.
    nextButton.setEnabled(selectedLanguages.size() > 0);
    updateNextButtonAlpha();
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    if (view.getId() == R.id.j0) {
      listener.onCancelled();
    } else if (view.getId() == R.id.B0) {
      // Submits the adapter's full item list, not the selectedLanguages map.
      listener.onLanguagesSubmitted(adapter.getItems());
    }
  }

  public void setLanguageSelectionListener(AdapterItemSelectionListener listener) {
    // The argument must also implement LanguageActivityListener or this cast throws
    // ClassCastException; the same object receives row events from the adapter.
    this.listener = (LanguageActivityListener) listener;
    this.adapter.setItemListener(listener);
  }

  public void setSelectedLanguageMap(Map<String, LanguageAnswerModel> selectedLanguages) {
    this.selectedLanguages = selectedLanguages;
    refreshNextButton();
  }

  public LanguageSelectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setModelItems(List<LanguageSelectionViewModel> viewModels) {
    adapter.setItems(viewModels);
  }

  public void setNextButtonText(String text) {
    TextView nextButtonText = (TextView) findViewById(R.id.B0);
    nextButtonText.setText(text);
  }
}
