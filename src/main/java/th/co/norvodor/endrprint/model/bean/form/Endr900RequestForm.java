/*
 * Carries the provincial id that searchEndr900Result binds as its only query parameter.
 */
package th.co.norvodor.endrprint.model.bean.form;

import java.math.BigDecimal;

public class Endr900RequestForm {

	private BigDecimal provincialId;

	public BigDecimal getProvincialId() {
		return provincialId;
	}

	public void setProvincialId(BigDecimal provincialId) {
		this.provincialId = provincialId;
	}
}
