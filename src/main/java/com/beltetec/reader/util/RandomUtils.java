/*
 * Static helpers over one shared Random for percentage hits and bounded random integers.
 */
package com.beltetec.reader.util;

import java.util.Random;

public class RandomUtils {

    private static final Random RANDOM = new Random();

    private static final int CENT_PERCENT = 100;

    private RandomUtils() {

    }

    /**
     * 随机命中某个概率的方法
     * 
     * @param percentage
     * @return
     */
    public static boolean percent(int percentage) {
        // With percentage 30 this is true when nextInt(100) falls in 0..29; a value of 0 or less
        // is never true, and 100 or more is always true.
        return RANDOM.nextInt(CENT_PERCENT) < percentage;
    }

    /**
     * 获得某数值以下的随机数
     * 
     * @param maxValue
     * @return
     */
    public static int getRandomValueBelow(int maxValue) {
        // The bound is inclusive, so maxValue 5 yields 0 to 5; maxValue below 0 or equal to
        // Integer.MAX_VALUE makes the bound non-positive, and nextInt throws
        // IllegalArgumentException.
        return RANDOM.nextInt(maxValue + 1);
    }

}
