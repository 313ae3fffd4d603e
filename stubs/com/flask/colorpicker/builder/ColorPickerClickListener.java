// Stand-in for the QuadFlask colorpicker library (com.flask.colorpicker): told the colour chosen
// when the dialog's positive button is pressed.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
