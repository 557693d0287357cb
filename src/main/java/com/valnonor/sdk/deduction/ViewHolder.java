/*
 * Holds the six text views of one coupon row, so getView can refill a recycled row without
 * searching it again.
 */
package com.valnonor.sdk.deduction;

import android.widget.TextView;

class ViewHolder {

    TextView gameName;
    TextView money;
    TextView conditions;
    TextView time;
    TextView useButton;
    TextView type;
    final DeductionAdapter adapter;

    ViewHolder(DeductionAdapter adapter) {
        this.adapter = adapter;
    }

}
