/*
 * Discovery page that lists preset tools; picking one opens a centred popup that shows the tool
 * and checks its run permission through a VipToolPresenter, whose answers come back through
 * mToolView. firstdata asks PreparaLoadManager to load, and the list is refilled in
 * onEventMainThread when the load event arrives, so the view must be attached and registered on
 * EventBus to see it. The popup is built once and reused; each showing gets a new presenter, and
 * dismissing destroys that presenter and cancels any delayed open.
 */
package com.zalrezo.gundam.view.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.PreparaLoadManager;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.model.prepara.PreparaLoadInfo;
import com.zalrezo.gundam.model.prepara.ToolPreparaAllInfo;
import com.zalrezo.gundam.model.prepara.ToolPreparaInfo;
import com.zalrezo.gundam.tools.hszz.view.activity.RwMainActivity;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.vip.presenter.VipToolPresenter;
import com.zalrezo.gundam.vip.view.inf.IToolView;
import com.zalrezo.util.ToastUtil;
import com.kaopu.core.basecontent.adapter.BasicAdapter;
import com.kaopu.core.basecontent.base.BaseRelativeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 发现页: 预设的工具列表(名称、简介、图标)。点击工具弹出工具窗口(mygame pop),
 * 窗口打开时获取运行权限, 点击启动经过工具权限判断(VipToolPresenter)后打开工具。
 */
public class SearchView extends BaseRelativeLayout implements SmoothToIndexCallBack {

    private ListView mToolLv;
    private TextView mStateTv;
    private ToolAdapter mAdapter;

    /** 皇室战争工具: 打开 RwMainActivity */
    private ToolPreparaInfo mHszzTool;

    private PopupWindow mMygamePop;
    private ImageView mPopIconIv;
    private TextView mPopNameTv, mPopSloganTv, mPopRemarkTv, mPopMsgTv, mPopStartTv;
    /**
     * The tool now shown in the popup; the mToolView callbacks open the tool held here.
     */
    private ToolPreparaInfo mPopTool;
    /** 权限被拒时启动按钮改为去开通/续费 VIP */
    private boolean mPopBanned;
    /**
     * Made anew in showMygamePOP and destroyed and set to null when the popup closes, so it is
     * null while no popup is showing.
     */
    private VipToolPresenter mToolPresenter;
    /**
     * Runs the delayed open after an ad; all of its pending posts are removed when the popup
     * closes.
     */
    private Handler mHandler = new Handler();

