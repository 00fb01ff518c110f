/*
 * Event types for the VIP screens. Each nested class is a separate event, so a receiver tells them
 * apart by class; the classes with fields add an int code or a payload, while marker classes such
 * as RefreshView or CloseActivity carry nothing.
 */
package com.zalrezo.gundam.vip.event;

import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

public class VipEvent {
    public static class RefreshView {
    }

    public static class VipViewRefreshEvent {
    }

    public static class SkipToMainAcitivityTab4View {
    }

    public static class CloseActivity {
    }

    public static class RootCallBackEvent {
        public RootCallBackEvent(int type) {
            this.mType = type;
        }

        public int mType;
    }

    public static class onConfigurationChangedEvent {

        public onConfigurationChangedEvent(int oritentation) {
            this.mOrientation = oritentation;
        }

        public int mOrientation;
    }


    /**
     * mType takes one of the LOGIN_* codes 1 to 5, and mInfo carries the login result that goes
     * with it.
     */
    public static class LoginStatueEvent {
        public static final int LOGIN_SUCCESS = 1;
        public static final int LOGIN_FAILED = 2;
        public static final int LOGIN_EXIT = 3;
        public static final int LOGIN_MUTUAL_KICK = 4;
        public static final int LOGIN_TIME_OUT = 5;

        public LoginStatueEvent(LoginResultV1Info info, int type) {
            this.mType = type;
            this.mInfo = info;
        }

        public int mType;
        public LoginResultV1Info mInfo;
    }


    //红点 消息
    public static class RedPointEvent {
        /**
         * mType holds one of these three codes.
         */
        public static final int VERSION_SHOW = 1;
        public static final int MESSAGE_HIDE = 2;

        public static final int VERSION_HIDE = 3;

        public RedPointEvent(int type) {
            this.mType = type;
        }

        public int mType;
    }




    public static class LoginExit {

    }


    public static class OtherStartScript {

    }


    public static class showMsgClose {

    }

    public static class RunScript {

    }



    public static class ClickAd {
        /**
         * Set only by the constructor and read through getType, unlike the public fields of the
         * other events.
         */
        private int type;

        public ClickAd(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class AdStatue {

        public final static int AD_START = 1;

        public final static int AD_STOP = 2;

        public AdStatue(int type, Object o) {
            this.type = type;
            this.o = o;
        }

        public int type;

        /**
         * Untyped payload; a receiver must cast it to whatever the sender passed with AD_START or
         * AD_STOP.
         */
        public Object o;
    }


}
