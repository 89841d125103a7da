/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): the description text of a chart; this stand-in draws none, callers only switch it off. */
package com.github.mikephil.charting.components;

/**
 * This holds no text, unlike the library's Description, whose text defaults to Description Label.
 */
public class Description extends ComponentBase {
}
