// Stand-in for Play Billing (not served here): the stand-in never makes one, as nothing is bought.
package com.android.billingclient.api;

public class Purchase {
}
