/*
 * Wraps the BuyBook ORMLite DAO from DatabaseHelper with add, lookup, update and delete by book
 * id. The helper is fetched from the stored context on each call. Every SQLException is printed
 * and swallowed, so callers get no failure signal.
 */
package com.beltetec.reader.domain.user.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BuyBookDao{

	private Context context;
	
	@Inject
	public BuyBookDao(@ActivityContext Context context) {
		this.context = context;
	}

	public void add(BuyBook buyBook){
		try {
			// createOrUpdate inserts when no row has this id and updates otherwise, so adding the
			// same id twice leaves one row.
			DatabaseHelper.getHelper(context).getBuyBookDao().createOrUpdate(buyBook);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public BuyBook select(int book_id){
		BuyBook buyBook = null;
		try {
			// Returns null both when no row has this id and when the query throws.
			buyBook = DatabaseHelper.getHelper(context).getBuyBookDao().queryForId(book_id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return buyBook;
	}

	public void update(BuyBook buyBook){
		try {
			DatabaseHelper.getHelper(context).getBuyBookDao().update(buyBook);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public void delete(int book_id){
		try {
			DatabaseHelper.getHelper(context).getBuyBookDao().deleteById(book_id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
