package com.tornerel.tax.b.d;

import java.io.Serializable;
import java.util.List;

/**
 * An ad server's answer: the ad markup and the OMID verification scripts that go with it.
 */
public class AdResponse implements Serializable {
    public Verification verification;

    public Verification getVerification() {
        return verification;
    }

    public static class Verification implements Serializable {
        public String adm;
        public List<String> verificationScripts;

        public String getAdm() {
            return adm;
        }

        public List<String> getVerificationScripts() {
            return verificationScripts;
        }
    }
}
