/*
 * Groups event types; NetChangeEvent has no fields and only signals that something happened.
 */
package com.zalrezo.gundam.tools.hszz.view.vedioview.event;

public class Event  {
    /**
     * Description 网络变化
     */
    public static class NetChangeEvent {
        public NetChangeEvent() {
        }
    }
}
