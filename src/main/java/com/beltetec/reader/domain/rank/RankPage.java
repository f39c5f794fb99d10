package com.beltetec.reader.domain.rank;

import com.beltetec.reader.domain.BaseType;

/**
 * The rank page reply (funid 42). The request helper only caches it with toJson; the screen
 * that reads it is not part of this tree, so no fields are mapped.
 */
public class RankPage extends BaseType {

}
