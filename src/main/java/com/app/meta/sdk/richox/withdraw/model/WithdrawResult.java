package com.app.meta.sdk.richox.withdraw.model;

import java.io.Serializable;

/**
 * Result of a global withdraw; its callers only need to know that it succeeded.
 */
public class WithdrawResult implements Serializable {
}