    public SearchView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.search_view, this);
        mToolLv = (ListView) findViewById(R.id.search_tool_lv);
        mStateTv = (TextView) findViewById(R.id.search_state_tv);
    }

    @Override
    public void initData() {
        mAdapter = new ToolAdapter(mContext, new ArrayList<ToolPreparaInfo>());
        mToolLv.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mToolLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showMygamePOP((ToolPreparaInfo) mAdapter.getItem(position));
            }
        });
        // 加载失败时点击重试
        mStateTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                firstdata();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        // Closing the popup on detach also destroys its presenter and cancels pending opens
        // through the dismiss listener.
        hideMygamePOP();
        super.onDetachedFromWindow();
    }

    /**
     * 每次显示发现页都重新获取预设工具
     */
    public void firstdata() {
        // The loading text replaces the list only when nothing is listed yet; otherwise the old
        // list stays visible during the reload. It is made non-clickable here, so tapping it
        // during the load does not call firstdata again.
        if (mAdapter.getCount() == 0) {
            mToolLv.setVisibility(View.GONE);
            mStateTv.setVisibility(View.VISIBLE);
            mStateTv.setText(R.string.find_loading);
            mStateTv.setClickable(false);
        }
        PreparaLoadManager.getInstance().load();
    }

    public void onEventMainThread(PreparaLoadManager.PreparaLoadEvent event) {
        List<ToolPreparaInfo> tools = new ArrayList<ToolPreparaInfo>();
        // Reset before reading the event, so a failed load also clears the tool that openTool
        // compares against.
        mHszzTool = null;
        PreparaLoadInfo info = event.mInfo;
        if (info != null && info.getRdata() != null) {
            ToolPreparaAllInfo all = info.getRdata();
            mHszzTool = all.getHszz();
            // Four fixed slots in a set order; null slots are skipped, so the list ends up with
            // zero to four rows.
            ToolPreparaInfo[] each = {all.getHszz(), all.getCOC(), all.getCOC2(), all.getQiuQiu1()};
            for (ToolPreparaInfo tool : each) {
                if (tool != null) {
                    tools.add(tool);
                }
            }
        }
        mAdapter.notifyDataSetChanged(tools);
        if (tools.isEmpty()) {
            mToolLv.setVisibility(View.GONE);
            mStateTv.setVisibility(View.VISIBLE);
            // A null info means the load failed; a reply with no tools shows the empty text. Both
            // texts are clickable and call firstdata again.
            mStateTv.setText(info == null ? R.string.find_load_failed : R.string.find_tool_empty);
            mStateTv.setClickable(true);
        } else {
            mStateTv.setVisibility(View.GONE);
            mToolLv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void smoothScrollToIndex() {
        mToolLv.smoothScrollToPosition(0);
    }

    /**
     * 工具窗口: 显示工具信息, 同时获取这个工具的运行权限
     */
    private void showMygamePOP(ToolPreparaInfo tool) {
        // Views and listeners are made on the first call only; later calls refill the same popup.
        if (mMygamePop == null) {
            View popView = LayoutInflater.from(mContext).inflate(R.layout.find_tool_pop, null);
            mPopIconIv = (ImageView) popView.findViewById(R.id.find_pop_icon_iv);
            mPopNameTv = (TextView) popView.findViewById(R.id.find_pop_name_tv);
            mPopSloganTv = (TextView) popView.findViewById(R.id.find_pop_slogan_tv);
            mPopRemarkTv = (TextView) popView.findViewById(R.id.find_pop_remark_tv);
            mPopMsgTv = (TextView) popView.findViewById(R.id.find_pop_msg_tv);
            mPopStartTv = (TextView) popView.findViewById(R.id.find_pop_start_tv);
            popView.findViewById(R.id.find_pop_close_iv).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMygamePOP();
                }
            });
            mPopStartTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After banScript the button leads to the main activity's VIP tab instead of
                    // starting the tool; otherwise the click goes to the presenter, whose answer
                    // comes back through mToolView.
                    if (mPopBanned) {
                        hideMygamePOP();
                        if (mContext instanceof GunDamMainActivity) {
                            ((GunDamMainActivity) mContext).SkipToMainAcitivityTab4View();
                        }
                    } else if (mToolPresenter != null) {
                        mToolPresenter.startScriptOnClick();
                    }
                }
            });
            // Focusable with a background drawable, so the Back key can dismiss it, which runs the
            // dismiss listener below.
            mMygamePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMygamePop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mMygamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Removing every pending post keeps an ad delay from opening the tool after
                    // the popup has closed.
                    mHandler.removeCallbacksAndMessages(null);
                    if (mToolPresenter != null) {
                        mToolPresenter.onDestory();
                        mToolPresenter = null;
                    }
                }
            });
        }
        mPopTool = tool;
        // Reset for each tool so a ban shown for an earlier tool does not carry over; the start
        // text is reset too, since banScript replaces it.
        mPopBanned = false;
        ImageLoader.getInstance().displayImage(HttpUtil.toServer(tool.getToolIco()), mPopIconIv,
                ImageLoaderManager.getDisplayImageOptions(R.drawable.find_tool_icon_default));
        mPopNameTv.setText(tool.getToolName());
        mPopSloganTv.setText(tool.getToolSlogan());
        mPopRemarkTv.setText(tool.getToolRemark());
        mPopMsgTv.setVisibility(View.GONE);
        mPopStartTv.setText(R.string.find_tool_start);

        // Any earlier presenter is destroyed before a new one takes its place for this tool.
        if (mToolPresenter != null) {
            mToolPresenter.onDestory();
        }
        mToolPresenter = new VipToolPresenter(mToolView);
        mToolPresenter.initData(tool.getToolKey());
        mToolPresenter.loadRunpermData();
        // Already showing means the contents were just refilled in place, so it is not shown
        // again.
        if (!mMygamePop.isShowing()) {
            mMygamePop.showAtLocation(this, Gravity.CENTER, 0, 0);
        }
    }

    public void hideMygamePOP() {
        if (mMygamePop != null && mMygamePop.isShowing()) {
            mMygamePop.dismiss();
        }
    }

    private void showPopMsg(String msg) {
        mPopMsgTv.setVisibility(View.VISIBLE);
        mPopMsgTv.setText(msg);
    }

    /**
     * 打开工具: 皇室战争打开它的页面(返回时回到主界面), 其他工具是插件包: 已安装就打开, 否则下载安装
     */
    private void openTool(ToolPreparaInfo tool) {
        hideMygamePOP();
        // Matched by tool key against mHszzTool; TextUtils.equals also treats two null keys as
        // equal.
        if (mHszzTool != null && TextUtils.equals(tool.getToolKey(), mHszzTool.getToolKey())) {
            Intent intent = new Intent(mContext, RwMainActivity.class);
            intent.putExtra(MyValues.getInstance().TO_AD_FROM_WHERE, 1);
            mContext.startActivity(intent);
        } else {
            // Any other tool is passed to DownloadGameApkManager.clickApp as a
            // TopicListInfoResultInfo carrying its download path, name and package name.
            TopicListInfoResultInfo info = new TopicListInfoResultInfo();
            info.setDownPath(tool.getToolUrl());
            info.setName(tool.getToolName());
            info.setPackName(tool.getPackAgeName());
            DownloadGameApkManager.getInstance().clickApp(info);
        }
    }

    /**
     * The view side given to each VipToolPresenter; each method handles one result of the
     * permission check and acts on the tool in mPopTool.
     */
    private IToolView mToolView = new IToolView() {
        @Override
        public void banScript(String msg, String btn) {
            mPopBanned = true;
            showPopMsg(msg);
            mPopStartTv.setText(btn);
        }

        @Override
        public void kickedOut(String msg) {
            hideMygamePOP();
            ToastUtil.showToast(mContext, msg);
        }

        @Override
        public void showToast(String msg) {
            ToastUtil.showToast(mContext, msg);
        }

        /**
         * 广告: 显示 PlayTime 秒后打开工具
         */
        @Override
        public void vipAd(VipAdResultInfo info) {
            // Captured now, so the delayed open uses this tool even if another tool is shown
            // before the delay ends. Example: PlayTime 5 opens the tool 5000 ms later, unless the
            // popup closes first and removes the post.
            final ToolPreparaInfo tool = mPopTool;
            showPopMsg(mContext.getString(R.string.find_tool_ad, info.PlayTime));
            if (info.AdInfos != null && !info.AdInfos.isEmpty()) {
                // The first ad's image takes the place of the tool icon while the delay runs.
                ImageLoader.getInstance().displayImage(HttpUtil.toServer(info.AdInfos.get(0).AdUrl), mPopIconIv,
                        ImageLoaderManager.getDisplayImageOptions(R.drawable.find_tool_icon_default));
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openTool(tool);
                }
            }, info.PlayTime * 1000L);
        }

        @Override
        public void tryScript() {
            ToastUtil.showToast(mContext, mContext.getString(R.string.find_tool_try));
            openTool(mPopTool);
        }

        @Override
        public void runScript() {
            openTool(mPopTool);
        }
    };

    private static class ToolAdapter extends BasicAdapter<ToolPreparaInfo> {

        ToolAdapter(Context context, List<ToolPreparaInfo> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are reused: the holder stored in the view's tag keeps the child views, so
            // findViewById runs only once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.find_tool_item, parent, false);
                holder = new ViewHolder();
                holder.iconIv = (ImageView) convertView.findViewById(R.id.find_tool_icon_iv);
                holder.nameTv = (TextView) convertView.findViewById(R.id.find_tool_name_tv);
                holder.sloganTv = (TextView) convertView.findViewById(R.id.find_tool_slogan_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ToolPreparaInfo tool = mData.get(position);
            holder.nameTv.setText(tool.getToolName());
            holder.sloganTv.setText(tool.getToolSlogan());
            // The icon is requested on every bind, so a recycled row switches to the new tool's
            // image.
            ImageLoader.getInstance().displayImage(HttpUtil.toServer(tool.getToolIco()), holder.iconIv,
                    ImageLoaderManager.getDisplayImageOptions(R.drawable.find_tool_icon_default));
            return convertView;
        }

        private static class ViewHolder {
            ImageView iconIv;
            TextView nameTv, sloganTv;
        }
    }
}
