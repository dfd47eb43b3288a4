package com.valvatro.qtchat.vip.TipBottomDialog;

import java.util.Map;

/**
 * Reads the map Alipay's PayTask.payV2 returns: "resultStatus" ("9000" = paid), "result" (the
 * signed payment result) and "memo" (the reason shown when the payment failed).
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A key missing from the map makes its getter return null. Only the three values are kept, not
     * the map.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
