/*
 * Reads and writes Payment rows through the ORMLite DAO from DatabaseHelper, resolving the helper
 * from the injected context on each call. Every method catches SQLException, prints it and carries
 * on.
 */
package com.beltetec.reader.domain.user.dao;

import android.content.Context;

import com.beltetec.reader.di.ActivityContext;
import com.beltetec.reader.domain.user.Payment;
import com.beltetec.reader.support.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PaymentDao {

	private Context context;
	
	@Inject
	public PaymentDao(@ActivityContext Context context) {
		this.context = context;
	}

	public void add(Payment payment){
		try {
			DatabaseHelper.getHelper(context).getPaymentDao().createOrUpdate(payment);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public List<Payment> selectByType(int type_id){
		// Starts as an empty list, so a failed query returns an empty result rather than null.
		List<Payment> payments = new ArrayList<Payment>();;
		try {
			// Filters on the type_id column; a type with no payments yields an empty list.
			payments = DatabaseHelper.getHelper(context).getPaymentDao().queryBuilder().where().eq("type_id", type_id).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return payments;
	}

	public List<Payment> selectAll(){
		List<Payment> payments = new ArrayList<Payment>();;
		try {
			payments = DatabaseHelper.getHelper(context).getPaymentDao().queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return payments;
	}
	
	public void clearData() {
		try {
			// Deletes by loading every row first and then removing that collection. If selectAll
			// fails, it yields an empty list and nothing is deleted.
			DatabaseHelper.getHelper(context).getPaymentDao().delete(selectAll());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
