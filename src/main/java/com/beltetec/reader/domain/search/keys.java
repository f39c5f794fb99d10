/*
 * Declares an empty public class named keys with no members.
 */
package com.beltetec.reader.domain.search;

public class keys {

}
