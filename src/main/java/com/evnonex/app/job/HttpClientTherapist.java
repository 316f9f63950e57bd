/*
 * Retrofit service interface for therapist-side calls: login, profile, password change and reset,
 * appointment lists and actions, wallet data and consultation forms. Calls tied to a session pass
 * the token as the accessToken query parameter. login and forgotPassword take only a body, and
 * several POSTs combine the token query with a JSON body. Each method returns a Call, which the
 * jobs shown here run synchronously with execute().
 */
package com.evnonex.app.job;

import com.google.gson.JsonObject;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.Form;
import com.evnonex.app.entity.PasswordReset;
import com.evnonex.app.entity.Result;
import com.evnonex.app.entity.Therapist;
import com.evnonex.app.entity.TherapistLogin;
import com.evnonex.app.entity.Wallet;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpClientTherapist {


    /**
     * login sends a TherapistLogin as JSON, gets a Therapist back and takes no token.
     */
    @Headers("Content-Type: application/json")
    @POST("Api/Therapist/v1/Login")
    Call<Therapist> login(@Body TherapistLogin therapist);

    /**
     * filterType, take and skip select one page. AppointmentListJob sends take 15, and filter 10
     * is the list it reads the upcoming appointment from.
     */
    @Headers("Content-Type: application/json")
    @GET("Api/Appointment/v1/Therapist/List")
    Call<List<Appointment>> appoinmentList(@Query("accessToken") String token,
                                           @Query(value = "filterType") long filter,
                                           @Query(value = "take") long take,
                                           @Query(value = "skip") long skip);


    /**
     * Retrofit places parameters by their annotation, not by their order, so the token goes into
     * the query even though the body is listed first.
     */
    @Headers("Content-Type: application/json")
    @POST("Api/Therapist/v1/ChangePassword")
    Call<Result> changePasswordTherapist(@Body JsonObject data,
                                         @Query("accessToken") String token);

    @Headers("Content-Type: application/json")
    @GET("Api/Therapist/v1/Profile")
    Call<Therapist> getProfile(@Query("accessToken") String token);

    @Headers("Content-Type: application/json")
    @POST("Api/Therapist/v1/ForgotPassword")
    Call<Result> forgotPassword(@Body PasswordReset reset);

    @Headers("Content-Type: application/json")
    @GET("Api/Wallet/v1/Week")
    Call<Wallet> getCurrentWeek(@Query("accessToken") String token);

    /**
     * getWallet is a POST with a JsonObject body; WalletByDateJob puts the date under the key
     * Date.
     */
    @Headers("Content-Type: application/json")
    @POST("Api/Wallet/v1/Get")
    Call<List<Wallet>> getWallet(@Query("accessToken") String token,@Body JsonObject data);

    /**
     * getWalletSaleList sends paging in the query and filter data in the body.
     */
    @Headers("Content-Type: application/json")
    @POST("Api/Wallet/v1/Sales")
    Call<List<Appointment>> getWalletSaleList(@Query("accessToken") String token
            ,@Query(value = "take") long take,
            @Query(value = "skip") long skip,
            @Body JsonObject data);


    @Headers("Content-Type: application/json")
    @POST("Api/Appointment/v1/Therapist/Accept")
    Call<Result> therapistAccept(@Query("accessToken") String token,@Body Appointment appointment);

    /**
     * therapistAction changes an appointment through a GET, and the change is chosen by the
     * numeric actionType sent with apptId.
     */
    @Headers("Content-Type: application/json")
    @GET("Api/Appointment/v1/Therapist/Action")
    Call<Result> therapistAction(@Query("accessToken") String token,
                                 @Query(value = "apptId") long apptId,@Query("actionType") long action);

    /**
     * ConsultationFormJob calls this method. userConsultation below reads the form of a given user
     * by userId.
     */
    @Headers("Content-Type: application/json")
    @GET(value = "Api/Form/v1//ConsultationForm")
    Call<Form> consultationForm(@Query("accessToken") String token);

    @Headers("Content-Type: application/json")
    @GET(value = "Api/Form/v1/Consultation")
    Call<Form> userConsultation(@Query("accessToken") String token,@Query("userId") String userId);


}
