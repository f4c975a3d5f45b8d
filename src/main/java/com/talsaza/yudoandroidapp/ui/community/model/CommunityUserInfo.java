package com.talsaza.yudoandroidapp.ui.community.model;

/**
 * Community profile of the user (soc/{user}/userInfo). The app only passes it on to the view.
 */
public class CommunityUserInfo {
}
