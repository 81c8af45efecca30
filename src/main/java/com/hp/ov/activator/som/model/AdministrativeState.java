package com.hp.ov.activator.som.model;

import com.hp.ov.activator.utilsNLS.MsgHandler;

/**
 * Administrative States of an Item
 */
public enum AdministrativeState {
	/** Any editable state */
	EDITABLE(MsgHandler.getString("411", "editable")),
	LOCKED(MsgHandler.getString("412", "locked")),
	AVAILABLE(MsgHandler.getString("413", "available")),
	RETIRED(MsgHandler.getString("414", "retired"));
	
	/**
	 * Resolved once, when the enum is initialised, so a later change of language does not alter
	 * these names.
	 */
	private String localizedName;
	
	/**
	 * Private constructor
	 * 
	 * @param  localizedName The name to be used for this state in the GUI
	 */
	private AdministrativeState(String localizedName)
	{
		this.localizedName = localizedName;
	}
	
	/**
	 * Get the localized name
	 * 
	 * @return Name to be displayed in the GUI
	 */
	public String getLocalizedName()
	{
		return localizedName;
	}
}
