package app.api;

import com.model.response.OtpResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The mobile service's one action (ApiActions.action): the encrypted request goes in the form
 * field "request", the encrypted reply comes back as the body.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("perform_action")
    Call<ResponseBody> post(@Field("request") String request);

    @FormUrlEncoded
    @POST("perform_action")
    Call<OtpResponse> sendOtp(@Field("request") String request);
}
