package com.lantabex.pic.strongbox.entity;

/**
 * EventBus event; soundRecordTurnEvent is posted when a recording is confirmed.
 */
public class MessageEvent {

    /**
     * Private, so events are made only through the factory method.
     */
    private MessageEvent() {
    }

    public static MessageEvent soundRecordTurnEvent() {
        return new MessageEvent();
    }
}
