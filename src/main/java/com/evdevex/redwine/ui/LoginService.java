/*
 * Retrofit interface for login endpoints. getVersion posts a form-encoded type field to the
 * relative path login/getversion and emits the response wrapped as a BaseBean of VersionInfo.
 */
package com.evdevex.redwine.ui;

import com.evdevex.redwine.bean.BaseBean;
import com.evdevex.redwine.bean.VersionInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    String PATH = "login/";

    @FormUrlEncoded
    @POST(PATH + "getversion")
    Observable<BaseBean<VersionInfo>> getVersion(@Field("type") String type);

}
