/*
 * Shows the review result of one notification, which must arrive in the starting Intent as a
 * MessageNotificationInfo under the key "info". initData unpacks it, and initComponent reads its
 * nested UserGameAccountInsure record to fill the text fields and to choose which sections are
 * visible from ExamineStatus. The order in onCreate matters: initData must run before
 * initComponent, which reads the two data fields, and initListener must run after initComponent,
 * whose views it uses. Tapping the title image closes the page, and tapping the resubmit row opens
 * AccountInsureActivity with the same notification object.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.vip.bean.CheckContentInfo;
import com.zalrezo.gundam.vip.bean.MessageNotificationInfo;

/**
 * @category 消息通知页面
 */
public class MessageCheckActivity extends Activity implements View.OnClickListener
{
	private ImageView mImgTitle;
	private TextView mTxtTitle;
	private TextView mTxtTime;
	private TextView mTxtGameName;
	private TextView mTxtCheckSituation;
	private TextView mTxtApplyForTime;
	private TextView mTxtSerialNumber;
	private TextView mTxtGameAccount;
	private TextView mTxtChannel;
	private TextView mTxtPhoneNumber;
	private TextView mTxtMailBox;
	private TextView mTxtApplyForResult;
	private TextView mTxtApplyForReason;
	private TextView mTxtFailReason;
	private TextView mTxtVoucherNumber;
	private TextView mTxtDenomination;
	private TextView mTxtPeriodOfValidityTime;
	private LinearLayout mLlApplyForResult;
	private LinearLayout mLlFailReason;
	private LinearLayout mLlUseExplain;
	private LinearLayout mLlVoucher;
	private LinearLayout mLlAgainCommit;

