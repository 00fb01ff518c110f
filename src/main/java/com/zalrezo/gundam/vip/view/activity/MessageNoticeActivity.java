/*
 * Shows one notification as a title, a time and an HTML body, all taken from the
 * MessageNotificationInfo passed in the starting Intent under "info". onCreate sets up the views
 * and fills them, and the title image is wired to close the page.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.vip.bean.MessageNotificationInfo;

/**
 * @category 消息内容页面
 */
public class MessageNoticeActivity extends Activity implements View.OnClickListener
{
	private ImageView mImgTitle;
	private TextView mTxtTitle;
	private TextView mTxtTime;
	private WebView mWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_notice_activity);
		initTitle();
		initComponent();
		initListener();
	}

	private void initTitle()
	{
		mImgTitle = (ImageView) this.findViewById(R.id.message_notice_activity_img_title);
	}

	private void initComponent()
	{
		// Precondition: the Intent must hold the parcel under "info"; it is dereferenced below
		// with no null check.
		MessageNotificationInfo messageNotificationInfo = this.getIntent().getParcelableExtra(
				"info");
		mTxtTitle = (TextView) this.findViewById(R.id.message_notice_activity_txt_title);
		mTxtTime = (TextView) this.findViewById(R.id.message_notice_activity_txt_time);
		mWeb = (WebView) this.findViewById(R.id.message_notice_activity_web);

		mTxtTitle.setText(messageNotificationInfo.Title);
		mTxtTime.setText(messageNotificationInfo.AddTime);
		// Content is rendered as HTML text in UTF-8 rather than fetched from a URL; with a null
		// base URL, relative links inside the content have no page to resolve against.
		mWeb.loadDataWithBaseURL(null, messageNotificationInfo.Content, "text/html", "UTF-8", null);
	}

	private void initListener()
	{
		mImgTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.message_notice_activity_img_title:
				this.finish();
				break;
		}
	}
}
