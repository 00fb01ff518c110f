/*
 * Decides what a tool view does when its script is started, based on a run-permission result
 * loaded in mode 1 with a tool key. A load only caches the result and reports kick-outs. Starting
 * maps Try to tryScript and Run to runScript on the view, with an optional ad first. initData must
 * run before loadRunpermData or startScriptOnClick, and onDestory unregisters from EventBus.
 */
package com.zalrezo.gundam.vip.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.vip.bean.VipRunPermInfo;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.vip.model.VipRunPermModel;
import com.zalrezo.gundam.vip.view.inf.IToolView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

public class VipToolPresenter {
	private IToolView mView;

	private VipAdResultInfo mAdResultInfo;
	private VipRunPermModel mRunPermModel;

	private boolean unOpenAd;

	public VipToolPresenter(IToolView mView) {
		this.mView = mView;
		EventBus.getDefault().register(this);
	}

	public void loadRunpermData() {
		mRunPermModel.loadData(0, mRunPermListener);
	}


	private IUIDataListener mRunPermListener = new IUIDataListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void uiDataSuccess(Object object) {
			// Cleared first so later clicks stop showing the loading toast even when parsing
			// fails.
			mRunPermModel.isRunPermLoading = false;
			try {
				ResultWrapper<VipAdResultInfo> mPackgeVersionInfoResultMode = (ResultWrapper<VipAdResultInfo>) object;
				if (mPackgeVersionInfoResultMode.getCode() != 1) {
					ToastUtil.showToast(BaseApplication.getInstance(),
							mPackgeVersionInfoResultMode.getMsg());
				} else {
					mAdResultInfo = mPackgeVersionInfoResultMode.getData();
					VipRunPermInfo perm = mAdResultInfo.RunPerm;

					// Bans are not reported on load; they surface only when the user starts the
					// script.
					if (perm.KickedOut) {
						mView.kickedOut(mAdResultInfo.Msg);
					} 
				}
			} catch (Exception e) {
                e.printStackTrace();
			}
		}

		@Override
		public void uiDataError(VolleyError error) {
			// Errors only clear the loading flag; there is no retry, so the next click starts a
			// new load.
			mRunPermModel.isRunPermLoading = false;
		}

	};

	/**
	 * Without a cached result a click shows a toast or starts a load and runs nothing; a further
	 * click is needed once the result is in.
	 */
	public void startScriptOnClick() {
		if (mAdResultInfo == null) {
			if (mRunPermModel.isRunPermLoading) {
				mView.showToast("核心组件加载中...");
			} else
				loadRunpermData();
		} else {
			runPerm(mAdResultInfo);
		}
	}
	
	private String changeBtnText(int BtnType) {
		String btnText = "开通VIP";
		if (BtnType == 2) {
			btnText = "续费VIP";
		}
		return btnText;
	}

	/**
	 * Precedence is KickedOut, BanRun, TryExpired, Try, Run; with all flags false the click does
	 * nothing.
	 */
	private void runPerm(VipAdResultInfo mAdResultInfo) {
		VipRunPermInfo perm = mAdResultInfo.RunPerm;
		if (perm.KickedOut) {
			mView.kickedOut(mAdResultInfo.Msg);
		} else if (perm.BanRun) {
			// BanRun always shows the renewal label, whatever BtnType is.
			mView.banScript(mAdResultInfo.Msg, "续费VIP");
		} else if (perm.TryExpired) {
			if (!perm.ShowAd || (perm.ShowAd && !isShowAd()))
				mView.banScript(mAdResultInfo.Msg,
						changeBtnText(mAdResultInfo.BtnType));
		} else if (perm.Try) {
			if (!perm.ShowAd || (perm.ShowAd && !isShowAd()))
				mView.tryScript();
		} else if (perm.Run) {
			if (!perm.ShowAd || (perm.ShowAd && !isShowAd()))
				mView.runScript();
		}
	}
	
	/**
	 * Showing the ad returns true so runPerm skips its action; PlayTime 0 or an earlier ad click
	 * returns false.
	 */
	private boolean isShowAd() {
		if (!unOpenAd && mAdResultInfo.PlayTime > 0) {
			mView.vipAd(mAdResultInfo);
			return true;
		}
		return false;
	}

	public void initData(String toolKey) {
		// Empty only-id, zero ids, mode 1 and the tool key.
		mRunPermModel = new VipRunPermModel("", 0, 0, 1, toolKey);
	}

	public void onDestory() {
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Only type 1 counts here; nothing in this class resets it, so once clicked the ad stays
	 * skipped for this presenter.
	 */
	public void onEventMainThread(VipEvent.ClickAd clickAd) {
		if (clickAd.getType() == 1) {
			unOpenAd = true;
		}
	}

	/**
	 * Any RunScript event goes straight to the view, with no message step.
	 */
	public void onEventMainThread(VipEvent.RunScript runScript) {
		mView.runScript();
	}

	public void onEventMainThread(VipEvent.LoginStatueEvent loginStatueEvent) {
		if (loginStatueEvent.mType == 1) {
			loadRunpermData();
		}
	}

}
