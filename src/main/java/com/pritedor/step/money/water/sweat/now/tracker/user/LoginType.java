package com.pritedor.step.money.water.sweat.now.tracker.user;

/**
 * How the user logged in or bound the account, as reported in events.
 */
public enum LoginType {
    Google,
    Guest,
    OTHER
}
