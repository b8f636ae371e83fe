/*
 * Declares the app's HTTP endpoints as Retrofit annotations, from which Retrofit builds the
 * implementation; nothing here holds state or logic. Reads are GETs whose reply maps onto one of
 * the response wrappers, or stays a raw ResponseBody for getDataProductByOutlet. Writes post JSON
 * lists, url-encoded fields or multipart forms, and all of them come back as SuccessResponses.
 * Each method only returns a Call: nothing is sent until the caller runs execute() or enqueue(),
 * and a Call runs once, so a retry needs clone(). Relative paths resolve against the Retrofit base
 * URL, while absolute paths and @Url values replace it.
 */
package com.eltatia.lotte.app.data.service;

import com.eltatia.lotte.app.data.request.AverageSalesBody;
import com.eltatia.lotte.app.data.request.ExpiredBody;
import com.eltatia.lotte.app.data.request.OOSBody;
import com.eltatia.lotte.app.data.request.OpenEndingBody;
import com.eltatia.lotte.app.data.request.PresentationBody;
import com.eltatia.lotte.app.data.request.SurveyRekapStockBody;
import com.eltatia.lotte.app.data.request.SurveyWeekDaysBody;
import com.eltatia.lotte.app.data.request.SurveyWeekEndBody;
import com.eltatia.lotte.app.data.request.VisibilityBody;
import com.eltatia.lotte.app.data.response.ActivityDisplayResponse;
import com.eltatia.lotte.app.data.response.ActivityResponse;
import com.eltatia.lotte.app.data.response.DashboardMiniMDResponse;
import com.eltatia.lotte.app.data.response.DashboardMiniSPGResponse;
import com.eltatia.lotte.app.data.response.LocationResponse;
import com.eltatia.lotte.app.data.response.MasterNiveaResponse;
import com.eltatia.lotte.app.data.response.MasterSurveyRekapResponse;
import com.eltatia.lotte.app.data.response.MissionResponse;
import com.eltatia.lotte.app.data.response.NearbyOutletResponse;
import com.eltatia.lotte.app.data.response.OOSKetResponse;
import com.eltatia.lotte.app.data.response.PresentationResponse;
import com.eltatia.lotte.app.data.response.StockLastResponse;
import com.eltatia.lotte.app.data.response.SuccessResponses;
import com.eltatia.lotte.app.data.response.SurveyKateogiResponse;
import com.eltatia.lotte.app.data.response.UserWorkResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ServiceAPI {

    @GET
    Call<NearbyOutletResponse> getNearbyOutlet(@Url String url, @Query("bar_daf3545") double bar_daf3545, @Query("lolat") double lolat, @Query("id_user") String id_user);

    @GET
    Call<UserWorkResponse> getUserWork(@Url String url, @Query("bar_daf3545") String bar_daf3545, @Query("prov") String prov, @Query("lvl") String lvl, @Query("id_user") String id_user);

    /**
     * Returns the raw ResponseBody, so no converter runs and the caller parses the bytes itself;
     * the body streams from the connection and must be read or closed so OkHttp can release it.
     */
    @GET
    Call<ResponseBody> getDataProductByOutlet(@Url String url, @Query("bar_daf3545") String bar_daf3545, @Query("id_principle") String id_principle);

    /**
     * All three values fill path segments, and Retrofit percent-encodes them by default, so a url
     * value containing a slash arrives as %2F inside one segment rather than as extra segments. A
     * null for any of them throws IllegalArgumentException when the call is built.
     */
    @GET("{url}/{tgl}/{id_user}")
    Call<ActivityResponse> getActivity(@Path("url") String url, @Path("tgl") String tgl, @Path("id_user") String id_user);

    /**
     * Relative path, so the request goes to the base URL followed by api/activity and id_principle
     * as one encoded segment.
     */
    @GET("api/activity/{id_principle}")
    Call<ActivityDisplayResponse> getActivityDisplay(@Path("id_principle") String id_principle);

    /**
     * The absolute URL in the annotation bypasses the base URL, so this call reaches the public
     * geocoding service however Retrofit was configured, and any interceptors on the shared client
     * also run for it. latlng and key go out exactly as the caller formats them, and the reply
     * maps onto LocationResponse.results.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    Call<LocationResponse> getAddressByLocation(@Query("latlng") String latlng, @Query("key") String key);

    /**
     * Five String path values fill the template in the order area, id_account, channel, id_user,
     * id_outlet. Swapping two arguments still compiles but requests a different path.
     */
    @GET("api/promo/{area}/{id_account}/{channel}/{id_user}/{id_outlet}")
    Call<MissionResponse> getPromoByOutlet(@Path("area") String area, @Path("id_account") String id_account, @Path("channel") String channel, @Path("id_user") String id_user, @Path("id_outlet") String id_outlet);

    /**
     * id_principle fills the last path segment, and the reply maps onto OOSKetResponse.value.
     */
    @GET("api/oos/ket/{id_principle}")
    Call<OOSKetResponse> getOOSKet(@Path("id_principle") String id_principle);

    /**
     * The path order is id_outlet then id_user, and both must be non-null because Retrofit rejects
     * null path values.
     */
    @GET("api/stock/oe/{id_outlet}/{id_user}")
    Call<StockLastResponse> getStockLast(@Path("id_outlet") String id_outlet, @Path("id_user") String id_user);

    /**
     * Takes no arguments and shares SurveyKateogiResponse with getSurveyType, so both replies are
     * read into the same value-list shape.
     */
    @GET("api/survey/opreator")
    Call<SurveyKateogiResponse> getSurveyOperator();

    @GET("api/survey/type")
    Call<SurveyKateogiResponse> getSurveyType();

    /**
     * Parameterless fetch whose single object lands in MasterSurveyRekapResponse.value; the path
     * segment kerapitulasi is sent exactly as written.
     */
    @GET("api/survey/kerapitulasi")
    Call<MasterSurveyRekapResponse> getSurveyRekapitulasiMaster();

    /**
     * Takes the same parameters as getDashboardSPG; only the md versus spg segment and the reply
     * type differ. id_user, level and id_principle fill the path in that order.
     */
    @GET("api/user/target/md/{id_user}/{level}/{id_principle}")
    Call<DashboardMiniMDResponse> getDashboardMD(@Path("id_user") String id_user, @Path("level") String level, @Path("id_principle") String id_principle);

    @GET("api/user/target/spg/{id_user}/{level}/{id_principle}")
    Call<DashboardMiniSPGResponse> getDashboardSPG(@Path("id_user") String id_user, @Path("level") String level, @Path("id_principle") String id_principle);

    /**
     * level comes before id_principle in both the argument list and the path.
     */
    @GET("api/file/presentation/{level}/{id_principle}")
    Call<PresentationResponse> getPresentation(@Path("level") String level, @Path("id_principle") String id_principle);

    /**
     * Takes no parameters, and the whole master object arrives in MasterNiveaResponse.value.
     */
    @GET("api/nivea/master")
    Call<MasterNiveaResponse> getMasterNiveaResponse();

    @POST("api/survey/weekdays")
    Call<SuccessResponses> insertWeekDays(@Body SurveyWeekDaysBody weekDays);

    /**
     * Posts its own body type to api/survey/weekend; it shares only the SuccessResponses reply
     * with insertWeekDays.
     */
    @POST("api/survey/weekend")
    Call<SuccessResponses> insertWeekEnd(@Body SurveyWeekEndBody weekEnd);

    @POST("api/survey/rekapstock")
    Call<SuccessResponses> insertSurveyRekap(@Body SurveyRekapStockBody surveyRekap);

    @POST("api/presentation")
    Call<SuccessResponses> insertPresentation(@Body PresentationBody presentation);

    @Multipart
    @POST("api/salesprintout3")
    Call<SuccessResponses> insertSalesByPrintOut(@Part List<MultipartBody.Part> file,
                                                 @Part("id_principle") okhttp3.RequestBody id_principle,
                                                 @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                                 @Part("id_product[]")List<okhttp3.RequestBody> id_product,
                                                 @Part("qty[]")List<okhttp3.RequestBody> qty,
                                                 @Part("total[]")List<okhttp3.RequestBody> total,
                                                 @Part("periode[]")List<okhttp3.RequestBody> periode,
                                                 @Part("id_user") okhttp3.RequestBody id_user,
                                                 @Part("tgl") okhttp3.RequestBody tgl);

    /**
     * Eight bracketed lists follow four single text parts. The image[] entries here are text
     * RequestBody values, separate from the binary parts in file, and the lists pair up only by
     * position.
     */
    @Multipart
    @POST("api/activation")
    Call<SuccessResponses> activation(@Part List<MultipartBody.Part> file,
                                      @Part("id_user") okhttp3.RequestBody id_user,
                                      @Part("id_pinciple") okhttp3.RequestBody id_pinciple,
                                      @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                      @Part("tgl") okhttp3.RequestBody tgl,
                                      @Part("image[]") List<okhttp3.RequestBody> image,
                                      @Part("program[]") List<okhttp3.RequestBody> program,
                                      @Part("range[]") List<okhttp3.RequestBody> range,
                                      @Part("class_category[]") List<okhttp3.RequestBody> class_category,
                                      @Part("by_channel[]") List<okhttp3.RequestBody> by_channel,
                                      @Part("outlet_customer[]") List<okhttp3.RequestBody> outlet_customer,
                                      @Part("week[]") List<okhttp3.RequestBody> week,
                                      @Part("keterangan[]") List<okhttp3.RequestBody> keterangan);

    /**
     * Sends the whole list as one JSON array body; an empty list is still posted, while null
     * throws.
     */
    @POST("api/expired")
    Call<SuccessResponses> insertExpired(@Body List<ExpiredBody> expired);

    /**
     * Sends nine single text parts plus the image_keterangan[] list and any file parts. lat and
     * lolat arrive as already-built RequestBody values, so the caller, not Retrofit, decides their
     * text format.
     */
    @Multipart
    @POST("api/absen")
    Call<SuccessResponses> absen(@Part List<MultipartBody.Part> file,
                                 @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                 @Part("lat") okhttp3.RequestBody lat,
                                 @Part("lolat") okhttp3.RequestBody lolat,
                                 @Part("id_user") okhttp3.RequestBody id_user,
                                 @Part("jam") okhttp3.RequestBody jam,
                                 @Part("tgl") okhttp3.RequestBody tgl,
                                 @Part("timestamp") okhttp3.RequestBody timestamp,
                                 @Part("nama_outlet") okhttp3.RequestBody nama_outlet,
                                 @Part("type") okhttp3.RequestBody type,
                                 @Part("image_keterangan[]") List<okhttp3.RequestBody> image_keterangan);

    /**
     * Takes exactly the same parts as absen and differs only in posting to api/absen/lembur, so
     * the two signatures have to be kept in step by hand.
     */
    @Multipart
    @POST("api/absen/lembur")
    Call<SuccessResponses> absenLembur(@Part List<MultipartBody.Part> file,
                                 @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                 @Part("lat") okhttp3.RequestBody lat,
                                 @Part("lolat") okhttp3.RequestBody lolat,
                                 @Part("id_user") okhttp3.RequestBody id_user,
                                 @Part("jam") okhttp3.RequestBody jam,
                                 @Part("tgl") okhttp3.RequestBody tgl,
                                 @Part("timestamp") okhttp3.RequestBody timestamp,
                                 @Part("nama_outlet") okhttp3.RequestBody nama_outlet,
                                 @Part("type") okhttp3.RequestBody type,
                                 @Part("image_keterangan[]") List<okhttp3.RequestBody> image_keterangan);

    /**
     * Takes one MultipartBody.Part rather than a list, so at most one file goes up; passing null
     * sends the form with no file part. media_sudah_ada[] repeats one part per element.
     */
    @Multipart
    @POST("api/survey/posm")
    Call<SuccessResponses> surveyPOSM(@Part MultipartBody.Part image,
                                      @Part("id_user") okhttp3.RequestBody id_user,
                                      @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                      @Part("nama_pemilik") okhttp3.RequestBody nama_pemilik,
                                      @Part("nomer_kontak") okhttp3.RequestBody nomer_kontak,
                                      @Part("keterangan_lokasi") okhttp3.RequestBody keterangan_lokasi,
                                      @Part("brand") okhttp3.RequestBody brand,
                                      @Part("biaya_sewa") okhttp3.RequestBody biaya_sewa,
                                      @Part("flag_chain") okhttp3.RequestBody flag_chain,
                                      @Part("header") okhttp3.RequestBody header,
                                      @Part("shopblind") okhttp3.RequestBody shopblind,
                                      @Part("skirting") okhttp3.RequestBody skirting,
                                      @Part("tgl") okhttp3.RequestBody tgl,
                                      @Part("media_sudah_ada[]") List<okhttp3.RequestBody> media_sudah_ada);

    /**
     * The type[], posm_status[], quantity[], image[] and ket[] lists travel as independent
     * repeated parts alongside the file parts, pairing only by position.
     */
    @Multipart
    @POST("api/posm")
    Call<SuccessResponses> insertPOSM(@Part List<MultipartBody.Part> file,
                                      @Part("id_user") okhttp3.RequestBody id_user,
                                      @Part("id_pinciple") okhttp3.RequestBody id_pinciple,
                                      @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                      @Part("type[]") List<okhttp3.RequestBody> type,
                                      @Part("posm_status[]") List<okhttp3.RequestBody> posm_status,
                                      @Part("quantity[]") List<okhttp3.RequestBody> quantity,
                                      @Part("image[]") List<okhttp3.RequestBody> image,
                                      @Part("ket[]") List<okhttp3.RequestBody> ket
                                      );

    /**
     * Sends the same five single parts and eight repeated lists as insertPoNoImage. Both methods
     * target api/po and differ only in this leading file list.
     */
    @Multipart
    @POST("api/po")
    Call<SuccessResponses> insertPo(@Part List<MultipartBody.Part> file,
                                    @Part("id_principle") okhttp3.RequestBody id_principle,
                                    @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                    @Part("id_product[]") List<okhttp3.RequestBody> id_product,
                                    @Part("sku[]") List<okhttp3.RequestBody> sku,
                                    @Part("no_po[]") List<okhttp3.RequestBody> no_po,
                                    @Part("quantity[]") List<okhttp3.RequestBody> quantity,
                                    @Part("exp_po[]") List<okhttp3.RequestBody> exp_po,
                                    @Part("stock[]") List<okhttp3.RequestBody> stock,
                                    @Part("ket[]") List<okhttp3.RequestBody> ket,
                                    @Part("sender") okhttp3.RequestBody sender,
                                    @Part("tgl") okhttp3.RequestBody tgl,
                                    @Part("status") okhttp3.RequestBody status,
                                    @Part("nama_toko[]") List<okhttp3.RequestBody> nama_toko);

    @Multipart
    @POST("api/po")
    Call<SuccessResponses> insertPoNoImage(@Part("id_principle") okhttp3.RequestBody id_principle,
                                           @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                           @Part("id_product[]") List<okhttp3.RequestBody> id_product,
                                           @Part("sku[]") List<okhttp3.RequestBody> sku,
                                           @Part("no_po[]") List<okhttp3.RequestBody> no_po,
                                           @Part("quantity[]") List<okhttp3.RequestBody> quantity,
                                           @Part("exp_po[]") List<okhttp3.RequestBody> exp_po,
                                           @Part("stock[]") List<okhttp3.RequestBody> stock,
                                           @Part("ket[]") List<okhttp3.RequestBody> ket,
                                           @Part("sender") okhttp3.RequestBody sender,
                                           @Part("tgl") okhttp3.RequestBody tgl,
                                           @Part("status") okhttp3.RequestBody status,
                                           @Part("nama_toko[]") List<okhttp3.RequestBody> nama_toko);

    /**
     * Posts the list as a JSON array body to api/openending2.
     */
    @POST("api/openending2")
    Call<SuccessResponses> insertOpenEnding(@Body List<OpenEndingBody> openEnding);

    /**
     * Takes a List<VisibilityBody>; the parameter name plays no part in the request, and only the
     * element type decides what is serialized.
     */
    @POST("api/visibility2")
    Call<SuccessResponses> insertVisibility(@Body List<VisibilityBody> openEnding);

    /**
     * Sends one file part, then ten text parts. A null value for the file or any text part is left
     * out of the form instead of being sent empty.
     */
    @Multipart
    @POST("api/promocompliance2")
    Call<SuccessResponses> insertPromoCompliance(@Part  MultipartBody.Part file,
                                                 @Part("id_promo") okhttp3.RequestBody id_promo,
                                                 @Part("id_user") okhttp3.RequestBody id_user,
                                                 @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                                 @Part("tgl") okhttp3.RequestBody tgl,
                                                 @Part("status_promo") okhttp3.RequestBody status_promo,
                                                 @Part("pop_promo") okhttp3.RequestBody pop_promo,
                                                 @Part("extra_diplay") okhttp3.RequestBody extra_diplay,
                                                 @Part("noted") okhttp3.RequestBody noted,
                                                 @Part("price_type") okhttp3.RequestBody price_type,
                                                 @Part("other_price") okhttp3.RequestBody other_price);

    /**
     * Sends file parts plus nineteen single text parts. image_topup, image_digital, image_grosir
     * and image are text RequestBody values, distinct from the binary parts in file.
     */
    @Multipart
    @POST("api/surveytokped2")
    Call<SuccessResponses> insertSurveyTokped(@Part List<MultipartBody.Part> file,
                                              @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                              @Part("id_user")okhttp3.RequestBody id_user,
                                              @Part("install_app") okhttp3.RequestBody install_app,
                                              @Part("alasan") okhttp3.RequestBody alasan,
                                              @Part("trans_digital") okhttp3.RequestBody trans_digital,
                                              @Part("trans_grosir") okhttp3.RequestBody trans_grosir,
                                              @Part("trans_topup") okhttp3.RequestBody trans_topup,
                                              @Part("jenis_transaksi") okhttp3.RequestBody jenis_transaksi,
                                              @Part("saldo_digtal") okhttp3.RequestBody saldo_digtal,
                                              @Part("saldo_grasir") okhttp3.RequestBody saldo_grasir,
                                              @Part("saldo_topup") okhttp3.RequestBody saldo_topup,
                                              @Part("image_topup") okhttp3.RequestBody image_topup,
                                              @Part("image_digital") okhttp3.RequestBody image_digital,
                                              @Part("image_grosir") okhttp3.RequestBody image_grosir,
                                              @Part("image") okhttp3.RequestBody image,
                                              @Part("nama_pemilik") okhttp3.RequestBody nama_pemilik,
                                              @Part("id_ktp") okhttp3.RequestBody id_ktp,
                                              @Part("no_hp") okhttp3.RequestBody no_hp,
                                              @Part("tgl") okhttp3.RequestBody tgl);

    /**
     * Posts the list as one JSON array to api/averagesales; a null list throws before any request
     * is made.
     */
    @POST("api/averagesales")
    Call<SuccessResponses> insertAverageSales(@Body List<AverageSalesBody> averageSales);

    /**
     * Sends a single image part and nine text parts, with no repeated list parts.
     */
    @Multipart
    @POST("api/survey/vending/mechine")
    Call<SuccessResponses> surveyVendingMechine(@Part MultipartBody.Part image,
                                                @Part("id_user") okhttp3.RequestBody id_user,
                                                @Part("id_outlet") okhttp3.RequestBody id_outlet,
                                                @Part("nama_operator") okhttp3.RequestBody nama_operator,
                                                @Part("jenis_mesin") okhttp3.RequestBody jenis_mesin,
                                                @Part("branding_striker") okhttp3.RequestBody branding_striker,
                                                @Part("tipe_mesin") okhttp3.RequestBody tipe_mesin,
                                                @Part("iklan") okhttp3.RequestBody iklan,
                                                @Part("sistem_pembayaran") okhttp3.RequestBody sistem_pembayaran,
                                                @Part("tgl") okhttp3.RequestBody tgl);

    @POST("api/oos2")
    Call<SuccessResponses> insertOOS(@Body List<OOSBody> oosBody);

    /**
     * The per-product stock post of SAActivity, SIActivity and the stock tabs, as the form they send; flag names the report.
     */
    @FormUrlEncoded
    @POST("InsertOOS.php")
    Call<SuccessResponses> insertStock(@Field("idb_5436") String idb_5436, @Field("outlet") String outlet, @Field("product") String product, @Field("tgl_kosong") String tgl_kosong, @Field("id_user") String id_user, @Field("ket") String ket, @Field("qlt") String qlt, @Field("flag") String flag);

}
