/*
 * Payment analytics event for opening the authorization screen after a tap on the avatar, offered
 * as a preset instance.
 */
package app.analytics;

import events.PaymentEvent;

public final class UserChangeAttemptEvent extends PaymentEvent {
    public static final UserChangeAttemptEvent USER_CHANGE_ATTEMPT = new UserChangeAttemptEvent(
            "user_change_attempt",
            "Переход на экран авторизации после тапа на аватар"
    );

    /**
     * Forwards both strings to PaymentEvent.
     */
    public UserChangeAttemptEvent(String name,
                                  String description) {
        super(name,
                description);
    }
}
