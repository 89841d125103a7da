/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): an event sent to the picker screen, carrying media. */
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

public class EventEntity {
    /** What the event asks for, one of the PictureConfig flags. */
    public int what;
    public int position;
    public List<LocalMedia> medias = new ArrayList<>();

    public EventEntity() {
    }

    public EventEntity(int what, List<LocalMedia> medias) {
        this.what = what;
        this.medias = medias;
    }
}
