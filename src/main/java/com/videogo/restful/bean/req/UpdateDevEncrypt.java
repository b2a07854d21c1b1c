/*
 * Carries a request that changes a device's encryption, pairing the old and new password with a
 * feature code and validate code. These sit on top of the device fields inherited from
 * BaseDevInfo, and every setter stores its value as given.
 */
package com.videogo.restful.bean.req;

/**
 * 设备加密修改
 */
public class UpdateDevEncrypt extends BaseDevInfo {
	
	public String oldPassword;				//老密码
	public String password;				//新密码
	public String featurCode;				//特征码
	public String validateCode;			//验证码
	/**
	 * An int rather than a boolean, so an unset instance reads 0.
	 */
	public int isEncrypt;					//设备是否加密
	
	public String getFeaturCode() {
		return featurCode;
	}

	public int getIsEncrypt() {
		return isEncrypt;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public String getPassword() {
		return password;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setFeaturCode(String featurCode) {
		this.featurCode = featurCode;
	}

	public void setIsEncrypt(int isEncrypt) {
		this.isEncrypt = isEncrypt;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

}
