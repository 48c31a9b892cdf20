/*
 * Shows a titled vertical list of options with one confirm button; it is generic over the option
 * type but keeps the chosen item as a plain Object. Inflation finds the views, hooks the button to
 * this layout and creates the adapter. So setItems, setTitle, bindSelection and setButtonText only
 * work after onFinishInflate. Row events go to the listener handed to bindSelection through the
 * adapter. The button reports the last bound tag to the CustomLayoutSelectionListener.
 */
package com.valvarex.hunted.chatbot.language.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.components.interfaces.AdapterItemSelectionListener;
import com.base.components.ui.BaseButtonView;
import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.language.CustomSelectionAdapter;

import java.util.List;

public class CustomSelectionLayout<T> extends LinearLayout implements View.OnClickListener {

  private CustomSelectionAdapter adapter;
  private RecyclerView recyclerView;
  private TextView titleView;
  private BaseButtonView button;
  private Object selectedItem;

  private CustomLayoutSelectionListener listener;

  public CustomSelectionLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public void setupAdapter() {
    adapter = new CustomSelectionAdapter(getContext());
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Records the tag as the current choice and passes it to the adapter together with the row
   * listener; calling it again replaces both.
   */
  public void bindSelection(Object tag, AdapterItemSelectionListener listener) {
    this.selectedItem = tag;
    adapter.setSelectionTag(selectedItem);
    adapter.setSelectionListener(listener);
  }

  @Override
  public void onClick(View view) {
    // Only the confirm button is handled. It forwards whatever bindSelection last stored, which is
    // null if bindSelection was never called, and it needs setCustomLayoutSelectionListener to
    // have run first.
    if (view.getId() == R.id.E0) {
      listener.onItemSelected(selectedItem);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.cc);
    recyclerView = (RecyclerView) findViewById(R.id.E5);
    button = (BaseButtonView) findViewById(R.id.E0);
    button.setOnClickListener(this);
    setupAdapter();
  }

  public CustomSelectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setItems(List items) {
    adapter.setItems(items);
  }

  public void setButtonText(String text) {
    button.setText(text);
  }

  public void setCustomLayoutSelectionListener(CustomLayoutSelectionListener listener) {
    this.listener = listener;
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }

  public interface CustomLayoutSelectionListener<T> {
    void onItemSelected(Object value);
  }

}
