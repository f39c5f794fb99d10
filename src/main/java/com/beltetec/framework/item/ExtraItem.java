package com.beltetec.framework.item;

/**
 * Item of type 5; its payload is kept as raw bytes.
 */
public final class ExtraItem extends Item {

	public ExtraItem() {
		this.type = 5;
	}
}
