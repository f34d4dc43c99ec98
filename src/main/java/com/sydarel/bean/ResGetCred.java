package com.sydarel.bean;

/**
 * Credentials saved for a uid: the YY credit (base64 and as issued) and the HY credential.
 */
public class ResGetCred {
    public String yyCred = "";
    public String creditYyOri = "";
    public String hyCred = "";

    public String getYyCred() {
        return yyCred;
    }

    public String getCreditYyOri() {
        return creditYyOri;
    }

    public String getHyCred() {
        return hyCred;
    }
}
