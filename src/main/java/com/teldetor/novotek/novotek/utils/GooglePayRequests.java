/*
 * Builds, with org.json, the JSON objects the Google Pay API expects for a readiness check and for
 * a payment request. Small private builders each return a fresh piece: auth methods, card
 * networks, card method, gateway tokenization spec, transaction info and merchant info. The two
 * public methods assemble these onto a base object that carries API version 2.0. Both catch
 * JSONException and return an empty JSONObject instead of throwing.
 */
package com.teldetor.novotek.novotek.utils;

import com.teldetor.novotek.novotek.mvp.model.Pay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayRequests {

    //------ Google Pay ------
    private static JSONArray buildAllowedAuthMethods() {
        JSONArray allowedAuthMethods = new JSONArray();
        // Accepts both card-number-only and 3-D Secure cryptogram authentication.
        allowedAuthMethods.put("PAN_ONLY");
        allowedAuthMethods.put("CRYPTOGRAM_3DS");
        return allowedAuthMethods;
    }

    /**
     * Builds a new object on each call, so buildPaymentMethod can add a tokenization specification
     * to it without affecting the readiness request.
     */
    private static JSONObject buildCardPaymentMethod() throws JSONException {
        JSONObject cardPaymentMethod = new JSONObject();
        cardPaymentMethod.put("type", "CARD");

        JSONObject cardParameters = new JSONObject();
        cardParameters.put("allowedAuthMethods", buildAllowedAuthMethods());
        cardParameters.put("allowedCardNetworks", buildAllowedCardNetworks());

        cardPaymentMethod.put("parameters", cardParameters);
        return cardPaymentMethod;
    }

    private static JSONArray buildAllowedCardNetworks() {
        JSONArray allowedCardNetworks = new JSONArray();
        allowedCardNetworks.put("AMEX")
                .put("DISCOVER")
                .put("JCB")
                .put("MASTERCARD")
                .put("VISA");
        return allowedCardNetworks;
    }

    /**
     * @return The gateway token specification as a JSONObject.
     * @throws JSONException if error
     */
    private static JSONObject buildTokenizationSpecification(String merchantId) throws JSONException {

        JSONObject tokenizationSpecification = new JSONObject();
        tokenizationSpecification.put("type", "PAYMENT_GATEWAY");
        // gatewayMerchantId comes from the caller, so the payment token is issued for that
        // merchant at the named gateway.
        JSONObject parameters = new JSONObject()
                .put("gateway", "sberbank")
                .put("gatewayMerchantId", merchantId);
        tokenizationSpecification.put("parameters", parameters);
        return tokenizationSpecification;
    }

    /**
     * @return The card payment method with the gateway tokenization specification.
     * @throws JSONException if error
     */
    private static JSONObject buildPaymentMethod(String merchantId) throws JSONException {
        // The result is the card method from buildCardPaymentMethod, with
        // tokenizationSpecification added alongside type and parameters.
        JSONObject cardParameters = buildCardPaymentMethod();
        cardParameters.put("tokenizationSpecification", buildTokenizationSpecification(merchantId));
        return cardParameters;
    }

    /**
     * @param sum sum.
     * @return A JSON object representing a TransactionInfo
     *     used to describe the transaction.
     * @throws JSONException
     */
    private static JSONObject buildTransactionInfo(String sum) throws JSONException {
        JSONObject transactionInfo = new JSONObject();
        // totalPrice is passed as a string; status FINAL marks the amount as settled, and the
        // currency code is fixed to RUB.
        transactionInfo.put("totalPrice", sum);
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("currencyCode", "RUB");
        return transactionInfo;
    }


    /**
     * @return The base configuration data for API requests
     *     (IsReadyToPayRequest, PaymentDataRequest).
     * @throws JSONException
     */
    private static JSONObject buildBaseRequest() throws JSONException {
        return new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0);
    }


    /**
     * @return The complete payment request object
     */
    public static JSONObject buildPaymentRequest(Pay pay) {

        String merchantId = getGatewayMerchantId(pay);

        JSONObject paymentRequest;
        try {
            paymentRequest = buildBaseRequest();

            JSONArray allowedPaymentMethods = new JSONArray();
            allowedPaymentMethods.put(buildPaymentMethod(merchantId));

            paymentRequest.put("allowedPaymentMethods", allowedPaymentMethods);
            // String.valueOf turns the sum into text, so a double sum of 150.5 is sent as
            // totalPrice "150.5".
            paymentRequest.put("transactionInfo", buildTransactionInfo(String.valueOf(pay.getSum())));
            paymentRequest.put("merchantInfo", buildMerchantInfo());


        } catch (JSONException e) {
            // Any JSON error yields an empty object with no apiVersion and no payment methods, so
            // callers receive an empty request rather than an exception.
            return new JSONObject();
        }

        return paymentRequest;
    }

    public static String getGatewayMerchantId(Pay pay) {
        return "YOUR_GATEWAY_MERCHANT_ID";
    }

    /**
     * An object describing accepted forms of payment by your app, used to
     * determine a viewer's readiness to pay
     */
    public static JSONObject buildIsReadyToPayRequest() {
        // Unlike the payment request, the readiness check lists the card method without a
        // tokenization specification or transaction info.
        try {
            JSONObject isReadyToPayRequest = buildBaseRequest();
            JSONArray allowedPaymentMethods = new JSONArray();
            allowedPaymentMethods.put(buildCardPaymentMethod());
            isReadyToPayRequest.put("allowedPaymentMethods", allowedPaymentMethods);
            return isReadyToPayRequest;

        } catch (JSONException e) {
            return new JSONObject();
        }
    }


    private static JSONObject buildMerchantInfo() throws JSONException {
        return new JSONObject()
                .put("merchantName", "Example Utility");
    }
    //------ Google Pay ------


}
