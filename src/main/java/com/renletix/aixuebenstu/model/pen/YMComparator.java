/*
 * Sorts GridItem entries by their time text, read as year-month-day, so that later days come
 * first.
 */
package com.renletix.aixuebenstu.model.pen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class YMComparator implements Comparator<GridItem> {
    @Override
    public int compare(GridItem o1, GridItem o2) {
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(o2.getTime()).compareTo(sdf.parse(o1.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This line is reached only when either time fails to parse. The error is printed and -1
        // is returned.
        return -1;
    }
}
