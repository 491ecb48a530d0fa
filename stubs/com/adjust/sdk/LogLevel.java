// Stand-in for the Adjust SDK's LogLevel (com.adjust.sdk:adjust-android), which the registry does not serve.
package com.adjust.sdk;

public enum LogLevel {
    WARN
}
