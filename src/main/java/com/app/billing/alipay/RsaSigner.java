/*
 * Signs text with an RSA private key given as Base64 PKCS8 data and returns the signature as
 * Base64, using Base64Codec in both directions.
 */
package com.app.billing.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class RsaSigner {

    /**
     * 使用 Base64 编码的 PKCS8 私钥对内容做 SHA1WithRSA 签名，失败时返回 null。
     * 
     * @param content
     *            待签名内容
     */
    public static String sign(final String content, final String privateKey) {
        String signature = null;
        try {
            // If the key text fails to decode, the null array makes the spec constructor throw,
            // and the catch turns that into a null result.
            final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64Codec.decode(privateKey));
            final KeyFactory keyf = KeyFactory.getInstance("RSA");
            final PrivateKey priKey = keyf.generatePrivate(keySpec);
            final Signature signAl = Signature.getInstance("SHA1WithRSA");
            signAl.initSign(priKey);
            // Encoding the content as UTF-8 fixes the signed bytes regardless of the platform's
            // default charset.
            signAl.update(content.getBytes("UTF-8"));
            byte[] signed = signAl.sign();
            signature = Base64Codec.encode(signed);
        } catch (Exception exception) {
            exception.printStackTrace();
            signature = null;
        }
        return signature;
    }

}
