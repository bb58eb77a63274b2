/*
 * Plain outcome record for an ad flow: boolean flags for shown, installed, clicked, closed and
 * rewarded, plus an error flag and message. RewardVideo fills it, and RnAd turns it into JSON with
 * fastjson for the JavaScript side.
 */
package com.alvinex.kuaisheg.ad;

import com.alibaba.fastjson.annotation.JSONField;

public class AdResult {
        private boolean isError;
        private boolean isShow;
        private boolean isInstall ;
        private boolean isClick ;
        private boolean isClose ;
        private boolean isReward ;
        private String error;

        public String getError() {
            return error;
        }

        public boolean isClick() {
            return isClick;
        }

        public boolean isClose() {
            return isClose;
        }

        /**
         * Pins the JSON key to isError, keeping the boolean apart from the key fastjson derives
         * from getError.
         */
        @JSONField(name = "isError")
        public boolean isError() {
            return isError;
        }

        public boolean isInstall() {
            return isInstall;
        }

        public boolean isReward() {
            return isReward;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public void setClose(boolean close) {
            isClose = close;
        }

        public void setError(boolean error) {
            isError = error;
        }

        public void setInstall(boolean install) {
            isInstall = install;
        }

        public void setReward(boolean reward) {
            isReward = reward;
        }

        public void setShow(boolean show) {
            isShow = show;
        }
        /**
         * Sets only the message; it leaves the isError flag unchanged, so callers set both.
         */
        public void setError(String error){
            this.error = error;
        }
}
