package com.lantabex.pic.strongbox.entity;

/**
 * EventBus event from the tabs: 1 photo, 2 video, 3 audio open the add overlay; 4 opens the menu.
 */
public class Addtype {
    private final int type;

    /**
     * The type is not checked; values outside 1 to 4 are kept as given.
     */
    public Addtype(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
