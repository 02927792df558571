/*
 * Holds the shared logging tag, read as LogTag.TAG.
 */
package cn.nortaro.cnt.support.utils;

public interface LogTag {
    // 基础
    String TAG = "CNT_LOG";
}