	/**
	 * Set once in initData from the Intent extra and read again in onClick, so it stays available
	 * for the resubmit screen.
	 */
	private MessageNotificationInfo messageNotificationInfo;
	/**
	 * Shortcut to the notification's checkContentInfo; every status, applicant and voucher field
	 * shown below comes from its UserGameAccountInsure member.
	 */
	private CheckContentInfo checkContentInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView; Android rejects the request
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_check_activity);
		initData();
		initTitle();
		initComponent();
		initListener();
	}

	private void initData()
	{
		// Precondition: the launching Intent carries a MessageNotificationInfo under "info"; the
		// next line dereferences the result directly.
		messageNotificationInfo = this.getIntent().getParcelableExtra("info");
		checkContentInfo = messageNotificationInfo.checkContentInfo;
	}

	private void initTitle()
	{
		mImgTitle = (ImageView) this.findViewById(R.id.message_check_activity_img_title);
	}

	private void initComponent()
	{
		mImgTitle = (ImageView) this.findViewById(R.id.message_check_activity_img_title);
		mTxtTitle = (TextView) this.findViewById(R.id.message_check_activity_txt_title);
		mTxtTime = (TextView) this.findViewById(R.id.message_check_activity_txt_time);
		mTxtGameName = (TextView) this.findViewById(R.id.message_check_activity_txt_game_name);
		mTxtCheckSituation = (TextView) this
				.findViewById(R.id.message_check_activity_txt_check_situation);
		mTxtApplyForTime = (TextView) this
				.findViewById(R.id.message_check_activity_txt_apply_for_time);
		mTxtSerialNumber = (TextView) this
				.findViewById(R.id.message_check_activity_txt_serial_number);
		mTxtGameAccount = (TextView) this.findViewById(R.id.message_check_activity_txt_game_account);
		mTxtChannel = (TextView) this.findViewById(R.id.message_check_activity_txt_channel);
		mTxtPhoneNumber = (TextView) this
				.findViewById(R.id.message_check_activity_txt_phone_number);
		mTxtMailBox = (TextView) this.findViewById(R.id.message_check_activity_txt_mailbox);
		mTxtApplyForResult = (TextView) this
				.findViewById(R.id.message_check_activity_txt_apply_for_result);
		mTxtApplyForReason = (TextView) this
				.findViewById(R.id.message_check_activity_txt_apply_for_reason);
		mTxtFailReason = (TextView) this
				.findViewById(R.id.message_check_activity_txt_fail_reason);
		mTxtVoucherNumber = (TextView) this
				.findViewById(R.id.message_check_activity_txt_voucher_number);
		mTxtDenomination = (TextView) this
				.findViewById(R.id.message_check_activity_txt_denomination);
		mTxtPeriodOfValidityTime = (TextView) this
				.findViewById(R.id.message_check_activity_txt_period_of_validity_time);
		mLlApplyForResult = (LinearLayout) this
				.findViewById(R.id.message_check_activity_ll_apply_for_result);
		mLlFailReason = (LinearLayout) this.findViewById(R.id.message_check_activity_ll_fail_reason);
		mLlUseExplain = (LinearLayout) this.findViewById(R.id.message_check_activity_ll_use_way);
		mLlVoucher = (LinearLayout) this.findViewById(R.id.message_check_activity_ll_voucher);
		mLlAgainCommit = (LinearLayout) this
				.findViewById(R.id.message_check_activity_ll_again_commit);

		// Title and time come from the notification itself, while everything after comes from the
		// nested insurance record.
		mTxtTitle.setText(messageNotificationInfo.Title);
		mTxtTime.setText(messageNotificationInfo.AddTime);
		mTxtGameName.setText(checkContentInfo.UserGameAccountInsure.GameName);

		// 审核情况
		if (checkContentInfo.UserGameAccountInsure.ExamineStatus == 1) // 未审核
		{
			mTxtCheckSituation.setText("未审核");
		}
		else if (checkContentInfo.UserGameAccountInsure.ExamineStatus == 2) // 通过
		{
			mTxtCheckSituation.setText("已完成");
			mTxtApplyForResult.setText(checkContentInfo.UserGameAccountInsure.CompensateDesc);
			mLlApplyForResult.setVisibility(View.VISIBLE);
			mLlVoucher.setVisibility(View.VISIBLE);
			mLlUseExplain.setVisibility(View.VISIBLE);
			mLlFailReason.setVisibility(View.GONE);
			mLlAgainCommit.setVisibility(View.GONE);
		}
		else
		{ // 未通过
			mTxtCheckSituation.setText("未通过");
			// The result text is still filled with the review opinion even though its row is
			// hidden just below; the same opinion also goes into the fail-reason field after the
			// branch.
			mTxtApplyForResult.setText(checkContentInfo.UserGameAccountInsure.ExamineOpinion);
			mLlApplyForResult.setVisibility(View.GONE);
			mLlVoucher.setVisibility(View.GONE);
			mLlUseExplain.setVisibility(View.GONE);
			mLlFailReason.setVisibility(View.VISIBLE);
			mLlAgainCommit.setVisibility(View.VISIBLE);
		}

		mTxtApplyForTime.setText(checkContentInfo.UserGameAccountInsure.ExamineTime); // 审核时间
		// The id is wrapped in String.valueOf so it is shown as text; a bare int passed to setText
		// would select the resource-id overload.
		mTxtSerialNumber.setText(String.valueOf(checkContentInfo.UserGameAccountInsure.UserGameAccountInsureId)); // 流水号
		mTxtGameAccount.setText(checkContentInfo.UserGameAccountInsure.GameAccount); // 游戏账号
		mTxtChannel.setText(checkContentInfo.UserGameAccountInsure.ChannelName); // 渠道
		mTxtPhoneNumber.setText(checkContentInfo.UserGameAccountInsure.MobilePhone); // 手机号码
		mTxtMailBox.setText(checkContentInfo.UserGameAccountInsure.Email); // 邮箱
		mTxtApplyForReason.setText(checkContentInfo.UserGameAccountInsure.Reasons); // 申请原因
		mTxtFailReason.setText(checkContentInfo.UserGameAccountInsure.ExamineOpinion); // 未通过原因

		// Only the first voucher in the list is shown; with an empty list the three voucher fields
		// keep whatever text the layout gives them.
		if (checkContentInfo.UserGameAccountInsure.CompensateVoucherList.size() != 0)
		{
			mTxtVoucherNumber.setText(checkContentInfo.UserGameAccountInsure.CompensateVoucherList
					.get(0).VoucherNumber); // 充值卷编号
			// For a VoucherAmount of 50 this displays "面额:50元", with the amount placed between the
			// label prefix and the currency suffix.
			mTxtDenomination.setText(String
					.valueOf("面额:"
							+ checkContentInfo.UserGameAccountInsure.CompensateVoucherList.get(0).VoucherAmount)
					+ "元"); // 面额
			mTxtPeriodOfValidityTime.setText("有效期至"
					+ checkContentInfo.UserGameAccountInsure.CompensateVoucherList.get(0).VoucherExpireTime); // 有效期时间
		}
	}

	/**
	 * Only the title image and the resubmit row get click handling; onClick tells them apart by
	 * view id.
	 */
	private void initListener()
	{
		mImgTitle.setOnClickListener(this);
		mLlAgainCommit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.message_check_activity_img_title:
				this.finish();
				break;
			case R.id.message_check_activity_ll_again_commit:
				// The whole notification is forwarded under the same "info" key this screen read
				// it from, so the next screen receives the same data.
				Intent mIntent = new Intent(this, AccountInsureActivity.class);
				mIntent.putExtra("info", messageNotificationInfo);
				this.startActivity(mIntent);
				break;
		}
	}
}
