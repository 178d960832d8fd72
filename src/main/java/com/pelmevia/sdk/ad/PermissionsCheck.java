package com.pelmevia.sdk.ad;

/**
 * What a strategy answers to a permission request's result.
 */
public class PermissionsCheck {
}
