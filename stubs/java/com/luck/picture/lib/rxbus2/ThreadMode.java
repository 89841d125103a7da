/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): the thread an event handler runs on. */
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** The main (UI) thread. */
    MAIN
}
