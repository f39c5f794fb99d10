/*
 * Stand-in for the billing SDK's reply cipher (com.app.billing.util), with which the SDK decrypts
 * a billing-server reply that passed the signature check. The cipher is not in this source tree,
 * so decrypt always fails; JsonResponseHandler then treats the reply as carrying no data.
 */
package com.app.billing.util;

import java.security.GeneralSecurityException;

public class BillingCipher {

    public static String decrypt(String src, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("billing reply cipher not available");
    }
}
