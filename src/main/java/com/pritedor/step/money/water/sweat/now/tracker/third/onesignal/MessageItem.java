package com.pritedor.step.money.water.sweat.now.tracker.third.onesignal;

/**
 * Other name of {@link PushMessage}: a saved message as the message screen lists it.
 */
public class MessageItem extends PushMessage {
}
