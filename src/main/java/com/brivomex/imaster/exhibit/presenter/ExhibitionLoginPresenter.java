/*
 * Runs two exhibition requests for an ExhibitionPresenter view, which the constructor marks
 * @NonNull. showHint posts a login for one exhibition id, keeps the returned Authorization header
 * as AppConfig.token, and passes the LoginResponse to onExhibitionLogin. clearFields posts an
 * empty selection request and passes the parsed SelectExhibitionData to onExhibitionSelected.
 * Failures of either request reach the view as text, through showSelectHint or onSelectFailed.
 */
package com.brivomex.imaster.exhibit.presenter;

import androidx.annotation.NonNull;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.contract2.ExhibitionPresenter;
import com.brivomex.imaster.exhibit.contract2.PasswordResetView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitionLoginRequest;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionData;
import com.brivomex.imaster.exhibit.model.request.SelectExhibitionRequest;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.utils.AppConfig;

public class ExhibitionLoginPresenter implements PasswordResetView{

   private ExhibitionPresenter view;
   public ExhibitionLoginPresenter(@NonNull ExhibitionPresenter view){
       this.view = view;
   }

    @Override
    public void showHint(String exhibitionId) {
        // An ExhibitionLoginRequest is built but held as its ExhIdRequest supertype, which is the
        // type the request wrapper is parameterized with. Only exhibitionId is set on it.
        ExhIdRequest request = new ExhibitionLoginRequest();
        request.exhibitionId = exhibitionId;
        BaseNewRequest<ExhIdRequest> request1 = new BaseNewRequest<>(request);
        // onDevFailed and onFailed both route to showSelectHint, so the view receives the same
        // call for either kind of failure.
        request1.post(new EFDataCallback<LoginResponse>(LoginResponse.class) {
            @Override
            public void onDataSuccess(LoginResponse data) {
                view.onExhibitionLogin(data);
            }

            @Override
            public void onDevFailed(String error) {
                view.showSelectHint(error);
            }

            @Override
            public void onFailed(String error) {
                view.showSelectHint(error);
            }

            @Override
            public void onSuccessHeader(okhttp3.Headers headers) {
                // A non-empty header set overwrites AppConfig.token with the Authorization
                // value only when that header is present in the set.
                if (headers != null && headers.size() > 0) {
                    String token = headers.get("Authorization");
                    // Logs only whether a token arrived, not the token itself.
                    LogUtils.d("selectExhibitionLogin token: " + (token == null ? "null" : "<hidden>"));
                    if (token != null) AppConfig.token = token;
                }
            }
        });
    }

    @Override
    public void clearFields() {
        // A fresh SelectExhibitionRequest is sent as is, with no fields set here.
        BaseNewRequest<SelectExhibitionRequest> request = new BaseNewRequest<>(new SelectExhibitionRequest());
        // The callback is built with the false flag, unlike the one-argument form used in
        // showHint. The data is parsed into SelectExhibitionData.
        request.post(new EFDataCallback<SelectExhibitionData>(SelectExhibitionData.class, false) {
            @Override
            public void onDataSuccess(SelectExhibitionData data) {
                // This callback does not override onSuccessHeader, so this class copies no token
                // from this response.
                if (view != null) view.onExhibitionSelected(data);
            }

            @Override
            public void onDevFailed(String error) {
                if (view != null) view.onSelectFailed(error);
            }

            @Override
            public void onFailed(String error) {
                if (view != null) view.onSelectFailed(error);
            }
        });
    }
}
