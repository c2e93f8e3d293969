/*
 * Collects a top-up amount for a fixed account and hands it on to PayActivity. onCreate reads the
 * "id" and "phone" extras, sets up the title bar, then calls initViews and initListeners. Clicks
 * reach submit through ChongSubmitListener. submit checks the account first and then the amount,
 * showing one error row for the first field that is empty. When both are filled, it starts
 * PayActivity with the user id, the amount and textCoin's current text, then finishes.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrono.guild.manager.TitleBarManager;

public class ChongActivity extends Activity{
	private View buttonSubmit;
	private EditText editAccount;
	private EditText editAmount;
	private TextView accountErrorText;
	TextView textCoin;
	private TextView amountErrorText;
	View accountError;
	private View amountError;
	private String userId;
	private String phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903087);
		userId = getIntent().getStringExtra("id");
		phone =getIntent().getStringExtra("phone");
		TitleBarManager toolbar = TitleBarManager.getInstance();
		toolbar.bind(ChongActivity.this);
		toolbar.initBar();
		toolbar.setTitle("平台币充值");
		initViews();
		initListeners();
	}

	private void initViews() {
		buttonSubmit = findViewById(2131165917);
		accountError = findViewById( 2131165911 );
		amountError = findViewById( 2131165914 );
		accountErrorText = (TextView) findViewById( 2131165912 );
		amountErrorText = (TextView) findViewById( 2131165915 );
		textCoin = (TextView) findViewById( 2131165916 );
		editAccount = (EditText) findViewById( 2131165910 );
		editAmount = (EditText) findViewById( 2131165913 );
		// The account field shows the phone extra and cannot be edited. It is therefore empty only
		// when that extra was empty or missing.
		this.editAccount.setText(phone);
		editAccount.setEnabled(false);
	}

	private void initListeners() {
		buttonSubmit.setOnClickListener(new ChongSubmitListener(this));
		editAmount.addTextChangedListener(new ChongAmountWatcher(this));
		editAccount.addTextChangedListener(new ChongAccountWatcher(this));
	}

	Handler handler = new ChongHandler(this);

	/**
	 * Checks run in a fixed order. An empty account shows the account error and leaves the amount
	 * error row as it was. The amount is checked only once the account is filled.
	 */
	public void submit(){
		account = this.editAccount.getText().toString();
		amount = this.editAmount.getText().toString();
		if (account==null || account.equals("")){
			this.accountError.setVisibility(View.VISIBLE);
			this.accountErrorText.setText("请输入充值账号");
		} else {
			this.accountError.setVisibility(View.GONE);
			if (amount == null || amount.equals("")) {
				this.amountError.setVisibility(View.VISIBLE);
				this.amountErrorText.setText("请输入金额");
			}else{
				this.amountError.setVisibility(View.GONE);
				Intent it = new Intent();
				it.setClass(ChongActivity.this, PayActivity.class);
				Log.e("id", userId);
				it.putExtra("zhanghao", userId);
				it.putExtra("jine", amount);
				// The coin text is forwarded exactly as displayed, without being parsed.
				it.putExtra("jinbi", textCoin.getText().toString());
				startActivity(it);
				overridePendingTransition(2130968586, 2130968587);
				// The overridden finish calls overridePendingTransition again, after the call just
				// above.
				finish();
			}
		}
	}
	/**
	 * These fields hold the values from the most recent submit call.
	 */
	String amount;
	String account;

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(2130968582, 2130968583);
	}
}
