/*
 * Pairs a token with a payment QR code URL, built only through the all-arguments constructor.
 */
package com.lorvovan.domain.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UploadPaymentModel {
    String token;
    String paymentQrcodeUrl;
}
