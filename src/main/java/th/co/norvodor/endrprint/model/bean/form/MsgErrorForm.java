/*
 * Result holder the services create and reset with setDataDefaultOk, then mark as failed either
 * field by field or through setDataErrorException.
 */
package th.co.norvodor.endrprint.model.bean.form;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The result of a call: errorFlag 0 is success, 1 is failure, with errorDesc telling why.
 */
public class MsgErrorForm implements Serializable {

	private BigDecimal errorFlag;
	private String errorDesc;

	public void setDataDefaultOk() {
		this.errorFlag = BigDecimal.ZERO;
		this.errorDesc = "";
	}

	/**
	 * errorDesc takes the exception's message, which is null when the exception carries none.
	 */
	public void setDataErrorException(Exception ex) {
		this.errorFlag = BigDecimal.ONE;
		this.errorDesc = ex.getMessage();
	}

	public BigDecimal getErrorFlag() {
		return errorFlag;
	}

	public void setErrorFlag(BigDecimal errorFlag) {
		this.errorFlag = errorFlag;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
}
