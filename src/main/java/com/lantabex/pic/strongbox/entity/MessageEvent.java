package com.lantabex.pic.strongbox.entity;

/**
 * EventBus event; soundRecordTurnEvent is posted when a recording is confirmed.
 */
public class MessageEvent {
    public static final int SOUND_RECORD_TURN = 1;

    private final int type;

    private MessageEvent(int type) {
        this.type = type;
    }

    public static MessageEvent soundRecordTurnEvent() {
        return new MessageEvent(SOUND_RECORD_TURN);
    }
}
