/*
 * Divides two ints as decimals, rounding half up to two places: div(5, 8) gives 0.63, and a zero
 * divisor throws ArithmeticException.
 */
package com.pritania.core.product_detail;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact division rounded to 2 decimals.
 */
public class ArithHelper {

    public static double div(int dividend, int divisor) {
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
