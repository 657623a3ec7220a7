/*
 * Runs one UnionPay payment for the module: it reads the trade number, mode and optional
 * secure-element type from its Intent, starts the plain or secure-element flow, then hands the
 * returned Intent back and closes.
 */
package com.uzmap.pkg.uzmodules.uzUnionPay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.unionpay.UPPayAssistEx;

public class TransActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new LinearLayout(this));

		String seType = getIntent().getStringExtra("seType");
		// The tn extra must be set, because trim is called on it directly.
		String tn = getIntent().getStringExtra("tn").trim();
		String mode = getIntent().getStringExtra("mode");
		Log.e("UnionPay", "tn:" + tn + ",mode:" + mode + ";");
		if (TextUtils.isEmpty(seType)) {
			UPPayAssistEx.startPay(this, null, null, tn, mode);
		} else {
			UPPayAssistEx.startSEPay(this, null, null, tn, mode, seType);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		setResult(RESULT_OK, data);
		finish();
	}

}
