/*
 * Saves and reads one Setting row through DatabaseHelper, always under id 1, so each add()
 * replaces the earlier row and select() reads that row back.
 */
package com.beltetec.reader.domain.setting.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SettingDao {
	
	private Context context;
	
	@Inject
	public SettingDao(@ActivityContext Context context){
		this.context = context;
	}

	public void add(Setting setting) {
		try {
			// Forcing id 1 also changes the caller's object and makes every add update the same
			// row.
			setting.setId(1);
			DatabaseHelper.getHelper(context).getSettingDao().createOrUpdate(setting);
		} catch (SQLException e) {
			// Errors are only printed, so add() returns normally and select() returns null.
			e.printStackTrace();
		}
	}

	public Setting select() {
		Setting setting = null;
		try {
			setting =  DatabaseHelper.getHelper(context).getSettingDao().queryForId(1);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return setting;
	}

}
