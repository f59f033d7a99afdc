// Stands in for Material's calendar with its non-public day/year selector (n0: 1 day, 2 year).
package com.google.android.material.datepicker;

public class l_2 {
    public int n0 = 1;

    public void L(int selector) {
        n0 = selector;
    }
}
