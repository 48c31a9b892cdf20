/*
 * Provides the shared frame for question screens that pick answers from a vertical list, with a
 * Next button and a back control. After inflation it looks up its child views and registers itself
 * as click listener on Next and back. It then calls initRecyclerView, which subclasses override to
 * attach their adapter. Subclasses enable or disable Next and then call updateNextButtonAlpha so
 * the button dims to match. onClick has no body here, for subclasses to override.
 */
package com.valvarex.hunted.chatbot.language.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvarex.hunted.R;
import com.valvarex.hunted.chatbot.BaseChatBotViewModel;

public class BaseAnswerSelectionLayout extends RelativeLayout implements View.OnClickListener {

  protected RecyclerView recyclerView;
  protected AppCompatButton nextButton;
  protected TextView backText;
  private TextView titleView;
  private TextView subtitleView;
  private View backView;

  public BaseAnswerSelectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void initRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(manager);
  }

  public void updateNextButtonAlpha() {
    // Example: a disabled button gets alpha 0.3 and an enabled one gets 1; the alpha does not
    // follow setEnabled by itself.
    float alpha = nextButton.isEnabled() ? 1f : 0.3f;
    nextButton.setAlpha(alpha);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    titleView = (TextView) findViewById(R.id.jc);
    subtitleView = (TextView) findViewById(R.id.Db);
    backText = (TextView) findViewById(R.id.j0);
    recyclerView = (RecyclerView) findViewById(R.id.u6);
    nextButton = (AppCompatButton) findViewById(R.id.B0);
    backView = findViewById(R.id.j0);
    nextButton.setOnClickListener(this);
    backView.setOnClickListener(this);
    initRecyclerView();
  }

  public void setViewData(BaseChatBotViewModel baseChatBotViewModel) {
    titleView.setText(baseChatBotViewModel.getTitle());
    subtitleView.setText(baseChatBotViewModel.getSubHeading());
  }

  @Override
  public void onClick(View view) {

  }
}
