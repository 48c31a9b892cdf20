package com.valvarex.hunted.chatbot.viewholders;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.base.components.adapters.BaseRecyclerAdapter;
import com.base.components.interfaces.AdapterItemInterface;
import com.google.android.material.textfield.TextInputLayout;
import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter;
import com.valvarex.hunted.chatbot.api_model.SubComponent;
import com.valvarex.hunted.chatbot.listeners.ProfileAssessmentListener;
import com.valvarex.hunted.chatbot.models.AbstractComponentViewModel;
import com.valvarex.hunted.chatbot.models.DateViewModel;
import com.valvarex.hunted.domain.ProfileBottomSheetModelView;
import com.valvarex.hunted.ui.CustomDateDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Base of the chat form holders. Each field is a TextInputLayout whose tag is its sub-component
 * key: bindFields fills the fields from the model, typed changes are written back to the model and
 * reported through onTextChanged, and picker results (a date as epoch milliseconds, a sheet pick as
 * its name) are written to the model before they arrive in onDateSelected and onItemSelected.
 */
public abstract class BaseProfileAccessViewHolder extends BaseRecyclerAdapter.BaseViewHolder<AdapterItemInterface<?>> {

    protected ProfileAssessmentListener listener;
    protected Context myContext;
    /** The model last passed to bindFields; typed changes are stored in it. */
    private AbstractComponentViewModel boundModel;

    private final CustomDateDialog.DateSelectionListener dateSelectionListener = (calendar, model) -> {
        if (calendar != null && model != null) store(model.getKey(), String.valueOf(calendar.getTimeInMillis()));
        onDateSelected(calendar, model);
    };

    private final ProfileBottomSheetAdapter.OnItemSelected itemSelectedListener = object -> {
        ProfileBottomSheetModelView selected = findSelectedItem((List<?>) object);
        if (selected != null) {
            store(selected.getTag(), selected.getName());
            onItemSelected(selected);
        }
    };

    public BaseProfileAccessViewHolder(Context context, View itemView, ProfileAssessmentListener listener) {
        super(context, itemView);
        this.myContext = context;
        this.listener = listener;
    }

    public CustomDateDialog.DateSelectionListener getDateSelectionListener() {
        return dateSelectionListener;
    }

    public ProfileBottomSheetAdapter.OnItemSelected getItemSelectedListener() {
        return itemSelectedListener;
    }

    /** Called after a typed field changed. */
    public void onTextChanged() {
    }

    public void onDateSelected(Calendar calendar, DateViewModel dateViewModel) {
    }

    public void onItemSelected(ProfileBottomSheetModelView item) {
    }

    protected ProfileBottomSheetModelView findSelectedItem(List<?> list) {
        for (Object item : list) {
            if (item instanceof ProfileBottomSheetModelView && ((ProfileBottomSheetModelView) item).isSelected()) {
                return (ProfileBottomSheetModelView) item;
            }
        }
        return null;
    }

    /** Stores each typed change under the layout's tag, then calls onTextChanged. */
    protected void attachChangeListener(final TextInputLayout layout) {
        EditText editText = layout.getEditText();
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                layout.setError(null);
                store(String.valueOf(layout.getTag()), s.toString());
                BaseProfileAccessViewHolder.this.onTextChanged();
            }
        });
    }

    /** Stores a typed or picked value under its sub-component key, when the bound model has one. */
    private void store(String key, String value) {
        if (boundModel != null && boundModel.getSubComponents() != null && boundModel.getSubComponents().get(key) != null) {
            boundModel.setSubComponentValue(key, value);
        }
    }

    /** Typed changes are stored in this model from now on. */
    protected void setModel(AbstractComponentViewModel model) {
        boundModel = model;
    }

    /** Fills each field's hint and text from the model, keyed by the field's tag. */
    protected void bindFields(AbstractComponentViewModel model, List<? extends TextInputLayout> layouts) {
        boundModel = null;
        for (TextInputLayout layout : layouts) {
            String key = String.valueOf(layout.getTag());
            String hint = model.getHint(key);
            if (hint != null) {
                layout.setHint(hint);
            }
            if (layout.getEditText() != null) {
                layout.getEditText().setText(model.getValue(key));
            }
        }
        setModel(model);
    }

    /** True when the model is set and every visible field the model marks mandatory has text. */
    protected boolean validateFields(List<? extends TextInputLayout> layouts, AbstractComponentViewModel model) {
        if (model == null) {
            return false;
        }
        for (TextInputLayout layout : layouts) {
            if (required(layout, model) && isEmpty(layout)) {
                return false;
            }
        }
        return true;
    }

    /** Like validateFields, and marks each empty required field with an error. */
    protected boolean checkRequiredFields(List<? extends TextInputLayout> layouts) {
        boolean valid = true;
        for (TextInputLayout layout : layouts) {
            if (required(layout, boundModel) && isEmpty(layout)) {
                layout.setError(layout.getHint());
                valid = false;
            } else {
                layout.setError(null);
            }
        }
        return valid;
    }

    /** A visible field is required when the model marks its sub-component mandatory (every visible one without a model). */
    private static boolean required(TextInputLayout layout, AbstractComponentViewModel model) {
        if (layout.getVisibility() != View.VISIBLE) return false;
        if (model == null || model.getSubComponents() == null) return true;
        SubComponent sub = model.getSubComponents().get(String.valueOf(layout.getTag()));
        return sub != null && sub.isMandatory();
    }

    private static boolean isEmpty(TextInputLayout layout) {
        return layout.getEditText() == null || TextUtils.isEmpty(layout.getEditText().getText().toString().trim());
    }
}
