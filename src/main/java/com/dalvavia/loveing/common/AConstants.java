/*
 * Shared keys and time spans. Each duration is in milliseconds and is built from the one before
 * it, and the MsgExt keys and flag tag matched chat messages.
 */
package com.dalvavia.loveing.common;

/**
 * 常量信息
 */

public class AConstants {
    public static String CHAT_EXT_MATCH = "chat_ext_match";

    // 时间常量
    public static final long TIME_SECOND = 1000;
    public static final long TIME_MINUTE = TIME_SECOND * 60;
    public static final long TIME_HOUR = TIME_MINUTE * 60;
    public static final long TIME_DAY = TIME_HOUR * 24;
    /**
     * Works out to 7 × 24 × 60 × 60 × 1000 = 604,800,000 milliseconds.
     */
    public static final long TIME_WEEK = TIME_DAY * 7;

    /**
     * MsgExt 一些常量
     */
    public interface MsgExt {
        String MSG_EXT_TYPE = "msg_ext_type";
        String MSG_EXT_MATCH_FATE = "msg_ext_match_fate";

        // 消息属性
        int MSG_MATCH = 0x1000;
    }
}
