/*
 * Settings entity persisted by ORMLite in the tb_setting table and also used as a plain data
 * holder. Only fields marked with DatabaseField are stored: id, current_time, activity_url,
 * byconfig and launch_img; coin, pay_set, baoyue_config and status keep their Java defaults when a
 * row is read back.
 */
package com.beltetec.reader.domain.setting;

import com.google.gson.JsonObject;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.beltetec.reader.domain.BaseType;
import com.beltetec.reader.domain.user.Payment;

import java.util.Collection;

/**
 * 设置实体类
 */
@DatabaseTable(tableName = "tb_setting")
public class Setting extends BaseType {

	/**
	 * Primary key column; an unset id is 0, so settings saved without setting it share that key.
	 */
	@DatabaseField(id = true)
	private int id;
	@DatabaseField(columnName = "current_time")
	private String current_time;
	@DatabaseField(columnName = "activity_url")
	private String activity_url;
	private String coin;
	private Collection<Payment> pay_set;

	/**
	 * The JSON object is not stored, while byconfig below is a stored string; nothing in this
	 * class converts one into the other.
	 */
	JsonObject baoyue_config;
	@DatabaseField(columnName = "byconfig")
	String byconfig;
	@DatabaseField(columnName = "launch_img")
	private String launch_img;
	/**
	 * Not a column; 0 until set.
	 */
	private int status;

	public Collection<Payment> getPay_set() {
		return pay_set;
	}

	public void setPay_set(Collection<Payment> pay_set) {
		this.pay_set = pay_set;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getByconfig() {
		return byconfig;
	}

	public void setByconfig(String byconfig) {
		this.byconfig = byconfig;
	}

	public JsonObject getBaoyue_config() {
		return baoyue_config;
	}

	public void setBaoyue_config(JsonObject baoyue_config) {
		this.baoyue_config = baoyue_config;
	}

	public String getCurrent_time() {
		return current_time;
	}

	public void setCurrent_time(String current_time) {
		this.current_time = current_time;
	}

	public String getActivity_url() {
		return activity_url;
	}

	public void setActivity_url(String activity_url) {
		this.activity_url = activity_url;
	}

	public String getLaunch_img() {
		return launch_img;
	}

	public void setLaunch_img(String launch_img) {
		this.launch_img = launch_img;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

}
