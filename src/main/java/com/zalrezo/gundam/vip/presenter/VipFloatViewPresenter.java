/*
 * Drives a floating script-control view from two server feeds: a heartbeat model and a
 * run-permission model. The heartbeat callbacks copy the message and button fields into the cached
 * run-permission result. The run-permission result decides whether a start request is kicked out,
 * banned, shown an ad, or turned into a RunScript event. initData must run before any load, start
 * or stop call because it creates both models. EventBus events for root results, ad clicks,
 * message closes, outside start requests and login changes each re-enter the start or load path,
 * and onDestory undoes the constructor's registration.
 */
package com.zalrezo.gundam.vip.presenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.coc.uitl.CocRootShell;
import com.zalrezo.gundam.coc.uitl.CocUtil;
import com.zalrezo.gundam.manager.ScriptManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.view.rootguidance.RootGuidanceManager;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.vip.bean.VipRunPermInfo;
import com.zalrezo.gundam.vip.bean.VipScriptHeartInfo;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.vip.manager.VipFloatViewManager;
import com.zalrezo.gundam.vip.model.VipFloatViewModel;
import com.zalrezo.gundam.vip.model.VipRunPermModel;
import com.zalrezo.gundam.vip.model.inf.IFloatView;
import com.zalrezo.gundam.vip.model.inf.IVipSciptHeartbeatModel;
import com.zalrezo.mobileanjian.ipc.interfaces.OnRootApplyCallback;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

public class VipFloatViewPresenter {
	private IFloatView mView;

	private IVipSciptHeartbeatModel model;
	private VipAdResultInfo mAdResultInfo;
	private VipRunPermModel mRunPermModel;

	/**
	 * Stays true until the first accepted run-permission result; while true, ban and trial-expiry
	 * results are only cached, not shown, and failed loads are retried. A login event sets it back
	 * to true.
	 */
	private boolean isFrist = true;
	/**
	 * Retries left for failed run-permission loads while isFrist holds, reset to 5 on each
	 * accepted result; five errors in a row take it from 5 to 0, and the sixth error no longer
	 * reloads.
	 */
	private int count = 5;
	/**
	 * Set by ClickAd types 1 or 3 so that isShowAd skips the ad and the start goes straight to its
	 * action; cleared again in scriptStop.
	 */
	private boolean unOpenAd;

	public VipFloatViewPresenter(IFloatView mView) {
		this.mView = mView;
		EventBus.getDefault().register(this);
	}

	/**
	 * scriptStop calls into the heartbeat model, so initData must have run before this.
	 */
	public void onDestory() {
		EventBus.getDefault().unregister(this);
		scriptStop();
	}

	/**
	 * Both models share OnlyId and ToolId; the run-permission model here gets the topic id, mode 0
	 * and an empty key.
	 */
	public void initData(String OnlyId, long ToolId, long toicpId) {
		model = new VipFloatViewModel(OnlyId, ToolId, mListener);
		mRunPermModel = new VipRunPermModel(OnlyId, ToolId, toicpId, 0, "");
	}

	public void loadRunpermData() {
		mRunPermModel.loadData(0, mRunPermListener);
	}

