package com.meta.fraud.sdk.util;

public class FraudLog extends com.meta.fraud.sdk.d.FraudLog {
}
