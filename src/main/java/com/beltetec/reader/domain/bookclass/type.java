/*
 * Declares an empty public class with no fields, no methods and only the default constructor.
 */
package com.beltetec.reader.domain.bookclass;

public class type {
}
