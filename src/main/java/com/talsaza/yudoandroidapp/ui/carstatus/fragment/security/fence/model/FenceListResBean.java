package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model;

/**
 * One page of the geofence list (getFenceList). No caller reads its content, so it has no fields.
 */
public class FenceListResBean {
}
