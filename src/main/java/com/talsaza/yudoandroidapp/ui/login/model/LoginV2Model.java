/*
 * Holds a login response together with a flag for whether the login came from an old device.
 */
package com.talsaza.yudoandroidapp.ui.login.model;

public class LoginV2Model {

  private LoginRespModel model;

  private boolean isOldDevice;

  public LoginRespModel getModel() {
    return model;
  }

  public void setModel(LoginRespModel model) {
    this.model = model;
  }

  public boolean isOldDevice() {
    return isOldDevice;
  }

  /**
   * The argument is stored directly into isOldDevice.
   */
  public void setOldDevice(boolean newDevice) {
    isOldDevice = newDevice;
  }
}
