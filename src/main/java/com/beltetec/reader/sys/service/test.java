/*
 * Declares an empty public class named test with no members.
 */
package com.beltetec.reader.sys.service;

public class test {
}
