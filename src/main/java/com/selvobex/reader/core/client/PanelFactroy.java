/*
 * Maps a panel class to a new instance; PanelParentView is the only class handled, and any other
 * class yields null.
 */
package com.selvobex.reader.core.client;

public class PanelFactroy
{
	public static AbstractPanel create(Class<? extends AbstractPanel> clazz)
	{
		if (clazz == PanelParentView.class)
		{
			return new PanelParentView();
		} else
		{
			return null;
		}
	}
}
