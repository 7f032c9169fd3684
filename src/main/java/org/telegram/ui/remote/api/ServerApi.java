/*
 * Retrofit declaration of a single form-encoded POST to setAddmobSettings, resolved against the
 * client's base URL. It sends the key and eight settings as string fields, in parameter order.
 */
package org.telegram.ui.remote.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServerApi {
    @FormUrlEncoded
    @POST("setAddmobSettings")
    Call<Void> setAddmobSettings(@Field("key") String key, @Field("active_addmob") String activeAddmob, @Field("active_banner") String activeBanner, @Field("active_interstitial") String activeInterstitial, @Field("active_native") String activeNative, @Field("addmob_app_id") String addmobAppId, @Field("addmob_banner") String addmobBanner, @Field("addmob_interstitial") String addmobInterstitial, @Field("addmob_native") String addmobNative);
}
