package com.beltetec.framework.item;

import com.beltetec.framework.core.XmlData;

/**
 * The type 1 item of a response, read as XML.
 */
public final class PrimaryItem extends XmlData {
}
