/* Stand-in for the MVVMHabit library (not served by any registry here): how much an HTTP log
 * shows. */
package me.goldze.mvvmhabit.http.interceptor.logging;

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY,
}
