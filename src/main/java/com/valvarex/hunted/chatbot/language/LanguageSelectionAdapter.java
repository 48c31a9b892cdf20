/*
 * RecyclerView adapter for the language rows. Each row shows a language code, a checkbox ticked
 * and labelled with the chosen level, and a divider. Binding writes the row's position into its
 * model and tags the row with that model, and a row tap hands that model to the item listener. The
 * listener has to be set before rows are created, because each holder keeps the listener it was
 * built with.
 */
package com.valvarex.hunted.chatbot.language;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.base.components.interfaces.AdapterItemSelectionListener;
import com.valvarex.hunted.R;
import com.valvarex.hunted.adapter.CommonBaseAdapter;
import com.valvarex.hunted.chatbot.language.view_models.LanguageSelectionViewModel;
import com.valvarex.hunted.util.ViewUtils;

import java.util.ArrayList;

public class LanguageSelectionAdapter extends CommonBaseAdapter<LanguageSelectionViewModel> {
    private AdapterItemSelectionListener itemListener;

    public LanguageSelectionAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        LanguageSelectionViewModel item = getItem(position);
        // The position is stored on the model because bindModel uses it to give the first row its
        // extra bottom margin and hide its divider.
        item.setPosition(position);
        ((LanguageSelectionViewHolder) holder).bindModel(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.language_selection_item, parent, false);
        return new LanguageSelectionViewHolder(view, itemListener);
    }

    public void setItemListener(AdapterItemSelectionListener itemListener) {
        this.itemListener = itemListener;
    }

    private static class LanguageSelectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterItemSelectionListener listener;
        private TextView titleView;
        private AppCompatCheckBox checkBox;
        private View rowView;
        private View dividerView;
        private int bottomMarginPx;

        public LanguageSelectionViewHolder(View itemView, AdapterItemSelectionListener listener) {
            super(itemView);
            this.rowView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.F7);
            checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.aa);
            dividerView = itemView.findViewById(R.id.g5);

            checkBox.setVisibility(View.VISIBLE);

            rowView.setOnClickListener(this);
            this.listener = listener;
            this.bottomMarginPx = ViewUtils.dpToPx(16.0F, itemView.getContext());
        }

        public void bindModel(LanguageSelectionViewModel model) {
            // Checked only when a level is set; a null or empty name leaves the box unchecked with
            // no label.
            checkBox.setChecked(!TextUtils.isEmpty(model.getName()));
            titleView.setText(model.getCode());
            checkBox.setText(model.getName());
            rowView.setTag(model);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rowView.getLayoutParams();
            // Margins and divider are set for every position, not only the first, so a recycled
            // row does not carry the first row's 16dp gap and hidden divider into another
            // position.
            params.setMargins(0, 0, 0, model.getPosition() == 0 ? bottomMarginPx : 0);

            dividerView.setVisibility(model.getPosition() == 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // The handler sits on the whole row, so the callback only fires when the row root's id
            // in the layout is k8; the model passed on is the tag set in bindModel.
            if (v.getId() == R.id.k8) {
                listener.onAdapterItemSelected(rowView.getTag());
            }
        }
    }
}
