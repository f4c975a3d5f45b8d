/*
 * Declares a request type with no fields or methods of its own.
 */
package com.talsaza.yudoandroidapp.ui.trip.modle;

public class TripListReqBean {
}
