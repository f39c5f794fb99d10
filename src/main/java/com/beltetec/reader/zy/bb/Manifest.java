/*
 * Holds two custom permission names as string constants, so other code can refer to them without
 * retyping the literals.
 */
package com.beltetec.reader.zy.bb;

public final class Manifest {
  public static final class permission {
    public static final String CUSTOM = "com.beltetec.reader.permission.CUSTOM";
    public static final String JPUSH_MESSAGE = "com.beltetec.reader.zy.bb.permission.JPUSH_MESSAGE";
  }
}
