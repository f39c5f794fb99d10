package com.beltetec.reader.domain.readbook;

import com.beltetec.reader.domain.BaseType;

/**
 * Result type of BookPartCharpterPage. Nothing implements that interactor, so the type carries
 * no fields.
 */
public class PartCharpters extends BaseType {

}
