package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for UnionPay's payment plugin screen (a billing service no registry here serves): it
 * finishes at once with pay_result "cancel". Only a test's own call to answerNextPayWith makes the
 * next payment answer otherwise.
 */
public class PayActivity extends Activity {

	private static String nextResult;

	public static void answerNextPayWith(String payResult) {
		nextResult = payResult;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("pay_result", nextResult == null ? "cancel" : nextResult);
		nextResult = null;
		setResult(RESULT_OK, data);
		finish();
	}
}
