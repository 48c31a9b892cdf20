/*
 * RecyclerView adapter that shows a list of strings as tappable text rows and reports a tap as a
 * CustomSelectedModel. A tap on a row's text view goes to the shared itemListener. That listener
 * pairs the tapped text with the current selectionTag and hands the result to the external
 * AdapterItemSelectionListener, which has to be set before the first tap.
 */
package com.valvarex.hunted.chatbot.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.base.components.interfaces.AdapterItemSelectionListener;
import com.base.components.ui.BaseTextView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.adapter.CommonBaseAdapter;
import com.valvarex.hunted.chatbot.language.view_models.CustomSelectedModel;

import java.util.ArrayList;

public class CustomSelectionAdapter<T> extends CommonBaseAdapter<String> {
    private AdapterItemSelectionListener selectionListener;
    /**
     * Read at tap time rather than when rows are bound, so changing it affects every later
     * selection, including rows already on screen.
     */
    private Object selectionTag;
    private CustomItemSelectionListener itemListener = new CustomItemSelectionListener() {
        @Override
        public void onItemSelected(String model) {
            CustomSelectedModel selectedModel = new CustomSelectedModel();
            // The label is the text currently shown in the row, not a value read from the backing
            // list.
            selectedModel.label = model;
            selectedModel.value = selectionTag;
            selectionListener.onAdapterItemSelected(selectedModel);
        }
    };

    public CustomSelectionAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.custom_selection_item_layout, parent, false);
        return new ItemViewHolder<String>(view, itemListener);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder<String> itemViewHolder = (ItemViewHolder<String>) holder;
        itemViewHolder.bindText(getItem(position));
    }

    public void setSelectionListener(AdapterItemSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setSelectionTag(Object selectionTag) {
        this.selectionTag = selectionTag;
    }

    private static class ItemViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        private BaseTextView textView;
        private CustomItemSelectionListener listener;

        public ItemViewHolder(View itemView, CustomItemSelectionListener listener) {
            super(itemView);
            this.textView = (BaseTextView) itemView.findViewById(R.id.F5);
            this.listener = listener;
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the text view has this handler, so taps elsewhere in the row report nothing.
            if (v.getId() == R.id.F5) {
                listener.onItemSelected(textView.getText().toString());
            }
        }

        public void bindText(String text) {
            this.textView.setText(text);
        }
    }

    public interface CustomItemSelectionListener {
        public void onItemSelected(String selectedText);
    }
}
