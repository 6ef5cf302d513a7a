/*
 * Holds the login fields that Gson writes out under lowercase JSON keys. It has setters and no
 * getters, so the values are only filled in and then serialized.
 */
package app.attendance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest2
{
    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    /**
     * The Java name is camel case, but the JSON key stays all lowercase as "servicename".
     */
    @SerializedName("servicename")
    @Expose
    private String serviceName;

    @SerializedName("token")
    @Expose
    private String token;

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
