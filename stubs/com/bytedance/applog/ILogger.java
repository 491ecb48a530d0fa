// Stand-in for ByteDance AppLog's ILogger (com.bytedance.applog:RangersAppLog), which the registry does not
// serve: where AppLog writes what it records.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
