/*
 * Request body with no fields, so an instance carries no data.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air.model;

public class CarWakeupReqModel {
}
