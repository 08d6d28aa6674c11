/*
 * Limits a decimal input field to amounts with at most two decimal places.
 */
package com.peltabex.truck.util;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EdittextUtil {

    /**
     * 金额输入：最多两位小数，以小数点开头时补 0
     */
    public static void setPricePoint(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int point = text.indexOf('.');
                // A leading point gets a 0 prepended, so ".5" becomes "0.5". Otherwise, digits
                // past the second after the point are deleted. For "12.345", point is 2 and
                // 6-2-1=3 > 2, so indexes 5 onward are deleted, leaving "12.34". Each edit to s
                // fires this watcher again, and that pass finds nothing to change.
                if (point == 0) {
                    s.insert(0, "0");
                } else if (point > 0 && text.length() - point - 1 > 2) {
                    s.delete(point + 3, text.length());
                }
            }
        });
    }
}
