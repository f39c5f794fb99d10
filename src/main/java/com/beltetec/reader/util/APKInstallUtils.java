/*
 * Declares an empty utility class with no fields or methods.
 */
package com.beltetec.reader.util;

public class APKInstallUtils {
}
