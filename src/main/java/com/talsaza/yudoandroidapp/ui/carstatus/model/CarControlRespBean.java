package com.talsaza.yudoandroidapp.ui.carstatus.model;

/**
 * Result of a car-control command query (getCarControlReslut). No caller reads its content, so it
 * has no fields.
 */
public class CarControlRespBean {
}
