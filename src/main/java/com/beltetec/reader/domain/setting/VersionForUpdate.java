package com.beltetec.reader.domain.setting;

import com.beltetec.reader.domain.BaseType;

/**
 * The update check reply (funid 10). An updateCode above 0 means a newer version exists.
 */
public class VersionForUpdate extends BaseType {

	private int updateCode;

	public int getUpdateCode() {
		return updateCode;
	}
}