	/**
	 * Heartbeat callbacks; the success path reads and writes mAdResultInfo, so it expects a
	 * run-permission load to have succeeded first.
	 */
	private IUIDataListener mListener = new IUIDataListener() {

		@Override
		public void uiDataSuccess(Object object) {
			try {
				ResultWrapper<VipScriptHeartInfo> mPackgeVersionInfoResultMode = (ResultWrapper<VipScriptHeartInfo>) object;
				if (mPackgeVersionInfoResultMode.getCode() != 1) {
					ToastUtil.showToast(BaseApplication.getInstance(),
							mPackgeVersionInfoResultMode.getMsg());
				} else {
					VipScriptHeartInfo info = mPackgeVersionInfoResultMode
							.getData();

					// Only the message, button type and show-message flag are refreshed; the
					// RunPerm flags stay as the last run-permission load left them.
					mAdResultInfo.Msg = info.Msg;
					mAdResultInfo.BtnType = info.BtnType;
					mAdResultInfo.IsShowMsg = info.IsShowMsg;

					// Status 3 or a status change reported by the model triggers a run-permission
					// reload so the cached permission catches up.
					if (info.Status == 3 || model.isUpdateStatue(info)) {
						loadRunpermData();
					}

					// Status 6 bans at once, with the cached BtnType picking the button label.
					if (info.Status == 6) {
						mView.banScript(mAdResultInfo.Msg,
								changeBtnText(mAdResultInfo.BtnType));
					}

					// Hands the model the HeartbeatInterval taken from the cached run-permission
					// result.
					model.loadSuccess(mAdResultInfo.HeartbeatInterval);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// The model decides whether to retry; the connection error is shown only when
				// reLoad returns false.
				if (!model
						.reLoad(mAdResultInfo.HeartbeatInterval, mListener))
					mView.loaderror("辅助连接异常，请重新启动");
			}
		}

		@Override
		public void uiDataError(VolleyError error) {
			if (!model.reLoad(mAdResultInfo.HeartbeatInterval, mListener))
				mView.loaderror("辅助连接异常，请重新启动");
		}

	};

	/**
	 * Run-permission callbacks: cache the result, report kick-outs at once, and report bans only
	 * after the first accepted result.
	 */
	private IUIDataListener mRunPermListener = new IUIDataListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void uiDataSuccess(Object object) {
			// Cleared before parsing so startScriptOnClick stops showing the loading toast even if
			// the cast or data access throws.
			mRunPermModel.isRunPermLoading = false;
			try {
				ResultWrapper<VipAdResultInfo> mPackgeVersionInfoResultMode = (ResultWrapper<VipAdResultInfo>) object;
				if (mPackgeVersionInfoResultMode.getCode() != 1) {
					ToastUtil.showToast(BaseApplication.getInstance(),
							mPackgeVersionInfoResultMode.getMsg());
				} else {
					mAdResultInfo = mPackgeVersionInfoResultMode.getData();
					VipRunPermInfo perm = mAdResultInfo.RunPerm;

					if (perm.KickedOut) {
						mView.kickedOut(mAdResultInfo.Msg);
					} else {
						// The early returns leave isFrist and count unchanged, so a ban keeps the
						// retry state as it was.
						if (!isFrist) {
							if (perm.BanRun) {
								mView.banScript(mAdResultInfo.Msg,
										changeBtnText(mAdResultInfo.BtnType));
								return;
							} else if (perm.TryExpired) {
								mView.banScript(mAdResultInfo.Msg,
										changeBtnText(mAdResultInfo.BtnType));
								return;
							}
						}

						isFrist = false;
						count = 5;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void uiDataError(VolleyError error) {
			// Only the first load is retried; e.g. with count 2 an error lowers it to 1 and
			// reloads.
			if (isFrist && count > 0) {
				count--;
				loadRunpermData();
				Log.i("FFF", "count==" + count);
			}
			mRunPermModel.isRunPermLoading = false;
			error.printStackTrace();
			Log.i(VipFloatViewPresenter.class.getSimpleName(),
					"error:" + error.getMessage());
		}

	};

	/**
	 * BtnType 2 gives the renewal label; any other value gives the open label.
	 */
	private String changeBtnText(int BtnType) {
		String btnText = "开通VIP";
		if (BtnType == 2) {
			btnText = "续费VIP";
		}
		return btnText;
	}

	/**
	 * Blocks repeat clicks while a root request is pending; both root callbacks set it back.
	 */
	private boolean isClick = true;

	public void onClick(Context mContext) {
		if (isClick) {
			isClick = false;
			// Root is requested only when no script runs, the device is not an emulator and root
			// is not yet held; otherwise the start goes ahead directly.
			if (!ScriptManager.getInstance().isRunScript()
					&& !CocUtil.isEmulator1(mContext)
					&& !CocRootShell.ismRooted()) {
				com.zalrezo.gundam.coc.uitl.CocRootShell.open().applyRoot(
						new OnRootApplyCallback() {
							@Override
							public void onObtained() {
								isClick = true;
								// The result goes through EventBus to the RootCallBackEvent
								// handler: type 1 starts the script, type 2 shows root guidance.
								EventBus.getDefault().post(
										new VipEvent.RootCallBackEvent(1));
							}

							@Override
							public void onRefused() {
								isClick = true;
								EventBus.getDefault().post(
										new VipEvent.RootCallBackEvent(2));
							}
						});
			} else {
				isClick = true;
				startScriptOnClick();
			}
		}
	}

	/**
	 * While loading, only a toast; with no cached result, a toast plus a new load, so this click
	 * itself does not start anything; otherwise the cached permission decides.
	 */
	public void startScriptOnClick() {
		if (mRunPermModel.isRunPermLoading) {
			mView.showToast("核心组件加载中...");
		} else if (mAdResultInfo == null) {
			mView.showToast("核心组件加载中...");
			loadRunpermData();
		} else {
			runPerm(mAdResultInfo);
		}
	}

	private void showMsg() {
		if (mAdResultInfo.IsShowMsg) {
			mView.showVip(mAdResultInfo.Msg,
					changeBtnText(mAdResultInfo.BtnType));
		}
	}

	/**
	 * Precedence is KickedOut, BanRun, TryExpired, Try, Run; if all are false nothing happens.
	 * E.g. Try with ShowAd, PlayTime 30 and unOpenAd false shows the ad and posts no RunScript.
	 */
	private void runPerm(VipAdResultInfo mAdResultInfo1) {
		VipRunPermInfo perm = mAdResultInfo1.RunPerm;
		if (perm.KickedOut) {
			mView.kickedOut(mAdResultInfo1.Msg);
		} else if (perm.BanRun) {
			mView.banScript(mAdResultInfo1.Msg,
					changeBtnText(mAdResultInfo1.BtnType));
		} else if (perm.TryExpired) {
			// The condition reduces to not ShowAd or not isShowAd(), so isShowAd, which has the
			// side effect of showing the ad, runs only when ShowAd is set.
			if (!perm.ShowAd || (perm.ShowAd && !isShowAd()))
				mView.banScript(mAdResultInfo1.Msg,
						changeBtnText(mAdResultInfo1.BtnType));
		} else if (perm.Try) {
			if (!perm.ShowAd || (perm.ShowAd && !isShowAd()))
				EventBus.getDefault().post(new VipEvent.RunScript());
		} else if (perm.Run) {
			if (!perm.ShowAd || (perm.ShowAd && !isShowAd()))
				EventBus.getDefault().post(new VipEvent.RunScript());
		}
	}

	/**
	 * Returns true after showing the ad, which tells runPerm to skip its action; PlayTime 0 or an
	 * earlier ad click returns false.
	 */
	private boolean isShowAd() {
		if (!unOpenAd && mAdResultInfo.PlayTime > 0) {
			mView.vipAd(mAdResultInfo);
			return true;
		}
		return false;
	}

	/**
	 * Clearing unOpenAd means the next session shows the ad again.
	 */
	public void scriptStop() {
		unOpenAd = false;
		model.stopHear();
	}

	public void scriptStart() {
		model.startHear();
	}

	public void onEventMainThread(VipEvent.RootCallBackEvent event) {
		if (event.mType == 1) {
			startScriptOnClick();
		} else {
			RootGuidanceManager.getInstance().getRootGuidanceVew1()
					.addInWindowManager();
		}
	}

	public void onEventMainThread(VipEvent.ClickAd clickAd) {
		if (clickAd.getType() == 1 || clickAd.getType() == 3) {
			unOpenAd = true;
		}
	}

	/**
	 * With IsShowMsg the message dialog comes first, and the showMsgClose handler below runs the
	 * script.
	 */
	public void onEventMainThread(VipEvent.RunScript runScript) {
		if (mAdResultInfo != null) {
			if (mAdResultInfo.IsShowMsg) {
				showMsg();
			} else {
				mView.runScript();
			}
		}
	}

	public void onEventMainThread(VipEvent.showMsgClose showMsgClose) {
		mView.runScript();
	}

	/**
	 * Starts only when the float view manager reports empty.
	 */
	public void onEventMainThread(VipEvent.OtherStartScript otherStartScript) {
		if (VipFloatViewManager.getInstance().isEmpty()) {
			startScriptOnClick();
		}
	}

	/**
	 * Type 1 re-enters the first-load state so the reload is retried and its ban flags are only
	 * cached.
	 */
	public void onEventMainThread(VipEvent.LoginStatueEvent loginStatueEvent) {
		if (loginStatueEvent.mType == 1) {
			isFrist = true;
			loadRunpermData();
		}
	}
}
