/*
 * Makes a set of radio buttons behave as one exclusive group by handling their clicks itself: a
 * click checks that button, unchecks every other one, and tells the listener. checkById applies
 * the same rule from code, so a selection made there keeps the group consistent.
 */
package org.belneren.mobile99dots.utils;

import android.view.View;
import android.widget.RadioButton;

public class MultiRadioGroup
{
	private RadioButton[] buttons;
	private OnCheckedListener listener;
	
	public interface OnCheckedListener
	{
		void onChecked(RadioButton b);
	}
	
	public MultiRadioGroup(RadioButton... buttons)
	{
		this.buttons = buttons;
		for(RadioButton button : buttons)
			button.setOnClickListener(view -> onButtonClicked(view));
	}
	
	private void onButtonClicked(View view)
	{
		checkById(view.getId());
	}
	
	/**
	 * Matches by view ID, so buttons sharing an ID are all checked and each fires the listener. An
	 * ID not in the group unchecks every button without any callback, and re-checking the current
	 * button still notifies the listener.
	 */
	public void checkById(int id)
	{
		for(RadioButton button : buttons)
		{
			if(button.getId() == id)
			{
				button.setChecked(true);
				if (listener != null)
					listener.onChecked(button);
			}
			else button.setChecked(false);
		}
	}
	
	public RadioButton getCheckedButton()
	{
		for(RadioButton button : buttons)
			if (button.isChecked())
				return button;
		return null;
	}
	
	public RadioButton[] getButtons()
	{
		// Returns the group's own array, so changes to it affect later checks.
		return buttons;
	}
	
	public boolean hasCheckedButton()
	{
		for (RadioButton button : buttons)
			if (button.isChecked())
				return true;
		return false;
	}
	
	public void setOnCheckedListener(OnCheckedListener listener)
	{
		this.listener = listener;
	}
}
