package com.meta.fraud.sdk.detect;

public class FraudLog extends com.meta.fraud.sdk.d.FraudLog {
}
