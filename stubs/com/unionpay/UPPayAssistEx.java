package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.unionpay.uppay.PayActivity;

/**
 * Stand-in for UnionPay's payment SDK (a billing service no registry here serves): it answers
 * unpaid. A payment starts the payment plugin's screen (PayActivity) for a result with the order;
 * this device has no SE pay; the wallet counts as installed only when its package is.
 */
public class UPPayAssistEx {

	public static final String WALLET_PACKAGE = "com.unionpay";

	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		return startSEPay(activity, spId, sysProvider, tn, mode, null);
	}

	public static int startSEPay(Activity activity, String spId, String sysProvider, String tn, String mode, String seType) {
		Intent intent = new Intent(activity, PayActivity.class);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		intent.putExtra("seType", seType);
		activity.startActivityForResult(intent, 10);
		return 0;
	}

	public static void getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
		callback.onError(null, null, "01", "this device has no SE pay");
	}

	public static boolean checkWalletInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
