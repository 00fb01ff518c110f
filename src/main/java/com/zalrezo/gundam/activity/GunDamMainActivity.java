package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.UpdateDialog;
import com.zalrezo.gundam.download.DownloadManager;
import com.zalrezo.gundam.enums.AdTypeEnum;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.HomeListener;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.GetOtherApkMsg;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ShuJuMaiDianManager;
import com.zalrezo.gundam.manager.UMManager;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.UpdateInfo;
import com.zalrezo.gundam.model.WelcomeImgInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.model.request.HomeRequestInfo;
import com.zalrezo.gundam.model.request.WelcomeRequestInfo;
import com.zalrezo.gundam.service.PushServices;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.DialogFatory;
import com.zalrezo.gundam.view.centre.UserCentreView;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInBottom;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInRight;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.view.search.SearchView;
import com.zalrezo.gundam.view.user.BadgeView;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.mobileanjian.ipc.MqAgent;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;
import com.kaopu.core.basecontent.loadstate.inf.ILazyLoad;
import com.kaopu.core.basecontent.receiver.BroadcastReceiver;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class GunDamMainActivity extends BaseLocalActionbarActivity implements View.OnClickListener
{

	private FrameLayout mainFraly;
	private TextView indexTx;
	private TextView findTx;
	private RelativeLayout myTx;
	private RelativeLayout vipTx;
	// 在首页展示的View
	private List<View> views;
	// tab tx
	private List<View> tabs;
	private static final long EXIT_APP_TIME_INTERVAL = 3000;
	private long clickBackTime = 0L;
	public static boolean isCheckHome = false;
	private static final long DOUBLE_TIME_INTERVAL = 700;
	private long clickOneTime = 0L;

	public static boolean isNewVersion = false;
	public static boolean isNewVersion2 = false;

	public static String VersionCode = "0";
	/** 广告刷新用 **/
	public static int nowPage = 1;
	// 首页-->1、搜索 --->2、我的 ----->3、VIP网页 ---->4.

	private Intent adRefreshService; // 广告更新的服务
	private ActivityHttpHelper mGetWelcomeImg;
	private BaseApplication application;
	private HomeListener homeListener;
	private Handler outTomeShowAdHandler;
	private RelativeLayout mRlayBottom;
	public static boolean mLockSearchView = true; // lock find

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// 如果 savedInstanceState 不为 null ， 那么这个页面就是被系统回收,恢复数据
		if (savedInstanceState != null)
		{
			// whatPage is restored here and saved in onSaveInstanceState. It drives HomeRequest
			// and doubleClick.
			whatPage = savedInstanceState.getInt(INDEX_KEY);
		}

		Intent pushService = new Intent(getApplicationContext(), PushServices.class);
		startService(pushService);
		setContentView(R.layout.main_activity);
		application = (BaseApplication) getApplication();
		homeListener = new HomeListener(getApplicationContext());
		homeListener.setOnHomePressedListener(new HomeListener.OnHomePressedListener()
		{
			@Override
			public void onHomePressed()
			{
				// 关闭底部的弹窗
				CLog.sysout("点击home键");
				isCheckHome = true;
				ADManager.getInstance().hiddenADPWinBottom();
				// The compulsory update dialog is only hidden here, not dismissed. onResume shows
				// it again.
				if (isHaveMustUpVersion && updateDialog != null)
				{
					updateDialog.hide();
				}

			}

			@Override
			public void onHomeLongPressed()
			{
				CLog.sysout("长安home键");
			}
		});
		// 注册首页广告监听
		setIndexAdListener();
		installReceiver.registerReceiver(this, new IntentFilter(MyValues.getInstance().INSTALL_APP_RESULT));
		// 初始化后台的数据
		initDataBackground();

		LoginManager.getInstance().requestService();

		checkVersion(true);

	}

	/**
	 * 初始化后台的数据
	 */
	private void initDataBackground()
	{
		try
		{

			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					// 上传用户安装列表
					GetOtherApkMsg.getInstances().request(GunDamMainActivity.this);
					// 上传数据接口
					ShuJuMaiDianManager.getInstance().initHttpRequest(GunDamMainActivity.this);
				}
			}).start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initCatBan()
	{
		try
		{
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			if (null != cm)
			{
				String msg = cm.getPrimaryClip().getItemAt(0).getText().toString();
				if (null == msg)
				{
					cm.setPrimaryClip(ClipData.newPlainText("data", ""));
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// On a Home press, the close report is sent once for the current page. The receiver
			// then unregisters itself, and onStart registers it again.
			String reason = intent.getStringExtra("reason");

			if (TextUtils.equals(reason, "homekey"))
			{
				// 调用关闭接口
				HomeRequest(modelID[whatPage]);
				mHomeKeyEventReceiver.unregisterReceiver();
			}
		}
	};

	private static final String INDEX_KEY = "index_key";
	/**
	 * These are the page ids sent by HomeRequest, indexed by whatPage. They must stay in the same
	 * order as views in initViewAndTab: index 1001, search 1003, user centre 1002, VIP 1004.
	 */
	private int[] modelID =
	{ 1001, 1003, 1002, 1004 };

	@Override
	public void initData()
	{
		mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener()
		{
			@Override
			public void uiDataSuccess(Object object)
			{
				try
				{
					ResultWrapper resultWrapper = (ResultWrapper) object;
					if (resultWrapper != null)
					{
						int responseCode = resultWrapper.getCode();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void uiDataError(VolleyError error)
			{
				error.printStackTrace();
			}
		}, new IAnalysisJson()
		{
			@Override
			public Object getData(String content)
			{
				return HttpUtil.dataSwitch(content);
			}

		});
		mVersionHttpHelper = new ActivityHttpHelper(new IUIDataListener()
		{
			@Override
			public void uiDataSuccess(Object object)
			{
				try
				{
					ResultWrapper resultWrapper = (ResultWrapper) object;
					if (resultWrapper != null)
					{
						int responseCode = resultWrapper.getCode();
						if (responseCode == 1)
						{
							if (resultWrapper.getData() != null)
							{
								upDataInfo = (UpdateInfo) resultWrapper.getData();
								UpdateInfo upDataInfoFUpdate = upDataInfo.getFUpdate();
								UpdateInfo upDataInfoOUpdate = upDataInfo.getOUpdate();
								UpdateInfo upDataInfoZUpdate = upDataInfo.getZUpdate();

								// When haveFengWoDefaultVersion is true, neither update dialog is
								// shown. The child-to-father pop window is shown instead.
								if (UpDateVersionUtil.haveFengWoDefaultVersion(GunDamMainActivity.this))
								{
									ADManager.getInstance().showChildToFatherPopWin(GunDamMainActivity.this, mainFraly);
								}
								else
								{
									// 判断是否要更新。
									if (UpDateVersionUtil.isNewVersionAvailable(upDataInfoFUpdate))
									{
										VersionCode = upDataInfoFUpdate.getVersion();
										// 弹窗用
										ADManager.getInstance().dismissChildToFatherPopWin();
										showUpdateDialog(upDataInfoFUpdate);
									}
									else
									{
										if (null != upDataInfoOUpdate)
										{
											// The optional update dialog needs a newer version,
											// IsOpenBox == 1 and mShowDialog. So
											// checkVersion(false) updates the flags without
											// popping a dialog.
											if (UpDateVersionUtil.isNewVersionAvailable(upDataInfoOUpdate) && upDataInfoOUpdate.getIsOpenBox() == 1 && mShowDialog)
											{
												showUpdateDialog_Z(upDataInfoOUpdate);
											}

										}
									}

								}
								// 显示新版本
								if (UpDateVersionUtil.isNewVersionAvailable(upDataInfoOUpdate))
								{
									// The red-point event is posted only when isNewVersion goes
									// from false to true, and only while no game notice dot has
									// been shown. isNewVersion itself is always refreshed from
									// OUpdate.
									if (!isNewVersion && isShowNewVisition)
										EventBus.getDefault().post(new VipEvent.RedPointEvent(VipEvent.RedPointEvent.VERSION_SHOW));
									isNewVersion = true;

								}
								else
								{
									isNewVersion = false;
								}

							}

						}
					}

				}
				catch (Exception e1)
				{

				}
			}

			@Override
			public void uiDataError(VolleyError error)
			{
				error.printStackTrace();
			}
		}, new IAnalysisJson()
		{

			@Override
			public Object getData(String content)
			{
				return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<UpdateInfo>>()
				{
				});
			}

		});
		mGetWelcomeImg = new ActivityHttpHelper(new IUIDataListener()
		{
			@Override
			public void uiDataSuccess(Object object)
			{
				try
				{
					// The version check runs on every welcome response, successful or not, before
					// the result is parsed.
					checkVersion(true);
					ResultWrapper resultWrapper = (ResultWrapper) object;
					if (resultWrapper != null)
					{
						int responseCode = resultWrapper.getCode();
						if (responseCode == 1)
						{
							if (resultWrapper.getData() != null)
							{
								final WelcomeImgInfo welcomeImgInfo = (WelcomeImgInfo) resultWrapper.getData();

								setMsgNums(welcomeImgInfo); // 设置小圆点的数量
								setGameNoticeNum(welcomeImgInfo);
							}
						}

					}

				}
				catch (Exception e1)
				{

				}

			}

			@Override
			public void uiDataError(VolleyError error)
			{
				error.printStackTrace();
				checkVersion(true);
			}
		}, new IAnalysisJson()
		{

			@Override
			public Object getData(String content)
			{
				return HttpUtil.dataSwitch(content, new TypeToken<ResultWrapper<WelcomeImgInfo>>()
				{
				});
			}

		});
	}

	private boolean isShowNewVisition = true;

	private BadgeView myRightUpNum;
	private BadgeView myRightGameNum;
	// 是否有强制升级的整合版本
	private boolean isHaveMustUpVersion = false;

	private void showUpdateDialog_Z(UpdateInfo upDataInfo)
	{
		if (upDataInfo != null)
		{
			// Unlike showUpdateDialog, this path never sets isHaveMustUpVersion. The dialog is
			// therefore not re-shown by onResume.
			if (updateDialog != null && updateDialog.isShowing())
			{
				// 已经在显示,不再显示
			}
			else
			{
				downloadManager = new DownloadManager(GunDamMainActivity.this, BaseApplication.getInstance().getAppInstallPath(this), upDataInfo.getUrl());
				updateDialog = new UpdateDialog(GunDamMainActivity.this, upDataInfo, downloadManager);// 创建实例
				if (updateDialog != null && !updateDialog.isShowing())
				{
					updateDialog.show();
				}
			}
		}
	}

	/**
	 * 设置红点数
	 * 
	 * @param info
	 */
	public void setMsgNums(WelcomeImgInfo info)
	{

		// Same sizing rules as setMsgNums(int), but a count of zero or less leaves the badge as it
		// was instead of hiding it.
		myRightUpNum.setGravity(Gravity.CENTER);
		if (info.getMsgNum() > 0)
		{
			if (info.getMsgNum() > 9)
			{

				if (info.getMsgNum() == 10)
				{
					myRightUpNum.setWidth(application.getDensity(20, 0));
					myRightUpNum.setHeight(application.getDensity(13, 0));
					myRightUpNum.setBadgeMargin(application.getDensity(35, 5), 6);
					myRightUpNum.setText(info.getMsgNum() + "");
				}
				else
				{
					myRightUpNum.setWidth(application.getDensity(8, 0));
					myRightUpNum.setHeight(application.getDensity(8, 0));
					myRightUpNum.setBadgeMargin(application.getDensity(45, 5), 10);
					myRightUpNum.setText("");

				}
			}
			else
			{
				myRightUpNum.setWidth(application.getDensity(15, 0));
				myRightUpNum.setHeight(application.getDensity(13, 0));
				myRightUpNum.setBadgeMargin(application.getDensity(40, 5), 6);
				myRightUpNum.setText(info.getMsgNum() + "");
			}
			myRightUpNum.show();
		}

	}

	/**
	 * 设置游戏消息红点
	 * 
	 * @param info
	 */
	public void setGameNoticeNum(WelcomeImgInfo info)
	{
		// A positive game notice count stores IS_HAVE_NEW_GAME = 1, which onResume compares
		// against 2 to clear the dot. It also turns off isShowNewVisition, so later version checks
		// post no red-point event.
		myRightGameNum.setGravity(Gravity.CENTER);

		if (info.getGameNoticeNum() > 0)
		{
			SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().IS_HAVE_NEW_GAME, 1);
			myRightGameNum.setWidth(application.getDensity(8, 0));
			myRightGameNum.setHeight(application.getDensity(8, 0));
			myRightGameNum.setBadgeMargin(application.getDensity(45, 5), 10);
			myRightGameNum.setText("");

			myRightGameNum.show();
			isShowNewVisition = false;
		}
		else
		{
			myRightGameNum.hide();

		}

	}

	private void showUpdateDialog(UpdateInfo upDataInfo)
	{
		// 判断是否要更新。
		if (upDataInfo != null)
		{
			if (updateDialog != null && updateDialog.isShowing())
			{
				// 已经在显示,不再显示
			}
			else
			{
				// Only a compulsory update (IsCompulsory == 1) opens a dialog here. It sets
				// isHaveMustUpVersion, so a Home press hides the dialog and onResume shows it
				// again.
				if (upDataInfo.getIsCompulsory() == 1)
				{
					downloadManager = new DownloadManager(GunDamMainActivity.this, application.getAppInstallPath(this), upDataInfo.getUrl());
					updateDialog = new UpdateDialog(GunDamMainActivity.this, upDataInfo, downloadManager);// 创建实例
					if (updateDialog != null && !updateDialog.isShowing())
					{
						isHaveMustUpVersion = true;
						updateDialog.show();
					}
				}
			}
		}
	}

	public void setIndexPage()
	{
		changeShowViewAndTab(IndexListView.class.getName());
	}

	@Override
	public void initListener()
	{
		indexTx.setOnClickListener(this);
		findTx.setOnClickListener(this);
		myTx.setOnClickListener(this);
		vipTx.setOnClickListener(this);

	}

	@Override
	public void initView()
	{
		mainFraly = (FrameLayout) findViewById(R.id.main_ly);

		indexTx = (TextView) findViewById(R.id.index_tx);
		findTx = (TextView) findViewById(R.id.find_tx);
		myTx = (RelativeLayout) findViewById(R.id.my_rl);
		vipTx = (RelativeLayout) findViewById(R.id.vip_rl);
		mRlayBottom = (RelativeLayout) findViewById(R.id.foot_rly);
		myRightUpNum = new BadgeView(this, findViewById(R.id.my_tv));
		myRightGameNum = new BadgeView(this, findViewById(R.id.my_tv));
		myRightUpNum.setHeight(25);
		myRightUpNum.setTextSize(8f);
		myRightUpNum.setBadgeMargin(75, 6);
		initViewAndTab();
	}

	@Override
	public void initActionBar()
	{
		getActionBar().hide();
	}

	@Override
	public void onBackPressed()
	{
		eixt();
	}

	private void eixt()
	{
		// The first back press starts a 3000 ms window and shows a toast. A second press inside
		// that window reports the exit, stores uploadStatus "end" and kills the process. Example:
		// presses at 0 and 2500 ms exit; presses at 0 and 3500 ms restart the window.
		if (clickBackTime == 0)
		{
			clickBackTime = System.currentTimeMillis();
			ToastUtil.showToast(this, getResources().getString(R.string.common_message_exit_app));
		}
		else
		{
			long nowTime = System.currentTimeMillis();
			if (nowTime - clickBackTime > EXIT_APP_TIME_INTERVAL)
			{
				clickBackTime = nowTime;
				ToastUtil.showToast(this, getResources().getString(R.string.common_message_exit_app));
			}
			else
			{
				ShuJuMaiDianManager.getInstance().ShuJuMaiDian_RJQD(this, 0);
				SharepreferenceUtils.setSharedPreferencesToString("uploadStatus", "end");

				MqAgent.getInstance().stopRootIpc(this);
				BaseApplication.getInstance().onKillProcess();
			}
		}
	}

	private void doubleClick(int whatPage)
	{
		// A second tap within 700 ms of the recorded tap scrolls the page at whatPage back to its
		// top. That view must implement SmoothToIndexCallBack.
		if (clickOneTime == 0)
		{
			clickOneTime = System.currentTimeMillis();
		}
		else
		{
			long nowTime = System.currentTimeMillis();
			if (nowTime - clickOneTime > DOUBLE_TIME_INTERVAL)
			{
				clickOneTime = nowTime;
			}
			else
			{
				((SmoothToIndexCallBack) views.get(whatPage)).smoothScrollToIndex();
			}
		}
	}

	private int whatPage;

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// The index tab, the user-centre tab and R.id.collect_tx open the login screen when nobody
		// is logged in. The find and VIP tabs skip this check.
		if ((id == R.id.index_tx || id == R.id.collect_tx || id == R.id.my_rl))
		{
			if (!LoginManager.getInstance().isLogin())
			{
				IntentUtil.toLoginChangeActivity(this);
				return;
			}
		}
		if (mLockSearchView)
			switch (v.getId())
			{
				case R.id.index_tx:
					removeSearchAdListener();
					setIndexAdListener();
					showAd(1);
					doubleClick(0);
					changeShowViewAndTab(IndexListView.class.getName());
					break;

				case R.id.find_tx:
				{
					removeIndexAdListener();
					setSearchAdListener();
					showAd(2);
					doubleClick(1);
					changeShowViewAndTab(SearchView.class.getName());

					int getMyPlayingGameShowStatus = SharepreferenceUtils
							.getSharedPreferencesToInt(MyValues.getInstance().MY_PLAYING_GAME_STATUS, 37);
					// 37 is also the default passed to the getter, so the lock applies whether the
					// status was never stored or was stored as 37. While locked, every tab click
					// in onClick is ignored for 5000 ms.
					if (getMyPlayingGameShowStatus == 37)
					{
						mLockSearchView = false;
						new Handler().postDelayed(new Runnable()
						{
							public void run()
							{
								mLockSearchView = true;
							}

						}, 5000L);
					}

					break;

				}
				case R.id.my_rl:
					removeIndexAdListener();
					removeSearchAdListener();
					showAd(3);
					// 检测是否有新版本
					checkVersion(false);
					changeShowViewAndTab(UserCentreView.class.getName());
					break;

				case R.id.vip_rl:
					SkipToMainAcitivityTab4View();
					break;

				default:
					break;
			}

	}

	private void showAd(int mark)
	{
		if (UpDateVersionUtil.haveFengWoDefaultVersion(GunDamMainActivity.this))
			return;
		nowPage = mark;
		ADManager.getInstance().hiddenADPWinRight();
		ADManager.getInstance().hiddenADPWinBottom();

		// Ads appear 1500 ms after a tab change. The branch is picked from nowPage when the
		// message is delivered, not from mark. Page 3 only hides both ads, and page 4 does
		// nothing. A message still pending from an earlier tab change is dropped.
		if (outTomeShowAdHandler != null)
		{
			outTomeShowAdHandler.removeMessages(1);
		}
		outTomeShowAdHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
					case 1:

						if (nowPage == 1)
						{
							// 获取右下角的
							ADManager.getInstance()
									.init(AdTypeEnum.getIntValue("首页"), AdTypeEnum.getIntValue("浮层"));
							ADManager.getInstance().showADPWinRight(mainFraly, GunDamMainActivity.this);
							// 获取底部弹窗
							ADManager.getInstance()
									.init(AdTypeEnum.getIntValue("首页"), AdTypeEnum.getIntValue("弹窗"));
							ADManager.getInstance().showADPWinBottom(mainFraly, GunDamMainActivity.this);
						}
						else if (nowPage == 2)
						{
							// 获取右下角的
							ADManager.getInstance()
									.init(AdTypeEnum.getIntValue("发现页"), AdTypeEnum.getIntValue("浮层"));
							ADManager.getInstance().showADPWinRight(mRlayBottom, GunDamMainActivity.this);
							// 获取底部弹窗
							ADManager.getInstance()
									.init(AdTypeEnum.getIntValue("发现页"), AdTypeEnum.getIntValue("弹窗"));
							ADManager.getInstance().showADPWinBottom(mRlayBottom, GunDamMainActivity.this);
						}

						else if (nowPage == 3)
						{
							ADManager.getInstance().hiddenADPWinRight();
							ADManager.getInstance().hiddenADPWinBottom();
						}

						break;

					default:
						break;
				}
				super.handleMessage(msg);
			}
		};

		if (outTomeShowAdHandler.hasMessages(1))
		{
			outTomeShowAdHandler.removeMessages(1);
		}

		outTomeShowAdHandler.sendEmptyMessageDelayed(1, 1500);

	}

	/**
	 * 改变界面和tab
	 * 
	 * @param className
	 */

	public void changeShowViewAndTab(String className)
	{
		for (int i = 0; i < views.size(); i++)
		{
			tabs.get(i).setSelected(false);
			final View view = views.get(i);
			if (view.getClass().getName().equals(className))
			{
				whatPage = i;
				tabs.get(i).setSelected(true);
				// If the target view is already visible, nothing is reloaded, except SearchView,
				// which reloads on every call. The index page loads data only when someone is
				// logged in.
				if (view.getVisibility() == View.VISIBLE && !className.equals(SearchView.class.getName()))
				{

				}
				else
				{
					view.setVisibility(View.VISIBLE);
					mainFraly.bringChildToFront(view);
					if (UserCentreView.class.getName().equals(className))
					{
						nowPage = 3;
						UMManager.getInstance().onEvent(this, "我的");
						((ILazyLoad) view).loadData();
					}
					else if (IndexListView.class.getName().equals(className))
					{
						UMManager.getInstance().onEvent(this, "首页");
						nowPage = 1;
						if (LoginManager.getInstance().isLogin())
						{
							((IndexListView) view).setTitle();
							((ILazyLoad) view).firstdata();
						}
					}
					else if (VipView.class.getName().equals(className))
					{
						UMManager.getInstance().onEvent(this, "VIP专享");
						nowPage = 4;
						((VipView) view).loadData();
					}

					else
					{
						UMManager.getInstance().onEvent(this, "发现页 ");
						nowPage = 2;
						((SearchView) view).firstdata();
					}

				}
			}
			else
			{
				view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onStart()
	{
		// onPause unregisters this receiver, so it is registered again on every start.
		installReceiver.registerReceiver(this, new IntentFilter(MyValues.getInstance().INSTALL_APP_RESULT));

		mHomeKeyEventReceiver.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		exitUserReceiver.registerReceiver(this, new IntentFilter(MyValues.getInstance().INDEX_EXIT_USER_RECEIVER));

		String className = getIntent().getStringExtra("main_view_class_key");
		if (className != null)
		{
			changeShowViewAndTab(className);
		}
		// Replacing the launch intent with an empty one clears "main_view_class_key", so the
		// requested tab is applied only on the first start after launch. Later starts then keep
		// whatever tab the user chose.
		onNewIntent(new Intent());

		// VIP支付返回数据刷新
		Intent intent = new Intent(MyValues.getInstance().VIP_PAY_RESULT_RECEIVIER);
		// Sent on every start so the VIP view can refresh after a payment flow returns here.
		BaseApplication.getInstance().sendBroadcast(intent);

		super.onStart();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		if (installReceiver != null)
		{
			installReceiver.unregisterReceiver();
		}

	}

	@Override
	protected void onStop()
	{
		mHomeKeyEventReceiver.unregisterReceiver();
		super.onStop();
	}

	BroadcastReceiver exitUserReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			int mark01 = intent.getIntExtra("mark01", 0);
			// Only mark01 == 111 finishes the activity. Any other value is ignored.
			if (mark01 == 111)
			{
				GunDamMainActivity.this.finish();
			}
		}
	};
	private UpdateInfo upDataInfo;
	private ActivityHttpHelper mVersionHttpHelper;
	private ActivityHttpHelper mActivityHttpHelper;

	private DownloadManager downloadManager;

	private UpdateDialog updateDialog;
	private boolean mShowDialog = true;

	private    BroadcastReceiver installReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, android.content.Intent intent)
		{
			DownloadApkInfo downloadApkInfo = (DownloadApkInfo) intent
					.getSerializableExtra(MyValues.getInstance().INSTALL_APP_RESULT_DEMO);
			DialogFatory.getInstance().deleteApk(GunDamMainActivity.this,
					downloadApkInfo.getSaveDir() + downloadApkInfo.getSaveName(), (downloadApkInfo.getGameName()));

		}
	};

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		try
		{
			// Once a new version is known, the message badge is hidden on resume.
			if (isNewVersion && myRightUpNum != null)
			{
				myRightUpNum.hide();
			}

			// 显示底部和右下角的广告
			ADManager.getInstance().init(nowPage, AdTypeEnum.getIntValue("弹窗"));
			ADManager.getInstance().showADPWinBottom(mainFraly, GunDamMainActivity.this);
			ADManager.getInstance().init(nowPage, AdTypeEnum.getIntValue("浮层"));
			ADManager.getInstance().showADPWinRight(mainFraly, GunDamMainActivity.this);

			if (isHaveMustUpVersion && updateDialog != null)
			{
				if (!UpDateVersionUtil.haveFengWoDefaultVersion(this))
				{
					updateDialog.show();
				}
			}
			if (views != null && views.size() >= 3)
			{
				int newGameNum = SharepreferenceUtils.getSharedPreferencesToInt(MyValues.getInstance().IS_HAVE_NEW_GAME, 0);
				// The value 2 clears both the user centre's game marker and the game dot.
				// setGameNoticeNum stores 1.
				if (newGameNum == 2)
				{
					((UserCentreView) views.get(2)).hideGameLeftRedLogo();
					if (myRightGameNum != null)
					{
						myRightGameNum.hide();

					}
				}
			}

			MobclickAgent.onResume(this);
			// The pending login intent is used at most once. Both fields are cleared whether or
			// not it was started.
			if (IntentUtil.mLoginIntent != null && IntentUtil.mLoginStatus)
			{
				startActivity(IntentUtil.mLoginIntent);
				IntentUtil.mLoginStatus = false;
				IntentUtil.mLoginIntent = null;
			}
			else
			{
				IntentUtil.mLoginIntent = null;
				IntentUtil.mLoginStatus = false;
			}
			// isNewVersion2 becomes true after the first window focus change. From then on, with
			// haveFengWoDefaultVersion, each resume drops the update dialog and shows the pop
			// window 800 ms later.
			if (isNewVersion2 && UpDateVersionUtil.haveFengWoDefaultVersion(this))
			{
				if (updateDialog != null)
				{
					updateDialog.dismiss();
					updateDialog = null;
				}
				((SearchView) views.get(1)).hideMygamePOP();
				Handler handler = new Handler()
				{
					@Override
					public void handleMessage(Message msg)
					{
						super.handleMessage(msg);
						ADManager.getInstance().showChildToFatherPopWin(GunDamMainActivity.this, mainFraly);
					}
				};
				handler.sendEmptyMessageDelayed(1, 800);
			}
			else
			{
				ADManager.getInstance().hideChildToFatherPopWin();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			CLog.e("DEBUG_TAG", "onResume():" + e.toString());
		}

	}

	/**
	 * 判断当前窗口是否已经显示
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// This runs on gaining and on losing focus, and the flag is never set back to false here.
		isNewVersion2 = true;
	}

	public void isShowButton(boolean isShow)
	{
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt(INDEX_KEY, whatPage);
	}

	@Override
	protected void onDestroy()
	{
		if (null != adRefreshService)
		{
			stopService(adRefreshService);
		}
		if (homeListener != null)
		{
			homeListener.stopWatch();
		}

		exitUserReceiver.unregisterReceiver();
		if (installReceiver != null)
		{
			installReceiver.unregisterReceiver();
		}

		EventBus.getDefault().unregister(this);
		super.onDestroy();

	}

	private void setIndexAdListener()
	{
		try
		{
			// A listener is registered only when none is set. removeIndexAdListener clears it, so
			// returning to the index tab registers a fresh one.
			if (ADManager.getInstance().getAdRefreshSuccess() == null)
			{
				CLog.sysout("注册首页广告监听");
				ADManager.getInstance().setAdRefreshSuccess(new ADManager.AdRefreshSuccess()
				{
					// 刷新广告界面
					@Override
					public void showNewAd()
					{
						CLog.sysout("回调刷新广告");
						showAd(nowPage);
					}

					@Override
					public void showBotAd(IndexADpopwinInBottom pwin_Bottom, int page)
					{
						if ((pwin_Bottom != null) && nowPage == page)
						{
							CLog.sysout("显示发现页弹窗广告");
							pwin_Bottom.showAtLocation(mainFraly, Gravity.BOTTOM, 0, 0);
						}

					}

					@Override
					public void showRigAd(IndexADpopwinInRight popView, int page)
					{
						if ((popView != null) && nowPage == page && mainFraly != null)
						{
							// x is the full screen width and y is three quarters of the height,
							// using integer division. For example, height 1920 gives 1920 / 4 * 3
							// = 1440.
							popView.showAtLocation(mainFraly, Gravity.NO_GRAVITY, ScreenUtil.getCurrentScreenWidth(BaseApplication.getInstance()), ScreenUtil
									.getCurrentScreenHeight(BaseApplication.getInstance()) / 4 * 3);
						}
					}

				});
			}
		}
		catch (Exception e)
		{
			CLog.e("DEBUG_TAG", e.getMessage());
			e.printStackTrace();
		}
	}

	private void setSearchAdListener()
	{
		if (ADManager.getInstance().getAdRefreshSuccess1() == null)
		{
			CLog.sysout("注册发现页广告监听");
			ADManager.getInstance().setAdRefreshSuccess1(new ADManager.AdRefreshSuccess()
			{
				// 刷新广告界面
				@Override
				public void showNewAd()
				{
					CLog.sysout("回调刷新广告");
					showAd(nowPage);
				}

				@Override
				public void showBotAd(IndexADpopwinInBottom pwin_Bottom, int page)
				{
					if ((pwin_Bottom != null) && nowPage == page)
					{
						CLog.sysout("显示发现页弹窗广告");
						pwin_Bottom.showAtLocation(mainFraly, Gravity.BOTTOM, 0, 0);
					}

				}

				@Override
				public void showRigAd(IndexADpopwinInRight popView, int page)
				{
					if ((popView != null) && nowPage == page)
						popView.showAtLocation(mainFraly, Gravity.NO_GRAVITY, ScreenUtil.getCurrentScreenWidth(BaseApplication.getInstance()), ScreenUtil
								.getCurrentScreenHeight(BaseApplication.getInstance()) / 4 * 3);
				}

			});
		}
	}

	private void removeIndexAdListener()
	{
		CLog.sysout("移除首页广告监听");
		// The field is cleared before removeAdRefreshSuccess is called, so the next
		// setIndexAdListener sees null and registers again.
		ADManager.getInstance().setAdRefreshSuccess(null);
		ADManager.getInstance().removeAdRefreshSuccess();
	}

	private void removeSearchAdListener()
	{
		CLog.sysout("移除发现页广告监听");
		ADManager.getInstance().setAdRefreshSuccess1(null);
		ADManager.getInstance().removeAdRefreshSuccess1();
	}

	private void initViewAndTab()
	{
		// views and tabs are parallel lists, and their order is relied on by index elsewhere:
		// modelID, doubleClick(0/1), views.get(1) as SearchView and views.get(2) as
		// UserCentreView. All four views are added to the frame up front and hidden.
		// changeShowViewAndTab later shows one of them and brings it to front.
		views = new ArrayList<View>();
		tabs = new ArrayList<View>();
		views.add(new IndexListView(this));
		views.add(new SearchView(this));
		views.add(new UserCentreView(this));
		views.add(new VipView(this));
		tabs.add(indexTx);
		tabs.add(findTx);
		tabs.add(myTx);
		tabs.add(vipTx);
		mainFraly.addView(views.get(0));
		mainFraly.addView(views.get(1));
		mainFraly.addView(views.get(2));
		mainFraly.addView(views.get(3));

		for (View view : views)
		{
			view.setVisibility(View.GONE);
		}
	}

	private void HomeRequest(int modelID)
	{
		HomeRequestInfo requestInfo = new HomeRequestInfo();
		requestInfo.setUserID(LoginManager.getInstance().getmInfo().getUserID());
		requestInfo.setUserName(LoginManager.getInstance().getmInfo().getUserName());
		requestInfo.setModelID(modelID);
		try
		{
			String prames = requestInfo.toPrames();
			String baseUrl = "https://app.service.example/api/CloseSys?";
			String url = baseUrl + prames;
			// The report is sent through mActivityHttpHelper, whose callback reads the response
			// without acting on it.
			mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void checkVersion(boolean showDialog)
	{
		// The flag is read by the version callback when the response arrives. If two checks
		// overlap, the later showDialog value applies to both responses.
		mShowDialog = showDialog;
		BaseRequestInfo requestInfo = new BaseRequestInfo();
		try
		{
			String prames = requestInfo.toPrames();
			String baseUrl = "https://app.service.example/api/GetVersionV4?";
			String url = baseUrl + prames;
			mVersionHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@SuppressWarnings(
	{ "deprecation", "unused" })
	private void getWelcomeImg()
	{
		try
		{
			WelcomeRequestInfo requestInfo = new WelcomeRequestInfo();
			requestInfo.setUserID(LoginManager.getInstance().getmInfo().getUserID());
			String prames = requestInfo.toPrames();
			String getUrl = "https://app.service.example/api/GetWelcomeV5?";
			String url = getUrl + prames;
			mGetWelcomeImg.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void onEventMainThread(VipEvent.LoginStatueEvent event)
	{
		if(event.mType == VipEvent.LoginStatueEvent.LOGIN_SUCCESS||event.mType == VipEvent.LoginStatueEvent.LOGIN_EXIT)
		{
			// Only LOGIN_SUCCESS and LOGIN_EXIT redraw the badge. A pending optional update (OUpdate)
			// counts as one extra message.
			int msgNum = Integer.parseInt(LoginManager.getInstance().getMsgNum());
			if (upDataInfo != null && upDataInfo.getOUpdate() != null && UpDateVersionUtil.isNewVersionAvailable(upDataInfo.getOUpdate()))
			{
				msgNum += 1;
			}
			setMsgNums(msgNum);
		}
	}

	/** Vip犀利专属界面的红点事件 **/
	public void onEventMainThread(VipEvent.RedPointEvent event)
	{
		// The count always starts from LoginManager's message number, which must parse as an int.
		// VERSION_SHOW adds one and MESSAGE_HIDE subtracts one. Any other type just redraws that number.
		int msgNum = Integer.parseInt(LoginManager.getInstance().getMsgNum());
		if (event.mType == VipEvent.RedPointEvent.VERSION_SHOW)
		{
			msgNum += 1;
		}
		else if (event.mType == VipEvent.RedPointEvent.MESSAGE_HIDE)
		{
			msgNum -= 1;
		}
		setMsgNums(msgNum);
	}

	/** 跳转到VIP标签页 **/
	public void SkipToMainAcitivityTab4View()
	{
		removeIndexAdListener();
		removeSearchAdListener();
		showAd(3);
		changeShowViewAndTab(VipView.class.getName());
	}

	/**
	 * 设置红点数
	 * 
	 * @param msgNum
	 */
	public void setMsgNums(int msgNum)
	{

		// Badge rules: 1 to 9 shows the digit in a 15x13 badge. Exactly 10 shows "10" in a wider
		// 20x13 badge. Above 10 shows a blank 8x8 dot. Zero or a negative count hides the badge.
		myRightUpNum.setGravity(Gravity.CENTER);
		if (msgNum > 0)
		{
			if (msgNum > 9)
			{

				if (msgNum == 10)
				{
					myRightUpNum.setWidth(application.getDensity(20, 0));
					myRightUpNum.setHeight(application.getDensity(13, 0));
					myRightUpNum.setBadgeMargin(application.getDensity(35, 5), 6);
					myRightUpNum.setText(msgNum + "");
				}
				else if (msgNum > 10)
				{
					myRightUpNum.setWidth(application.getDensity(8, 0));
					myRightUpNum.setHeight(application.getDensity(8, 0));
					myRightUpNum.setBadgeMargin(application.getDensity(45, 5), 10);
					myRightUpNum.setText("");

				}
			}
			else
			{
				myRightUpNum.setWidth(application.getDensity(15, 0));
				myRightUpNum.setHeight(application.getDensity(13, 0));
				myRightUpNum.setBadgeMargin(application.getDensity(40, 5), 6);
				myRightUpNum.setText(msgNum + "");
			}
			myRightUpNum.show();
		}
		else
		{
			myRightUpNum.hide();
		}

	}
}
