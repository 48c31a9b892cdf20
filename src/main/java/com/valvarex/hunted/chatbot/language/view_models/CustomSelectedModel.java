/*
 * Pairs a display label with an arbitrary selection value; both fields are public and writable.
 */
package com.valvarex.hunted.chatbot.language.view_models;

public class CustomSelectedModel<T> {

  public String label;
  public Object value;

}
