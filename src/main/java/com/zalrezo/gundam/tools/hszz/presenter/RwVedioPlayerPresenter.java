/*
 * Loads the detail of one fight for the video player screen. requestGetGameFightDetail shows a
 * progress indicator, asks the model with a request built from the fight id, and then reports
 * success, empty data or the network error to the view. After success, empty data, a handling
 * exception or a network error alike, the indicator is hidden once the view has been told the
 * result.
 */
package com.zalrezo.gundam.tools.hszz.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.hszz.bean.RwGetGameFightDetailWrapper;
import com.zalrezo.gundam.tools.hszz.bean.rwrquest.RwGetGameFightDetailRequestInfo;
import com.zalrezo.gundam.tools.hszz.model.VedioPlayerModel;
import com.zalrezo.gundam.tools.hszz.view.inf.IVedioPlayerView;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

public class RwVedioPlayerPresenter {

    private IVedioPlayerView iVedioPlayerView;
    private VedioPlayerModel vedioPlayerModel;
    private Context mContext;


    public RwVedioPlayerPresenter(IVedioPlayerView iVedioPlayerView,Context context){
        this.iVedioPlayerView=iVedioPlayerView;
        this.mContext=context;
        // The model is created here, so each presenter sends its own requests.
        vedioPlayerModel=new VedioPlayerModel();
    }

    /**
     * Progress is shown before the request, so the view stays busy until a callback hides it.
     */
    public void requestGetGameFightDetail(long gameFightID){
        iVedioPlayerView.showLoadGetGameFightDetailProgress();

        vedioPlayerModel.getGameFightDetailData(new RwGetGameFightDetailRequestInfo(gameFightID), new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                try{
                    ResultWrapper<RwGetGameFightDetailWrapper> wrapper=(ResultWrapper<RwGetGameFightDetailWrapper>)object;

                    // Code 1 with data shows the user card layout and then the detail; code 1 with
                    // null data and any other code both count as empty.
                    if(wrapper.getCode()==1){
                        RwGetGameFightDetailWrapper rwGetGameFightDetailWrapper=wrapper.getData();
                        if(rwGetGameFightDetailWrapper!=null) {
                            iVedioPlayerView.showUserCardInfoLayout();
                            iVedioPlayerView.loadGetGameFightDetailSuccess(rwGetGameFightDetailWrapper);
                        }
                        else{
                            iVedioPlayerView.loadGetGameFightDetailEmpty();
                        }
                    }
                    else{
                        iVedioPlayerView.loadGetGameFightDetailEmpty();
                    }
                    // Hidden last, so the indicator stays until the view has the result.
                    iVedioPlayerView.hideLoadGetGameFightDetailProgress();
                }
                catch(Exception ex){
                    ex.printStackTrace();
                    // Exceptions from the cast or from the view are reported as empty, not as an
                    // error, and the progress is still hidden.
                    iVedioPlayerView.loadGetGameFightDetailEmpty();
                    iVedioPlayerView.hideLoadGetGameFightDetailProgress();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                // Network failures pass the VolleyError through to the view before the progress is
                // hidden.
                iVedioPlayerView.loadGetGameFightDetailError(error);
                iVedioPlayerView.hideLoadGetGameFightDetailProgress();
            }
        });
    }

}
