package com.unionpay;

import android.os.Bundle;

/**
 * Stand-in for UnionPay's payment SDK (a billing service no registry here serves): the answer to
 * UPPayAssistEx.getSEPayInfo.
 */
public interface UPQuerySEPayInfoCallback {
	void onResult(String seName, String seType, int cardNumbers, Bundle bundle);

	void onError(String seName, String seType, String errorCode, String errorDesc);
}
