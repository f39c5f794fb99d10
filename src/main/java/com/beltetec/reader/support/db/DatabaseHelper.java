/*
 * Manages the app's single SQLite database through ORMLite and hands out one cached DAO per
 * entity. On first open it creates eleven tables, one per entity class. When DATABASE_VERSION
 * rises, it drops all of them and recreates them empty. Callers get the shared helper from
 * getHelper and then request DAOs. Each getter builds its DAO on first call and returns the stored
 * one afterwards.
 */
package com.beltetec.reader.support.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.beltetec.reader.domain.bookrack.BookRack;
import com.beltetec.reader.domain.jsonCache.JsonCache;
import com.beltetec.reader.domain.readbook.BookExitPid;
import com.beltetec.reader.domain.readbook.BookMark;
import com.beltetec.reader.domain.readbook.Dir;
import com.beltetec.reader.domain.readbook.interactor.BookLastRead;
import com.beltetec.reader.domain.setting.Setting;
import com.beltetec.reader.domain.user.BuyBook;
import com.beltetec.reader.domain.user.Payment;
import com.beltetec.reader.domain.user.SignIn;
import com.beltetec.reader.domain.user.User;
import com.beltetec.reader.util.L;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

	/**
	 * 数据库名称
	 */
	private static final String DATABASE_NAME = "book_city.db";

	/**
	 * 当前版本
	 */
	private static final int DATABASE_VERSION = 3;

	/**
	 * Shared helper built on the first getHelper call; the Context given by later calls is
	 * ignored.
	 */
	private static DatabaseHelper instance;
	
	/**
	 * 各个Dao对象
	 */
	// 系统配置
	private Dao<Setting, Integer> settingDao = null;
	// 当前登录用户
	private Dao<User, Integer> userDao = null;
	// 缓存
	private Dao<JsonCache, Integer> cacheDao = null;
	// 书架
	private Dao<BookRack, Integer> bookRackDao = null;
	// 目录
	private Dao<Dir,Integer> bookDirDao = null;
	// 书签
	private Dao<BookMark, Integer> bookMarkDao = null;
	// 时间段的离开页和进入页
	private Dao<BookExitPid, Integer> bookExitPids = null;
	// 记录书的最后一次读
	private Dao<BookLastRead, Integer> bookLastReads = null;
	// 已购图书
	private Dao<BuyBook, Integer> buyBookDao = null;
	private Dao<SignIn, Integer> signInDao = null;
	private Dao<Payment, Integer> paymentDao = null;

	public DatabaseHelper(Context context) {
		// A null cursor factory selects SQLite's default cursors; the name picks the file, and the
		// version decides whether onCreate or onUpgrade runs.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs when the database is first created and again from onUpgrade after the drop. Since this
	 * callback cannot throw SQLException, a failure is logged and rethrown unchecked, which aborts
	 * opening the database.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
		try {
			L.i(DatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, Setting.class);
			TableUtils.createTable(connectionSource, User.class);
			TableUtils.createTable(connectionSource, JsonCache.class);
			TableUtils.createTable(connectionSource, BookRack.class);
			TableUtils.createTable(connectionSource, Dir.class);
			TableUtils.createTable(connectionSource, BookMark.class);
			TableUtils.createTable(connectionSource, BookExitPid.class);
			TableUtils.createTable(connectionSource, BookLastRead.class);
			TableUtils.createTable(connectionSource, BuyBook.class);
			TableUtils.createTable(connectionSource, SignIn.class);
			TableUtils.createTable(connectionSource, Payment.class);
		} catch (SQLException e) {
			L.e(DatabaseHelper.class.getName(), "Can't create database" + e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Synchronized on the class, so concurrent first calls cannot build two helpers; every caller
	 * afterwards shares the same object and its cached DAOs.
	 */
	public synchronized static DatabaseHelper getHelper(Context context) {
		if (instance == null) {
			synchronized (DatabaseHelper.class) {
				if (instance == null) instance = new DatabaseHelper(context);
			}
		}
		return instance;
	}

	/**
	 * Ignores oldVersion and newVersion and rebuilds everything: for example, an install at
	 * version 2 opened with version 3 drops all eleven tables and then calls onCreate, leaving
	 * them empty. The true flag tells ORMLite to ignore errors, such as a table that does not
	 * exist.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource,
						  int oldVersion, int newVersion) {
		try {
			L.i(DatabaseHelper.class.getName(), "onUpgrade");
			TableUtils.dropTable(connectionSource, Setting.class, true);
			TableUtils.dropTable(connectionSource, User.class, true);
			TableUtils.dropTable(connectionSource, JsonCache.class, true);
			TableUtils.dropTable(connectionSource, BookRack.class, true);
			TableUtils.dropTable(connectionSource, Dir.class, true);
			TableUtils.dropTable(connectionSource,BookMark.class, true);
			TableUtils.dropTable(connectionSource,BookExitPid.class,true);
			TableUtils.dropTable(connectionSource,BookLastRead.class,true);
			TableUtils.dropTable(connectionSource,BuyBook.class,true);
			TableUtils.dropTable(connectionSource,SignIn.class,true);
			TableUtils.dropTable(connectionSource,Payment.class,true);
			onCreate(sqLiteDatabase, connectionSource);
		} catch (SQLException e) {
			L.e(DatabaseHelper.class.getName(), "Can't drop databases" + e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * 获取系统配置DAO
	 *
	 */
	public Dao<Setting, Integer> getSettingDao() throws SQLException {
		// getDao may throw SQLException to the caller; the field is assigned only on success, so a
		// failed lookup is tried again on the next call.
		if (settingDao == null) {
			settingDao = getDao(Setting.class);
		}
		return settingDao;
	}

	/**
	 * 获取当前登录用户DAO
	 *
	 */
	public Dao<User, Integer> getUserDao() throws SQLException {
		if (userDao == null) {
			userDao = getDao(User.class);
		}
		return userDao;
	}

	/**
	 * Same lazy pattern as getSettingDao: the first call asks ORMLite for the DAO, and later calls
	 * reuse the stored one.
	 */
	public Dao<JsonCache, Integer> getCacheDao() throws SQLException {
		if (cacheDao == null) {
			cacheDao = getDao(JsonCache.class);
		}
		return cacheDao;
	}
	public Dao<BookRack, Integer> getBookRackDao() throws SQLException{
		if(bookRackDao == null){
			bookRackDao = getDao(BookRack.class);
		}
		return bookRackDao;
	}

	public Dao<Dir,Integer> getBookDirDao() throws SQLException{
		if(bookDirDao == null){
			bookDirDao = getDao(Dir.class);
		}
		return bookDirDao;
	}

	public Dao<BookMark, Integer> getBookMarkDao() throws SQLException {
		if(bookMarkDao == null){
			bookMarkDao = getDao(BookMark.class);
		}
		return bookMarkDao;
	}

	public Dao<BookExitPid,Integer> getBookExitPids() throws SQLException{
		if(bookExitPids == null){
			bookExitPids = getDao(BookExitPid.class);
		}
		return bookExitPids;
	}

	public Dao<BookLastRead,Integer> getBookLastReads() throws SQLException{
		if(bookLastReads == null){
			bookLastReads = getDao(BookLastRead.class);
		}
		return bookLastReads;
	}

	public Dao<BuyBook, Integer> getBuyBookDao() throws SQLException{
		if(buyBookDao == null){
			buyBookDao = getDao(BuyBook.class);
		}
		return buyBookDao;
	}
	public Dao<SignIn, Integer> getSignInDao() throws SQLException{
		if(signInDao == null){
			signInDao = getDao(SignIn.class);
		}
		return signInDao;
	}
   public Dao<Payment,Integer> getPaymentDao() throws SQLException{
	  if(paymentDao == null){
		  paymentDao = getDao(Payment.class);
	   }
	  return paymentDao;
   }
	/**
	 * Closes the connection through the superclass first, then nulls the DAO fields listed below,
	 * so their next getter call fetches a fresh DAO.
	 */
	@Override
	public void close() {
		super.close();
		settingDao = null;
		userDao = null;
		cacheDao = null;
		bookRackDao = null;
		bookDirDao = null;
		bookMarkDao = null;
		bookExitPids = null;
		buyBookDao = null;
		signInDao = null;
		paymentDao = null;
	}
}
