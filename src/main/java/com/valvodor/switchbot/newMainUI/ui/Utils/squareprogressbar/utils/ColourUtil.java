package com.valvodor.switchbot.newMainUI.ui.Utils.squareprogressbar.utils;

import java.util.ArrayList;

public class ColourUtil {

    static ArrayList<Integer> colourArray = new ArrayList<>();

    /**
     * Appends all ten holo colour resource ids to the shared static list on every call and returns
     * that same list, so each call grows it by ten and callers see one another's entries.
     */
    public static ArrayList<Integer> getColourArray() {
        colourArray.add(android.R.color.holo_blue_bright);
        colourArray.add(android.R.color.holo_blue_dark);
        colourArray.add(android.R.color.holo_blue_light);
        colourArray.add(android.R.color.holo_green_dark);
        colourArray.add(android.R.color.holo_green_light);
        colourArray.add(android.R.color.holo_orange_dark);
        colourArray.add(android.R.color.holo_orange_light);
        colourArray.add(android.R.color.holo_purple);
        colourArray.add(android.R.color.holo_red_dark);
        colourArray.add(android.R.color.holo_red_light);

        return colourArray;
    }
}
