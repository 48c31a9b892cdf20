/*
 * Item animator that slides newly added rows at the end of the list up into place and removes rows
 * without animation. setAdapter must be called before any add is animated, because animateAdd
 * reads the adapter's item count.
 */
package com.valvarex.hunted.chatbot.listeners;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class BaseSimpleItemAnimator extends DefaultItemAnimator {

  private RecyclerView.Adapter adapter;

  @Override
  public boolean animateAdd(RecyclerView.ViewHolder holder) {
    // Only a row at or past the last index animates. With 5 items the threshold is 4, so a row at
    // layout position 4 slides in while one at 3 does not.
    if (holder.getLayoutPosition() >= adapter.getItemCount() - 1) {
      // The row starts one full own height below its final spot and rises with no horizontal
      // shift, easing out, after 200 ms, over 1000 ms.
      TranslateAnimation translateAnimation =
          new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
              Animation.RELATIVE_TO_SELF, 1.0f,
              Animation.RELATIVE_TO_SELF, 0f);
      translateAnimation.setInterpolator(new DecelerateInterpolator(3.0f));
      translateAnimation.setStartOffset(200);
      translateAnimation.setDuration(1000);
      holder.itemView.startAnimation(translateAnimation);
    }
    // The add is reported finished at once, so RecyclerView does not wait for the view animation.
    dispatchAddFinished(holder);
    return true;
  }

  @Override
  public void onAddFinished(RecyclerView.ViewHolder holder) {
    super.onAddFinished(holder);
  }

  public void setAdapter(RecyclerView.Adapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
    // Returning false tells RecyclerView that no remove animation is pending; the row goes at once.
    dispatchRemoveFinished(viewHolder);
    return false;
  }
}
