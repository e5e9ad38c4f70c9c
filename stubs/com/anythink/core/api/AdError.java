/* Stand-in for the AnyThink ad SDK, which no registry serves: just what the ad layer calls. */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;
    private final String detail;

    public AdError(String code, String desc, String detail) {
        this.code = code;
        this.desc = desc;
        this.detail = detail;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code[" + code + "] desc[" + desc + "] detail[" + detail + "]";
    }
}
