/*
 * Empty class with no fields or behavior.
 */
package com.valvarex.hunted.chatbot.models;

public class ComponentItemViewModel {


}
