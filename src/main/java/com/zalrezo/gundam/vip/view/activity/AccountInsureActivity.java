/*
 * Shows a rejected account-insurance application that arrives in the "info" extra. onCreate takes
 * the insurance entity out of the MessageNotificationInfo before setContentView, so it is ready
 * whenever initView runs. initView then fills seven labelled rows from it, and initData and
 * initListener do nothing.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.vip.bean.CheckContentInfo;
import com.zalrezo.gundam.vip.bean.MessageNotificationInfo;

/**
 * 账号保险重新提交：显示未通过的申请（"info"中的审核结果）
 */
public class AccountInsureActivity extends BaseLocalActionbarActivity
{

	private CheckContentInfo.UserGameAccountInsureEntity mInsure;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MessageNotificationInfo info = getIntent().getParcelableExtra("info");
		// Requires the extra to carry checkContentInfo with UserGameAccountInsure set; every row
		// in initView reads from mInsure.
		mInsure = info.checkContentInfo.UserGameAccountInsure;
		setContentView(R.layout.account_insure_activity);
	}

	@Override
	public void initView()
	{
		setText(R.id.account_insure_game_name_tv, R.string.account_insure_game_name, mInsure.GameName);
		setText(R.id.account_insure_fail_reason_tv, R.string.account_insure_fail_reason, mInsure.ExamineOpinion);
		setText(R.id.account_insure_game_account_tv, R.string.account_insure_game_account, mInsure.GameAccount);
		setText(R.id.account_insure_channel_tv, R.string.account_insure_channel, mInsure.ChannelName);
		setText(R.id.account_insure_phone_tv, R.string.account_insure_phone, mInsure.MobilePhone);
		setText(R.id.account_insure_email_tv, R.string.account_insure_email, mInsure.Email);
		setText(R.id.account_insure_reason_tv, R.string.account_insure_reason, mInsure.Reasons);
	}

	/**
	 * Joins the label resource and the value, and shows only the label when the field is null
	 * rather than the text "null".
	 */
	private void setText(int id, int label, String value)
	{
		((TextView) findViewById(id)).setText(getString(label) + (value == null ? "" : value));
	}

	@Override
	public void initData()
	{
	}

	@Override
	public void initListener()
	{
	}

	@Override
	public void initActionBar()
	{
		new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.account_insure_title), null);
	}
}
