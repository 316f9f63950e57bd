/*
 * Retrofit service interface for account, help, notification, therapist and appointment detail
 * calls. The jobs here get an implementation from ApiServiceFactory.create and call execute() on
 * the returned Call. Paths are relative to the Retrofit base URL, and every method except sendTac
 * passes the session token as the accessToken query parameter rather than in a header.
 */
package com.evnonex.app.job;

import com.google.gson.JsonObject;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.Help;
import com.evnonex.app.entity.Notification;
import com.evnonex.app.entity.Rate;
import com.evnonex.app.entity.Result;
import com.evnonex.app.entity.ResultMessage;
import com.evnonex.app.entity.Therapist;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpClient {

    /**
     * sendTac posts a raw JsonObject, so the caller builds the keys of the body by hand.
     */
    @Headers("Content-Type: application/json")
    @POST("Api/Account/TAC")
    Call<Result> sendTac(@Body JsonObject data);

    @POST("Api/Account/Logout")
    Call<Result> logout(@Query("accessToken") String token);

    @Headers("Content-Type: application/json")
    @GET("Api/Account/Help")
    Call<Help> help(@Query("accessToken") String token);

    /**
     * read is a GET that carries the notification id under the query name notificationId.
     */
    @Headers("Content-Type: application/json")
    @GET("Api/Notification/v1/Read")
    Call<Result> read(@Query("accessToken") String token, @Query(value = "notificationId")long noticeId);

    /**
     * take and skip select one page of the list; NotificationListJob passes take 15.
     */
    @Headers("Content-Type: application/json")
    @GET("Api/Notification/v1/List")
    Call<List<Notification>> notificationList(@Query("accessToken") String token,@Query(value = "take") long take,
                                              @Query(value = "skip") long skip);

    /**
     * therapistId is a String here, while appointment and notification ids are long.
     */
    @Headers("Content-Type: application/json")
    @GET(value = "Api/Therapist/v1/RatingList")
    Call<List<Rate>> getRatingList(@Query("accessToken") String token,
                                   @Query(value = "therapistId") String therapistId,
                                   @Query(value = "take") long take,
                                   @Query(value = "skip") long skip);

    @Headers("Content-Type: application/json")
    @GET(value = "Api/Therapist/v1/Get")
    Call<Therapist> getTherapist(@Query("accessToken") String token,
                                 @Query(value = "therapistId") String therapistId);


    @Headers("Content-Type: application/json")
    @GET(value = "Api/Appointment/v1/Get")
    Call<Appointment> getAppoinmentDetail(@Query("accessToken") String token,
                                 @Query(value = "apptId") long appointId);

    /**
     * The count comes back as text inside a ResultMessage; UnreadCountJob checks that the text is
     * an integer before it parses it.
     */
    @Headers("Content-Type: application/json")
    @GET(value = "Api/Notification/v1/UnReadCount")
    Call<ResultMessage> unreadCount(@Query("accessToken") String token);

}
