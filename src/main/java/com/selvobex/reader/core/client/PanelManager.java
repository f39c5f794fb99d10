/*
 * Keeps one panel per class and toggles its visibility. The first showOrGone call for a class
 * creates the panel through PanelFactroy and shows it. Later calls alternate between hiding and
 * showing, based on the stored flag. clear() forgets every panel without hiding it, so the next
 * call builds a fresh panel.
 */
package com.selvobex.reader.core.client;

import java.util.HashMap;
import java.util.Map;

public class PanelManager
{
	private static final PanelManager INSTANCE = new PanelManager();

	private Map<Class<? extends AbstractPanel>, PanelModel> panels = new HashMap<Class<? extends AbstractPanel>, PanelModel>();

	public static PanelManager getInstance()
	{
		return INSTANCE;
	}

	public void showOrGone(Class<? extends AbstractPanel> panel)
	{
		PanelModel model = panels.get(panel);
		if (model == null)
		{
			model = new PanelModel();
			model.isShow = true;
			model.panel = PanelFactroy.create(panel);
			panels.put(panel, model);
			model.panel.show();
		} else
		{
			if (model.isShow)
			{
				model.isShow = false;
				model.panel.hide();
			} else
			{
				model.isShow = true;
				model.panel.show();
			}
		}
	}

	public void clear()
	{
		panels.clear();
	}

	class PanelModel
	{
		public AbstractPanel panel = null;
		public boolean isShow = false;
	}
}
