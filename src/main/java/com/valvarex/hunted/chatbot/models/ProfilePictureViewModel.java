/*
 * View model for the profile picture question. A picture exists when the component's URL is
 * non-empty, and getPictureUri parses that URL. onValueChanged flags the component as changed and
 * stores the new value on it. pictureChanged is a separate public flag.
 */
package com.valvarex.hunted.chatbot.models;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.valvarex.hunted.chatbot.constants.ChatItemType;

public class ProfilePictureViewModel extends AbstractComponentViewModel {

  public boolean pictureChanged;

  public int getPictureVisibility(){
    return getComponent().isHidden() ? View.GONE : View.VISIBLE;
  }

  public boolean hasPicture(){
    return getPictureUri() != null;
  }

  @Override
  public void onValueChanged(String value) {
    getComponent().setChanged(true);
    getComponent().setValue(value);
  }

  public Uri getPictureUri(){
    return TextUtils.isEmpty(getComponent().getUrl()) ? null : Uri.parse(getComponent().getUrl());
  }

  public void setPictureChanged(boolean pictureChanged) {
    this.pictureChanged = pictureChanged;
  }

  @Override
  public ChatItemType getItemType() {
    return ChatItemType.PROFILE_PICTURE;
  }
}
