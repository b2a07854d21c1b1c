package com.videogo.pre.http.bean.user;

import java.io.Serializable;

/**
 * The signed-in account as the server describes it. The confused phone and email are the masked
 * forms shown to the user; they are empty when none is bound.
 */
public class UserInfo implements Serializable {
    private String userId;
    private String username;
    private String phone;
    private String email;
    private String confusedPhone;
    private String confusedEmail;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getConfusedPhone() {
        return confusedPhone;
    }

    public String getConfusedEmail() {
        return confusedEmail;
    }
}
