package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.location.model;

/**
 * Request body of the vehicle position report command. No caller fills it, so it has no fields.
 */
public class ReportCarLocationReqModel {
}
