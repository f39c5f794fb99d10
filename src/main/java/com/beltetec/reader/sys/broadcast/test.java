/*
 * Declares an empty public class named test with no members.
 */
package com.beltetec.reader.sys.broadcast;

public class test {
}
