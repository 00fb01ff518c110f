/*
 * Shows a title-less dialog with a grid of game channels. The constructor inflates the layout,
 * builds the channel list and hands it to RwChannelAdapter. The list comes from the preloaded
 * channel info via PreparaLoadManager; if that conversion throws, a list built in code is used
 * instead. Each channel travels in an android PackageInfo used only as a carrier: versionName
 * holds the display name, packageName the package and sharedUserId the download link, with
 * sharedUserLabel set to -1.
 */
package com.zalrezo.gundam.tools.hszz.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.GridView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.PreparaLoadManager;
import com.zalrezo.gundam.model.prepara.ApkInfo;
import com.zalrezo.gundam.tools.hszz.adapter.RwChannelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 皇室战争选择渠道dialog
 */
public class RwOptionChannelDialog extends Dialog {
    private RwChannelAdapter mAdapter;
    private List<PackageInfo> mInfos;
    private GridView mGridView;

    /**
     * Order matters: init must run first so that mGridView exists before the adapter is set on it.
     */
    public RwOptionChannelDialog(Context context) {
        super(context);
        init();
        mInfos = getChannelApk();
        mAdapter = new RwChannelAdapter(context, mInfos);
        mGridView.setAdapter(mAdapter);
    }

    private void init() {
        initView();
    }

    private void initView() {
        // The window feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.coc_option_channel_fv, null));
        mGridView = (GridView) findViewById(R.id.gv_channel);
    }

    /**
     * 获取渠道信息，获取失败时使用内置的渠道列表
     */
    private List<PackageInfo> getChannelApk(){
        List<PackageInfo> packageInfos = new ArrayList<>();
        // Any exception in the lookup chain or the conversion, including a null channel list,
        // sends control to the fallback. The fallback replaces the whole list, so entries
        // converted before the failure are dropped.
        try{
            //渠道信息
            ApkInfoToPackInfo(packageInfos, PreparaLoadManager.getInstance().getHszzPrepara().getChannelInfo());
        }catch (Exception e){
            packageInfos = getDownloadCoc();
            e.printStackTrace();
        }finally{
            // Returning from finally means the method always yields a list, either converted or
            // built in.
            return packageInfos;
        }
    }

    /**
     * Builds the fallback channels in code, filling the same fields as the converted path. The
     * order of the add calls below sets the order shown in the grid.
     */
    private List<PackageInfo> getDownloadCoc(){
        List<PackageInfo> packageInfos = new ArrayList<>();
        PackageInfo jiuPackageInfo = new PackageInfo();
        jiuPackageInfo.versionName = "皇室战争(松果)";
        jiuPackageInfo.packageName = "com.supercell.clashroyale.qihoo.sguo";
        jiuPackageInfo.sharedUserId = "http://down.zs.987you.com/apk/yxfw_huangshizhanzheng3.29_sign20160329163835.apk";
        jiuPackageInfo.sharedUserLabel = -1;


        PackageInfo ucPackageInfo = new PackageInfo();
        ucPackageInfo.versionName = "皇室战争(UC)";
        ucPackageInfo.packageName = "com.supercell.clashroyale.uc";
        ucPackageInfo.sharedUserId = "http://ugame.uc.cn/game/downloadGame?pack.cooperateModelId=47824&pack.id=6054064";
        ucPackageInfo.sharedUserLabel = -1;

        PackageInfo xlPackageInfo = new PackageInfo();
        xlPackageInfo.versionName = "皇室战争(新浪)";
        xlPackageInfo.packageName = "com.games.p2896.channel38.wyx";
        xlPackageInfo.sharedUserId = "http://game.weibo.cn/startaid.php?tag=channel&aid=503593&bid=28&posid=111061011004&fcode=116910001008";
        xlPackageInfo.sharedUserLabel = -1;


        PackageInfo lenovoPackageInfo = new PackageInfo();
        lenovoPackageInfo.versionName = "皇室战争(联想)";
        lenovoPackageInfo.packageName = "com.supercell.clashroyale.lenovo";
        lenovoPackageInfo.sharedUserId = "http://res.ifengwoo.com/attachments/upload/attachment/2016/3/29/20160329142225/clashroyale.apk";
        lenovoPackageInfo.sharedUserLabel = -1;

        PackageInfo kaopuPackageInfo = new PackageInfo();
        kaopuPackageInfo.versionName = "皇室战争(靠谱)";
        kaopuPackageInfo.packageName = "com.supercell.clashroyale.qihoo.kaopu";
        kaopuPackageInfo.sharedUserId = "http://download.channel.example/sdkpack/apk/yxfw/00603/5211/yxfw15/yxfw01_603.apk";
        kaopuPackageInfo.sharedUserLabel = -1;


        PackageInfo sanPackageInfo = new PackageInfo();
        sanPackageInfo.versionName = "皇室战争(360)";
        sanPackageInfo.packageName = "com.supercell.clashroyale.qihoo";
        sanPackageInfo.sharedUserId = "http://api.np.mobilem.360.cn/redirect/down/?from=lm_222395&appid=3247379";
        sanPackageInfo.sharedUserLabel = -1;

        PackageInfo baiduPackageInfo = new PackageInfo();
        baiduPackageInfo.versionName = "皇室战争(百度)";
        baiduPackageInfo.packageName = "com.supercell.clashroyale.baidu";
        baiduPackageInfo.sharedUserId = "http://duokoo.baidu.com/game/?pageid=Hdkicssp&p_tag=1372864";
        baiduPackageInfo.sharedUserLabel = -1;

        packageInfos.add(jiuPackageInfo);
        packageInfos.add(ucPackageInfo);
        packageInfos.add(baiduPackageInfo);
        packageInfos.add(lenovoPackageInfo);
        packageInfos.add(kaopuPackageInfo);
        packageInfos.add(sanPackageInfo);
        return packageInfos;
    }

    /**
     * Converts each ApkInfo with the field mapping described above and appends it to the caller's
     * list. Entries added before a failure stay in that list until the caller replaces it.
     */
    private void ApkInfoToPackInfo(List<PackageInfo> packageInfos, List<ApkInfo> infos) throws Exception{
        for(ApkInfo item : infos){
            PackageInfo info = new PackageInfo();
            info.versionName = item.getAppName();
            info.packageName = item.getPackage();
            info.sharedUserId = item.getAppUrl();
            info.sharedUserLabel = -1;
            packageInfos.add(info);
        }
    }

}
