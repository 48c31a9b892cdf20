/*
 * Bundles a list of options, a title and an item-selection callback for a profile bottom sheet.
 */
package com.valvarex.hunted.chatbot.models;

import com.valvarex.hunted.adapter.ProfileBottomSheetAdapter;

import java.util.List;

public class BottomSheetModelView {
	private List items;
	private String title;
	private ProfileBottomSheetAdapter.OnItemSelected listener;

	/**
	 * Builds the option list from the component view model, passing the label before the tag;
	 * title and listener are left unset for the caller to fill.
	 */
	public static BottomSheetModelView create(AbstractComponentViewModel profileViewModel, String selectedItemTag, String selectedItemLabel) {
		BottomSheetModelView viewModel = new BottomSheetModelView();
		viewModel.setItems(profileViewModel.buildOptionList(selectedItemLabel, selectedItemTag));
		return viewModel;
	}

	public ProfileBottomSheetAdapter.OnItemSelected getListener() {
		return listener;
	}

	public List getItems() {
		return items;
	}

	public String getTitle() {
		return title;
	}

	public void setListener(ProfileBottomSheetAdapter.OnItemSelected listener) {
		this.listener = listener;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
