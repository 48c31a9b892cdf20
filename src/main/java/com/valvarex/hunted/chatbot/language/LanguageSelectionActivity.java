/*
 * Screen that lets the user set a level for each language offered in a chat question and returns
 * the answer to the caller. onCreate reads the chat DTO, builds one row per offered language
 * pre-filled from any earlier answer, and fills a second layout with the allowed levels. Tapping a
 * language opens the level layout, and either level path updates that language and hides the level
 * layout again. On submit, the chosen languages become JSON stored as the DTO's answer and are
 * returned with RESULT_OK.
 */
package com.valvarex.hunted.chatbot.language;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.components.interfaces.AdapterItemSelectionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvarex.hunted.R;
import com.valvarex.hunted.activity.BaseActivity;
import com.valvarex.hunted.chatbot.language.view_models.CustomSelectedModel;
import com.valvarex.hunted.chatbot.language.view_models.LanguageSelectionViewModel;
import com.valvarex.hunted.chatbot.language.views.CustomSelectionLayout;
import com.valvarex.hunted.chatbot.language.views.LanguageSelectionLayout;
import com.valvarex.hunted.domain.enums.PsychometricChatDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageSelectionActivity extends BaseActivity {
    private LanguageSelectionLayout languageLayout;
    private CustomSelectionLayout customLayout;
    private PsychometricChatDto chatDto;
    /**
     * Set to true in buildModelItems when any offered language already has a saved level, and sent
     * back as IS_EDIT_MODE_EXTRA.
     */
    private boolean editMode = false;
    /**
     * Echoed back unchanged in the result; -1 when the caller sent no position.
     */
    private int adapterItemPosition = 0;

    private AdapterItemSelectionListener adapterListener = new AdapterItemSelectionListener() {
        @Override
        public void onAdapterItemSelected(Object model) {
            CustomSelectedModel value = (CustomSelectedModel) model;
            // Depends on the selection's value being the LanguageSelectionViewModel bound into the
            // level layout; the label is the chosen level text.
            onCustomSelected((LanguageSelectionViewModel) value.value, value.label);
        }
    };

    private LanguageActivityListener languageListener = new LanguageActivityListener() {
        @Override
        public void onAdapterItemSelected(Object model) {
            customLayout.bindSelection(model, adapterListener);
            customLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLanguagesSubmitted(List languageSelectionModel) {
            List<LanguageAnswerModel> answerModels = buildSelectedAnswers(languageSelectionModel);
            Intent returnIntent = new Intent();

            Gson gson = new Gson();
            Type objectType = new TypeToken<List<LanguageAnswerModel>>() {
            }.getType();
            // Each entry holds the language code as language and the chosen level as level, e.g.
            // [{"language":"English","level":"Fluent"}]; only models whose hasName is true are
            // included.
            String answerJson = gson.toJson(answerModels, objectType);
            chatDto.setAnswer(answerJson);
            returnIntent.putExtra("CHAT_DTO", chatDto);
            returnIntent.putExtra("IS_EDIT_MODE_EXTRA", editMode);
            returnIntent.putExtra("ADAPTER_ITEM_POSITION", adapterItemPosition);

            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }

        @Override
        public void onCancelled() {
            finish();
        }
    };

    private CustomSelectionLayout.CustomLayoutSelectionListener customListener = new CustomSelectionLayout.CustomLayoutSelectionListener() {
        @Override
        public void onItemSelected(Object model) {
            // Passes null as the level, so that language's name is set to null.
            onCustomSelected((LanguageSelectionViewModel) model, null);
        }
    };

    private List<LanguageAnswerModel> buildSelectedAnswers(List languageSelectionModel) {
        List<LanguageAnswerModel> answerModels = new ArrayList<>();
        for (LanguageSelectionViewModel model : (List<LanguageSelectionViewModel>) languageSelectionModel) {
            if (model.hasName()) {
                LanguageAnswerModel answerModel = new LanguageAnswerModel();
                answerModel.setLanguage(model.getCode());
                answerModel.setLevel(model.getName());
                answerModels.add(answerModel);
            }
        }
        return answerModels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DTO is read first because buildModelItems and setupCustomLayout both use it.
        // languageLayout must also be found before buildModelItems, which hands it the
        // saved-answer map.
        chatDto = getIntent().getParcelableExtra("CHAT_DTO");
        adapterItemPosition = getIntent().getIntExtra("ADAPTER_ITEM_POSITION", -1);
        setContentView(R.layout.activity_language_selection);
        languageLayout = (LanguageSelectionLayout) findViewById(R.id.K6);
        languageLayout.setLanguageSelectionListener(languageListener);
        languageLayout.setModelItems(buildModelItems());

        customLayout = (CustomSelectionLayout) findViewById(R.id.c2);
        customLayout.setCustomLayoutSelectionListener(customListener);
        setupCustomLayout();
        languageLayout.setNextButtonText(chatDto.getPlaceHolder().isEmpty() ? "Next" : chatDto.getPlaceHolder());
    }

    public List buildModelItems() {
        List<LanguageSelectionViewModel> viewModels = new ArrayList<>();
        List<LanguageAnswerModel> answerModels = new ArrayList<>();
        // buildPlainSummary acts as a guard: it returns null for JSON that would make parseAnswer
        // throw or return null, so parsing only runs on a usable answer.
        if (!TextUtils.isEmpty(chatDto.getAnswer()) && LanguageAnswerModel.buildPlainSummary(chatDto.getAnswer()) != null) {
            answerModels = LanguageAnswerModel.parseAnswer(chatDto.getAnswer());
        }

        Map<String, LanguageAnswerModel> answerModelMap = new HashMap<>();
        for (LanguageAnswerModel answerModel : answerModels) {
            // Keyed by language code; if the saved answer lists a code twice, the later entry
            // wins.
            answerModelMap.put(answerModel.getLanguage(), answerModel);
        }

        languageLayout.setSelectedLanguageMap(answerModelMap);

        // Only offered items become rows. Saved answers for codes not in this list stay in the map
        // given to the layout but get no row of their own.
        for (String item : chatDto.getInterimJson().getItems()) {
            LanguageSelectionViewModel model = new LanguageSelectionViewModel();
            model.setCode(item);

            if (answerModelMap.containsKey(model.getCode())) {
                editMode = true;
                model.setName(answerModelMap.get(model.getCode()).getLevel());
            }
            viewModels.add(model);
        }

        return viewModels;
    }

    public void setupCustomLayout() {
        customLayout.setButtonText(getString(R.string.E2));
        List<String> items = new ArrayList<>();
        items.addAll(chatDto.getInterimJson().getLevels());
        customLayout.setItems(items);
        customLayout.setTitle(getString(R.string.l1));
    }

    /**
     * Shared by both level paths: the name is the level label, or null to clear it. The row is
     * then refreshed for that model and the level layout is hidden.
     */
    public void onCustomSelected(LanguageSelectionViewModel selectedModel, String name) {
        selectedModel.setName(name);
        languageLayout.updateLanguage(selectedModel);
        customLayout.setVisibility(View.GONE);
    }

    @Override
    public String getScreenName() {
        return "language_selection";
    }
}
