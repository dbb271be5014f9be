package th.co.norvodor.endrprint.model.bean.form.master;

import th.co.norvodor.endrprint.model.bean.master.EndrUserLoginBean;

/**
 * Adds flagLogin, ipClient, errorMsg and depcode to EndrUserLoginBean as plain fields with no
 * column annotations, so they exist only on this form.
 */
public class EndrUserLoginForm extends EndrUserLoginBean {

	private String flagLogin;
	private String ipClient;
	private String errorMsg;
	private String depcode;

	/**
	 * @return the flagLogin
	 */
	public String getFlagLogin() {
		return flagLogin;
	}

	/**
	 * @param flagLogin
	 *            the flagLogin to set
	 */
	public void setFlagLogin(String flagLogin) {
		this.flagLogin = flagLogin;
	}

	/**
	 * @return the ipClient
	 */
	public String getIpClient() {
		return ipClient;
	}

	/**
	 * @param ipClient
	 *            the ipClient to set
	 */
	public void setIpClient(String ipClient) {
		this.ipClient = ipClient;
	}

	/**
	 * @return the errorMsg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * @param errorMsg
	 *            the errorMsg to set
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * @return the depcode
	 */
	public String getDepcode() {
		return depcode;
	}

	/**
	 * @param depcode the depcode to set
	 */
	public void setDepcode(String depcode) {
		this.depcode = depcode;
	}

}
