/*
 * Thin wrapper over the default EventBus. Every post wraps the payload in a BNEventBean with an
 * integer code, -1 when none is given, so subscribers receive BNEventBean and tell events apart by
 * that code rather than by event class.
 */
package com.brarevio.sdk.utils;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class BNEventBusUtils {
    private static final String TAG = "EventBusUtils";

    private BNEventBusUtils() {
    }

    // 判断 EventBus 是否已注册
    public static boolean isRegister(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    // 注册 EventBus（避免重复注册）
    public static void register(Object subscriber) {
        // Registering the same subscriber twice would make EventBus throw, so a repeat call only
        // writes a log line.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            Log.e(TAG, "register: 注册成功");
            EventBus.getDefault().register(subscriber);
        } else {
            Log.e(TAG, "register: 注册失败");
        }
    }

    // 取消注册
    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
        Log.e(TAG, "unregister: 取消注册成功");
    }

    // 发送 EventBus（自定义事件消息）
    public static void post(Object o, int code) {
        BNEventBean eventBean = new BNEventBean();
        eventBean.setCode(code);
        eventBean.setT(o);
        EventBus.getDefault().post(eventBean);
    }

    // Post 事件（默认 code = -1）
    public static void post(Object o) {
        BNEventBean eventBean = new BNEventBean();
        eventBean.setCode(-1);
        eventBean.setT(o);
        EventBus.getDefault().post(eventBean);
    }

    // Post 粘性事件
    public static void postSticky(Object o, int code) {
        BNEventBean eventBean = new BNEventBean();
        eventBean.setCode(code);
        eventBean.setT(o);
        // EventBus keeps one sticky event per class, so each sticky post replaces the previous
        // sticky BNEventBean whatever its code.
        EventBus.getDefault().postSticky(eventBean);
    }

    // 移除粘性事件
    public static <T> void removeStickyEvent(Class<T> eventType) {
        // Looks up by class only; for BNEventBean.class this removes the latest sticky post
        // regardless of its code.
        T event = EventBus.getDefault().getStickyEvent(eventType);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            Log.e(TAG, "removeStickyEvent: 取消粘性成功");
        }
    }

    // 移除所有粘性事件
    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    // 取消事件传递
    public static void cancelEventDelivery(Object event) {
        // EventBus allows this only from inside a handler running on the posting thread.
        EventBus.getDefault().cancelEventDelivery(event);
    }
}
